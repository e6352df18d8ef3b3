/*
 * Adds one call to the lifecycle hooks that loads results for a tag.
 */
package com.elneria.book.presenter;

public interface ICategoryDetailsPresenter extends IPresenter {
    public void showResultView(String tag);
}
