/*
 * Sends user and password as request headers to login.php through a background NetworkTask, and
 * reports the outcome through the callback.
 */
package com.dalvetec.task;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;

public class LoginTask {
	public void login(String user, String password, NetworkCallback networkcallback) {
		String data[][] = { { "user", user }, { "password", password } };
		new NetworkTask("login.php", data, networkcallback).execute();
	}
}
