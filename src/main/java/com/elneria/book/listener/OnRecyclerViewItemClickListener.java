/*
 * Callback reporting a clicked item view and its adapter position.
 */
package com.elneria.book.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
	public void onItemClickListener(View view, int position);
}
