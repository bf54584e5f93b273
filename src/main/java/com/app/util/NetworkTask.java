/*
 * Runs DatabaseConnection.getData on a background thread and reports the result to a
 * NetworkCallback on the UI thread. doInBackground stores the body in response and clears result
 * on any exception. onPostExecute then calls success or fail.
 */
package com.app.util;

import android.os.AsyncTask;

import com.app.sync.DatabaseConnection;

public class NetworkTask extends AsyncTask<String, String, String> {

	boolean result;

	NetworkCallback networkCallback;

	private String response;
	private String data[][];
	private String page;

	public NetworkTask(String page, String data[][],NetworkCallback networkCallback) {
		this.page = page;
		this.data = data;
		this.networkCallback = networkCallback;
		this.result = true;
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		try {
			response = DatabaseConnection.getData(page, data);
		} catch (Exception e) {
			result = false;
		}
		// The body is passed through the response field, so this return value is not used.
		return null;
	}

	@Override
	protected void onPostExecute(final String file_url) {

		if (result) {
			networkCallback.success( response);
		} else {
			networkCallback.fail();
		}
	}
}
