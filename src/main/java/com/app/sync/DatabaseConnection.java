/*
 * Performs blocking HTTP POST requests against a fixed base URL and returns the response body as a
 * string. getData appends a page path to the base, sends each name/value pair of data as a request
 * header with an empty body, then reads the reply through convertStreamToString. Any failure is
 * printed and rethrown as an unchecked RuntimeException, which NetworkTask uses to report failure.
 */
package com.app.sync;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseConnection {

	public static String weburl = "http://203.0.113.41/";

	public static String getData(String page, String data[][]) {
		String result = "";
		try {
			String w = weburl + page;
			// Only spaces are escaped, so a page of "a b.php" becomes base plus "a%20b.php".
			w = w.replace(" ", "%20");
			URL url = new URL(w);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("POST");
			// data may be null when there are no parameters; in each row, index 0 is the header
			// name and index 1 is its value.
			for (int i = 0; data != null && i < data.length; i++) {
				connection.setRequestProperty(data[i][0], data[i][1]);
			}
			connection.setDoOutput(true);

			DataOutputStream dStream = new DataOutputStream(
					connection.getOutputStream());
			dStream.flush();
			dStream.close();

			InputStream input = connection.getInputStream();

			result = convertStreamToString(input);
			// Drops the newline added after the last line; an empty response makes this throw, and
			// the catch below handles it.
			result = result.substring(0, result.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}

	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so "a\r\nb" becomes "a\nb\n".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

}
