/*
 * Looks up the four views that CategoryDetailsActivity marks with @Bind, casts each one to its
 * field's type and stores it in the target's package-private field; unbind sets the same four
 * fields back to null. The activity's ButterKnife.bind(this) call runs bind with the activity as
 * both target and source.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elneria.book.R;

public class CategoryDetailsActivity$$ViewBinder<T extends com.elneria.book.ui.CategoryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if the layout lacks
    // this id, so a missing view shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.iv_category_details_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_category_details_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.recyclerView_category_details, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_category_details, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_category_details_Switcher, "field 'ivSwitch'");
    target.ivSwitch = finder.castView(view, R.id.iv_category_details_Switcher, "field 'ivSwitch'");
    view = finder.findRequiredView(source, R.id.tv_category_details_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_category_details_title, "field 'tvTitle'");
  }

  /**
   * Dropping the references means the target no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCancel = null;
    target.mRecyclerView = null;
    target.ivSwitch = null;
    target.tvTitle = null;
  }
}
