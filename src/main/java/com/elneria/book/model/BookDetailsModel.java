/*
 * Book details model whose getHomePageList is empty and never calls the listener.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public class BookDetailsModel implements IBookDetailsModel{
	@Override
	public void getHomePageList(OnLoadFinishListener listener) {
		
		
	}
}
