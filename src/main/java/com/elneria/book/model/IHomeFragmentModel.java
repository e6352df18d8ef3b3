/*
 * Contract for a model that delivers the home page list to a listener.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public interface IHomeFragmentModel extends IModel{
	void getHomePageList(OnLoadFinishListener listener);
}
