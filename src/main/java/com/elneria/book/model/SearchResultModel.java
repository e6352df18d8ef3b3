/*
 * Runs a free-text book search by sending a GET request with the encoded query as q through
 * Volley's shared queue. A reply is parsed into a SearchBookResultBean, and on failure a
 * default-constructed bean is sent instead. Either way the listener receives a one-element list.
 */
package com.elneria.book.model;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.elneria.book.app.MyApp;
import com.elneria.book.constant.Constant;
import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.listener.OnLoadFinishListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchResultModel implements ISearchResultModel{
	@Override
	public void getSearchResult(final OnLoadFinishListener listener,String q) {
		String url;
		try {
			// URLEncoder encodes spaces as "+", so the query "a b" is sent as q=a+b.
			String utf8 = URLEncoder.encode(q, "utf8");
			url = Constant.BOOK_SEARCH_URL
					+"?q="+utf8;
			StringRequest stringRequest = new StringRequest(
					Request.Method.GET, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "访问网络返回的json字符串为" + response);
							Gson gson = new Gson();
							SearchBookResultBean bookList = gson.fromJson(response, SearchBookResultBean.class);
							List list = new ArrayList();
							list.add(bookList);
							listener.onLoadFinish(list);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// 访问失败时交回一个空结果，列表清空，加载对话框关闭
							List list = new ArrayList();
							// A bean built with the no-argument constructor stands in for the
							// result, so the list still has exactly one element.
							list.add(new SearchBookResultBean());
							listener.onLoadFinish(list);
						}
					});
			MyApp.mQueue.add(stringRequest);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
