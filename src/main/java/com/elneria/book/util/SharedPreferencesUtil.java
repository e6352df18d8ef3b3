/*
 * Wraps one private SharedPreferences file, named by the caller, that holds two flags: first
 * launch and login state. Getters read from the file. Setters write through a single editor made
 * in the constructor and commit at once.
 */
package com.elneria.book.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elneria.book.constant.Constant;

public class SharedPreferencesUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharedPreferencesUtil(Context context, String spname) {
		sp = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 用于获取软件是否是第一次使用
	 */
	public boolean isFirst() {
		// Defaults to true, so a fresh install counts as first use until setFirst(false) is
		// stored.
		return sp.getBoolean(Constant.SP_ISFIRST, true);
	}

	/**
	 * 用于存储关于软件是否是第一次打开
	 */
	public void setFirst(boolean isFirst) {
		editor.putBoolean(Constant.SP_ISFIRST, isFirst);
		// commit writes synchronously, so the caller waits until the value is saved.
		editor.commit();
	}

	/**
	 * 用于获取是否登录成功
	 */
	public boolean isLogin() {
		// Defaults to false, so the user counts as logged out until setLogin(true) is stored.
		return sp.getBoolean(Constant.SP_USER_ISLOGIN, false);
	}

	/**
	 * 用于存储登陆状态
	 */
	public void setLogin(boolean isLogin) {
		editor.putBoolean(Constant.SP_USER_ISLOGIN, isLogin);
		editor.commit();
	}

}
