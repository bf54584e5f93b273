/*
 * Keeps one static array of names shared across the whole process behind a getter and setter, and
 * shows an alert dialog with only an OK button.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.Context;

public class Utils {

	private static String names[];

	public static String[] getNames() {
		return names;
	}

	public static void setNames(String names[]) {
		Utils.names = names;
	}

	public static void showDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
