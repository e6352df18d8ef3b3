/*
 * A TextWatcher under another name, adding no methods of its own.
 */
package com.elneria.book.listener;

import android.text.TextWatcher;

public interface EditChangedListener extends TextWatcher {

}
