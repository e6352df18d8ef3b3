/*
 * Holds one essay with a title and a body; with no setters or constructor, both fields are filled
 * only by reflection, as in the Gson parse in InternalJsonOpenUtil.
 */
package com.elneria.book.bean;

import java.io.Serializable;

/**
 * 首页美文，来自res/raw/essay
 */
public class HomeEssayBean implements Serializable {
    private String name;
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
