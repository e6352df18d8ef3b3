/*
 * Finds EssayDetailsActivity's background layout and its two text views by id, casts each one to
 * its field's type and stores it, then clears all three in unbind. A missing id makes
 * findRequiredView fail, with the quoted field name in its message.
 */
package com.elneria.book.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elneria.book.R;

public class EssayDetailsActivity$$ViewBinder<T extends com.elneria.book.ui.EssayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_essay_details_bg, "field 'lybg'");
    target.lybg = finder.castView(view, R.id.ly_essay_details_bg, "field 'lybg'");
    view = finder.findRequiredView(source, R.id.tv_essay_details_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_essay_details_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_essay_details_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_essay_details_name, "field 'tvName'");
  }

  /**
   * Nulling each bound field releases the target's hold on the views.
   */
  @Override public void unbind(T target) {
    target.lybg = null;
    target.tvText = null;
    target.tvName = null;
  }
}
