/*
 * Binds LoginActivity's name field to the view with id editText1, failing at bind time if that
 * view is missing, and sets the field back to null in unbind.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elneria.book.R;

public class LoginActivity$$ViewBinder<T extends com.elneria.book.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText1, "field 'editTextName'");
    target.editTextName = finder.castView(view, R.id.editText1, "field 'editTextName'");
  }

  @Override public void unbind(T target) {
    target.editTextName = null;
  }
}
