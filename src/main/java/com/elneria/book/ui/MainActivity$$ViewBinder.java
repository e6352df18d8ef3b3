/*
 * Looks up the radio group and four radio buttons of a MainActivity by resource id in the source
 * hierarchy, stores each in the matching activity field, and nulls those same fields on unbind.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elneria.book.R;

public class MainActivity$$ViewBinder<T extends com.elneria.book.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is missing, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.radio0, "field 'rbt1'");
    target.rbt1 = finder.castView(view, R.id.radio0, "field 'rbt1'");
    view = finder.findRequiredView(source, R.id.radio3, "field 'rbt4'");
    target.rbt4 = finder.castView(view, R.id.radio3, "field 'rbt4'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.rg_main, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.radio1, "field 'rbt2'");
    target.rbt2 = finder.castView(view, R.id.radio1, "field 'rbt2'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'rbt3'");
    target.rbt3 = finder.castView(view, R.id.radio2, "field 'rbt3'");
  }

  @Override public void unbind(T target) {
    target.rbt1 = null;
    target.rbt4 = null;
    target.mTabs = null;
    target.rbt2 = null;
    target.rbt3 = null;
  }
}
