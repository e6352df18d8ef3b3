/*
 * Fetches books for one tag by sending a GET search request through Volley's shared queue, and
 * parses the JSON reply into a CommuBookBean.
 */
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
	 * CommuBookBean. The offset is always 0.
	 */
	public void getRecycleViewList(final OnLoadFinishListener listener, String tag,int count) {
		String  url;
		try {
			Log.i("TAG",tag);
			// The charset name "utf8" is accepted by Java as an alias of UTF-8. If the name is
			// rejected, no request is sent and the listener is never called.
			String utf8 = URLEncoder.encode(tag, "utf8");
			// For example, a count of 10 yields ?tag=<encoded tag>&start=0&count=10.
			url = Constant.BOOK_SEARCH_URL
					+"?tag="+utf8+"&start=0&count="+count;
			
			StringRequest stringRequest = new StringRequest(
					Request.Method.GET, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							List list = new ArrayList();
							Gson gson = new Gson();
							CommuBookBean commubook = gson.fromJson(response, CommuBookBean.class);
							Log.i("TAG", "解析的结果为" + response);
							list.add(commubook);
							listener.onLoadFinish(list);
						}
					}, null);
			MyApp.mQueue.add(stringRequest);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
}
