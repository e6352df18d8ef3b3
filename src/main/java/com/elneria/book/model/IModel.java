/*
 * Marker interface with no methods, extended by several model contracts.
 */
package com.elneria.book.model;

public interface IModel{
}
