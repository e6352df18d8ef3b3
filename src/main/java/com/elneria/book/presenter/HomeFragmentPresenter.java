/*
 * Loads the home page book list through a HomeFragmentModel built with the given Context and hands
 * the list to the view by posting to the handler. No progress dialog is shown, and the lifecycle
 * and navigation hooks are empty.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.elneria.book.listener.OnLoadFinishListener;
import com.elneria.book.model.HomeFragmentModel;
import com.elneria.book.model.IHomeFragmentModel;
import com.elneria.book.view.IHomeFragmentView;

import java.util.List;

public class HomeFragmentPresenter implements IHomeFragmentPresenter {

    private IHomeFragmentModel model;
    private IHomeFragmentView view;
    private Handler handler;

    public HomeFragmentPresenter(Context context, IHomeFragmentView view) {
        this.view = view;
        model = new HomeFragmentModel(context);
        // A no-argument Handler binds to the Looper of the thread running this constructor, so
        // that thread must have one, normally the main thread.
        handler = new Handler();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showHomeBookList() {
        model.getHomePageList(new OnLoadFinishListener() {
            @Override
            public void onLoadFinish(final List list) {
                Log.i("TAG", "执行presenter了2");
                // Posting runs the view update on the handler's thread, even when the model calls
                // back from another one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "执行presenter了3");
                        view.showHomeBookList(list);
                    }
                });
            }
       });
    }

    @Override
    public void jumpTo(Context context, Intent intent) {

    }
}
