/*
 * Runs a search for the view. getSearchResult shows the progress dialog and passes the query to a
 * SearchResultModel; when the model reports a list, it shows the list and then hides the dialog.
 * The lifecycle and navigation hooks are empty.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elneria.book.listener.OnLoadFinishListener;
import com.elneria.book.model.ISearchResultModel;
import com.elneria.book.model.SearchResultModel;
import com.elneria.book.view.ISearchResultView;

import java.util.List;

public class SearchResultPresenter implements ISearchResultPresenter {

    private ISearchResultView view;
    private ISearchResultModel model;
    private Handler handler;

    public SearchResultPresenter(ISearchResultView view) {
        this.view = view;
        model = new SearchResultModel();
        handler = new Handler();
    }
    @Override
    public void getSearchResult(String q) {
        view.showProgressDialog();
        // The view is called directly from the listener, not through the handler. If the model
        // never calls onLoadFinish, the dialog stays on screen.
        model.getSearchResult(new OnLoadFinishListener() {
            @Override
            public void onLoadFinish(final List list) {
                view.showSearchResultList(list);
                view.hideProgressDialog();
            }
        }, q);
    }

    @Override
    public void jumpTo(Context context, Intent intent) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
