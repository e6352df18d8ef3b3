/*
 * Callback with one argument-free method for switching fragments.
 */
package com.elneria.book.listener;

public interface onSwitchFragmentListener {
	void switchFragment();
}
