/*
 * Callback through which models hand back results as an untyped List.
 */
package com.elneria.book.listener;

import java.util.List;

public interface OnLoadFinishListener{
	void onLoadFinish(List list);
}
