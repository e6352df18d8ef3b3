/*
 * View contract for showing a raw list and showing or hiding progress and switch dialogs.
 */
package com.elneria.book.view;

import java.util.List;

public interface ICategoryDetailsView extends IView {
    void showRecycleView(List list);
    void showProgressDialog();
    void hideProgressDialog();
    void showSwitchDialog();
    void hideSwitchDialog();
}
