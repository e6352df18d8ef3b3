/*
 * Drives the community book list: showCommuBookList shows the view's progress dialog, asks a
 * CommuFragmentModel for a page list and hands the result to the view unchanged. The lifecycle
 * hooks and jumpTo have empty bodies.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elneria.book.listener.OnLoadFinishListener;
import com.elneria.book.model.CommuFragmentModel;
import com.elneria.book.model.ICommuFragmentModel;
import com.elneria.book.view.IComeFragmentView;

import java.util.List;

public class CommuFragmentPresenter implements IComeFragmentPresenter {

    private ICommuFragmentModel model;
    private IComeFragmentView view;
    private Handler handler;

    public CommuFragmentPresenter(IComeFragmentView view) {
        this.view = view;
        model = new CommuFragmentModel();
        handler = new Handler();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showCommuBookList() {
        view.showProgressDialog();
        // There is no handler post here, so the view's showCommuBookList runs on the thread that
        // calls onLoadFinish, and this presenter never hides the dialog.
        model.getCommuPageList(new OnLoadFinishListener() {
            @Override
            public void onLoadFinish(final List list) {
                view.showCommuBookList(list);
            }
        }, null, 3);
    }

    @Override
    public void jumpTo(Context context, Intent intent) {

    }
}
