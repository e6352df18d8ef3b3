/*
 * Binds the category screen's annotated fields. bind looks up each id in the source through the
 * finder and casts the view into the matching field, and unbind sets the same five fields back to
 * null.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elneria.book.R;

public class CategoryBookDetailsActivity$$ViewBinder<T extends com.elneria.book.ui.CategoryBookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // layout must contain all five ids before bind runs.
    view = finder.findRequiredView(source, R.id.include, "field 'ly'");
    target.ly = finder.castView(view, R.id.include, "field 'ly'");
    view = finder.findRequiredView(source, R.id.tv_catetgory_book, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_catetgory_book, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'rg'");
    target.rg = finder.castView(view, R.id.radioGroup1, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tv_catetgory_log, "field 'tvwu'");
    target.tvwu = finder.castView(view, R.id.tv_catetgory_log, "field 'tvwu'");
    view = finder.findRequiredView(source, R.id.iv_category_header_left, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_category_header_left, "field 'ivCancel'");
  }

  @Override public void unbind(T target) {
    target.ly = null;
    target.tvText = null;
    target.rg = null;
    target.tvwu = null;
    target.ivCancel = null;
  }
}
