package com.elneria.book.view;

/**
 * 这是一个 标记 接口，没有方法
 *
 */

public interface IView {
}
