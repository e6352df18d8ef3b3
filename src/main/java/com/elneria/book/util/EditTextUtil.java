/*
 * Turns off focus on every EditText in a list, so that only one chosen view can be edited, or
 * none. Both methods run the same loop, and setEditTextFocusable then turns focus back on for the
 * given view.
 */
package com.elneria.book.util;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public class EditTextUtil {

	/**
	 * 设置输入框是能否编辑
	 * 
	 * @param editList
	 *            输入框集合
	 * @param v
	 *            可编辑的输入框
	 */
	public static void setEditTextFocusable(ArrayList<EditText> editList, View v) {
		for (int i = 0; i < editList.size(); i++) {
			EditText editText = editList.get(i);
			// Clearing both flags blocks focus from touch as well as from the keyboard.
			editText.setFocusableInTouchMode(false);
			editText.setFocusable(false);
		}
		// v is enabled after the loop, so even when v is in the list, it ends up focusable.
		v.setFocusableInTouchMode(true);
		v.setFocusable(true);
	}

	/**
	 * 清除所有输入框的聚焦
	 */
	public static void clearAllViewFocusable(ArrayList<EditText> editList) {
		for (int i = 0; i < editList.size(); i++) {
			EditText editText = editList.get(i);
			editText.setFocusableInTouchMode(false);
			editText.setFocusable(false);
		}
	}
}
