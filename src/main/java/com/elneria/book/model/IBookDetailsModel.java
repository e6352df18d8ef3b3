/*
 * Contract for a model that delivers a home page list to a listener.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public interface IBookDetailsModel {
	public void  getHomePageList(OnLoadFinishListener listener);
}
