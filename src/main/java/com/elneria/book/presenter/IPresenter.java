/*
 * Base contract that the book-details, category, community, home and search presenter interfaces
 * all extend.
 */
package com.elneria.book.presenter;

public interface IPresenter {
    public void onResume();
    public void onDestroy();
}
