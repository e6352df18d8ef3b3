/*
 * Drives the category-details view from a CategoryDetailsModel made in the constructor.
 * showResultView shows the progress dialog, requests the list for the given tag and passes the
 * reported list straight to the view; the lifecycle hooks do nothing.
 */
package com.elneria.book.presenter;

import android.os.Handler;

import com.elneria.book.listener.OnLoadFinishListener;
import com.elneria.book.model.CategoryDetailsModel;
import com.elneria.book.model.ICategoryDetailsModel;
import com.elneria.book.view.ICategoryDetailsView;

import java.util.List;

public class CategoryDetailsPresenter implements ICategoryDetailsPresenter {

    ICategoryDetailsModel model;
    ICategoryDetailsView view;
    Handler handler;

    public CategoryDetailsPresenter(ICategoryDetailsView view) {
        this.view = view;
        model = new CategoryDetailsModel();
        handler = new Handler();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showResultView(String tag) {
        view.showProgressDialog();
        // The listener calls the view directly rather than through the handler, so the view runs
        // on whichever thread the model invokes onLoadFinish from.
        model.getRecycleViewList(new OnLoadFinishListener() {
            @Override
            public void onLoadFinish(final List list) {
                view.showRecycleView(list);
            }
        }, tag,100);
    }
}
