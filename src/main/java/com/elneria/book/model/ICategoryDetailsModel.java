/*
 * Contract for fetching a list for a category tag with a count.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public interface ICategoryDetailsModel extends IModel{
	void getRecycleViewList(OnLoadFinishListener listener, String tag,int count);
}
