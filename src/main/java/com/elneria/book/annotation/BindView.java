/*
 * Marks an Activity field for MyBind.inject to fill with the view whose id is given.
 */
package com.elneria.book.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解作用在字段，目的是注入view
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BindView {
    int id();
}
