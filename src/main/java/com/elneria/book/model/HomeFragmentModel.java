/*
 * Loads the home page list with InternalJsonOpenUtil and the stored context, and passes it to the
 * listener before getHomePageList returns.
 */
package com.elneria.book.model;

import android.content.Context;

import com.elneria.book.listener.OnLoadFinishListener;
import com.elneria.book.util.InternalJsonOpenUtil;

public class HomeFragmentModel implements IHomeFragmentModel{
	
	Context context;
	public HomeFragmentModel(Context context){
		this.context = context;
	}
	
	public void getHomePageList(OnLoadFinishListener listener) {
		listener.onLoadFinish(InternalJsonOpenUtil.getTextList(context));
		}
}
