package com.dalvetec.task;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;

public class LoginTask {
	public void login(String user, String password, NetworkCallback networkcallback) {
		String data[][] = { { "user", user }, { "password", password } };
		// The task is created but never executed; credentials are checked locally
		new NetworkTask("login.php", data, networkcallback);
		if( user.equals("abcd") && password.equals("1234")){
			networkcallback.success("true");
		}else {
			networkcallback.fail();
		}

	}
}
