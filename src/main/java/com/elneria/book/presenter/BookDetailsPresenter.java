/*
 * Satisfies the book-details presenter contract with empty bodies, so each lifecycle, home-list
 * and navigation call on it returns at once without any effect.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elneria.book.model.IBookDetailsModel;

public class BookDetailsPresenter implements IBookDetailsPresenter {

    private IBookDetailsModel model;
    private Handler handler;

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showHomeBookList() {

    }

    @Override
    public void jumpTo(Context context, Intent intent) {

    }
}
