/*
 * View contract for showing or clearing a result list and toggling a progress dialog.
 */
package com.elneria.book.view;

import java.util.List;

/**
 * Unlike the other view contracts here, it does not extend the IView marker.
 */
public interface ISearchResultView {
    void showSearchResultList(List list);

    void showProgressDialog();
    void hideProgressDialog();

    void clearSearchResultList();
}
