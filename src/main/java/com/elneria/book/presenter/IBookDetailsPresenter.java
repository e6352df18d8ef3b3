/*
 * Adds a home-list call and navigation to the shared lifecycle hooks for the book-details screen.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;

public interface IBookDetailsPresenter extends IPresenter {
    public void showHomeBookList();
    public void jumpTo(Context context, Intent intent);
}
