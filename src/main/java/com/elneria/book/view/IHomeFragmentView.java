/*
 * View contract for showing home entries and showing or hiding a progress dialog.
 */
package com.elneria.book.view;

import com.elneria.book.bean.HomeEssayBean;

import java.util.List;

public interface IHomeFragmentView extends IView {
    void showProgressDialog();
    /**
     * The only list in these view contracts typed with an element type, HomeEssayBean.
     */
    void showHomeBookList(List<HomeEssayBean> list);
    void hideProgressDialog();
}
