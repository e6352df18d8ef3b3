/*
 * Connects the views of a SearchResultActivity to its fields and click handlers. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. For
 * three of the views it also installs a click listener that calls the target's handler. unbind
 * sets the five fields back to null. bind must run after the layout is set, because
 * findRequiredView fails when an id is not in the view tree.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elneria.book.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onCancelSearch'");
    target.tvCancel = finder.castView(view, R.id.tv_search_cancel, "field 'tvCancel'");
    // The debouncing listener keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivDelete' and method 'onSearchEditclear'");
    target.ivDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSearchEditclear takes no View, so the clicked view is not passed on.
        target.onSearchEditclear();
      }
    });
    // The search box and the result list only get fields, with no listener.
    view = finder.findRequiredView(source, R.id.sc_search_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.sc_search_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvResult'");
    target.lvResult = finder.castView(view, R.id.lv_search_result, "field 'lvResult'");
    view = finder.findRequiredView(source, R.id.tv_search_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.ivDelete = null;
    target.etSearch = null;
    target.lvResult = null;
    target.tvSearch = null;
  }
}
