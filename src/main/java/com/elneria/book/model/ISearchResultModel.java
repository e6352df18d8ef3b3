/*
 * Contract for running a free-text book search for the query q.
 */
package com.elneria.book.model;

import com.elneria.book.listener.OnLoadFinishListener;

public interface ISearchResultModel {
	void getSearchResult(final OnLoadFinishListener listener,String q);
}
