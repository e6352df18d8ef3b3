/*
 * Contract for fetching the community page lists for a tag with a count.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public interface ICommuFragmentModel {
	void getCommuPageList(OnLoadFinishListener listener,String tag,int count);
}
