package com.elneria.book.model;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.elneria.book.app.MyApp;
import com.elneria.book.constant.Constant;
import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.listener.OnLoadFinishListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailsModel implements ICategoryDetailsModel{

	/**
	 * Searches books by tag. The listener receives a one-element list holding the parsed
	 * CommuBookBean. start is sent as count, and the offset is always 0.
	 */
	public void getRecycleViewList(final OnLoadFinishListener listenter, String tag,int start) {
		String  url;
		try {
			Log.i("TAG",tag);
			// The tag is percent-encoded as UTF-8 so that non-ASCII tags survive in the query
			// string.
			String utf8 = URLEncoder.encode(tag, "utf8");
			url = Constant.BOOK_SEARCH_URL
					+"?tag="+utf8+"&start=0&count="+start;
			
			StringRequest stringRequest = new StringRequest(
					Request.Method.GET, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							List list2 = new ArrayList();
							Gson gson = new Gson();
							CommuBookBean commubook = gson.fromJson(response, CommuBookBean.class);
							Log.i("TAG", "解析的结果为" + response);
							list2.add(commubook);
							listenter.onLoadFinish(list2);
						}
					}, null);
			MyApp.mQueue.add(stringRequest);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
}
