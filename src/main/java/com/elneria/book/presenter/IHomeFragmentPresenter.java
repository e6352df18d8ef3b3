/*
 * Adds loading of the home book list and navigation to the shared lifecycle hooks.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;

public interface IHomeFragmentPresenter extends IPresenter {
    public void showHomeBookList();
    public void jumpTo(Context context, Intent intent);
}
