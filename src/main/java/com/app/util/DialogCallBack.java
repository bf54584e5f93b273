/*
 * Callback contract with a single close() hook.
 */
package com.app.util;

public interface DialogCallBack {
	public void close();
}
