package com.elneria.book;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
