/*
 * View contract for showing a raw book list and showing or hiding a progress dialog.
 */
package com.elneria.book.view;

import java.util.List;

public interface IComeFragmentView extends IView {
    void showProgressDialog();
    void showCommuBookList(List list);
    void hideProgressDialog();
}
