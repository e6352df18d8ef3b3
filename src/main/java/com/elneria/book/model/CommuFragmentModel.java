/*
 * Sends tag searches through Volley, one for a given tag or five for a fixed tag set when the tag
 * is null. Each reply reaches the listener as a list of the parsed CommuBookBean and an Integer
 * sequence number. The per-instance counter sequence gives every request its own number, so
 * replies that return in any order can still be told apart.
 */
package com.elneria.book.model;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class CommuFragmentModel implements ICommuFragmentModel{

	/**
	 * Never reset, so a second null-tag call numbers its five requests 5 to 9.
	 */
	int sequence = 0;
	@Override
	public void getCommuPageList(final OnLoadFinishListener listener,String tag,int count) {
		Log.i("TAG", "getCommuPageList");
		if(tag==null){
		String[] tags = {"毛泽东","爱情","童话","教育","语言"};
		for(int i=0;i<tags.length;i++){
			Log.i("TAG", "FOR");
			try {
				// The unencoded tag is kept to label the parsed bean as its category.
				String tag1 = tags[i];
				String utf8 = URLEncoder.encode(tags[i], "utf8");
				String url = Constant.BOOK_SEARCH_URL
						+"?tag="+utf8+"&start=0&count="+count;
				// sequence++ passes the current value and then increments it. On the first call the
				// five tags get 0 to 4.
				getCommuListItem(listener,tag1,url,sequence++);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			}
		}else{
		
			try {
				String utf8 = URLEncoder.encode(tag, "utf8");
				String url = Constant.BOOK_SEARCH_URL
					+"?tag="+utf8+"&start=0&count="+count;
				// With a tag given, the bean's category tag is set to null and not to the searched
				// tag.
				getCommuListItem(listener,null,url,sequence++);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	private void getCommuListItem(final OnLoadFinishListener listener,
			final String tag, final String url, final int sequence) {
		StringRequest stringRequest = new StringRequest(
				Request.Method.GET, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Gson mGson = new Gson();
						CommuBookBean commubook = mGson.fromJson(response, CommuBookBean.class);
						commubook.setCategorytag(tag);
						List list = new ArrayList();
						list.add(commubook);
						// The sequence is autoboxed and stored as an Integer at index 1, after the
						// bean at index 0.
						list.add(sequence);
						listener.onLoadFinish(list);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		// A 20 s timeout with one retry. With a backoff multiplier of 1.0, Volley doubles the
		// timeout for the retry, giving 20 s and then 40 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		MyApp.mQueue.add(stringRequest);
	}

}
