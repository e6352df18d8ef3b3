/*
 * Adds a search call taking a query string and navigation to the shared lifecycle hooks.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;

public interface ISearchResultPresenter extends IPresenter {
    public void getSearchResult(String q);
    public void jumpTo(Context context, Intent intent);
}
