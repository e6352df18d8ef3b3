/*
 * Adds loading of the community book list and navigation to the shared lifecycle hooks.
 */
package com.elneria.book.presenter;

import android.content.Context;
import android.content.Intent;

public interface IComeFragmentPresenter extends IPresenter {
    public void showCommuBookList();
    public void jumpTo(Context context, Intent intent);
}
