/*
 * Receives a NetworkTask outcome: fail() on error, or success(data) with the response body.
 */
package com.app.util;

public interface NetworkCallback {
	public void fail();
	public void success(String data);
}
