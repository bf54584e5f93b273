/*
 * Requests getloto.php in the background, sending the date as an sdate header, and reports the
 * outcome through the callback.
 */
package com.dalvetec.task;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;

public class GetLotoTask {

	public void getResult(String sdate, NetworkCallback networkcallback) {
		String data[][] = { { "sdate", sdate} };
		NetworkTask task = new NetworkTask("getloto.php", data, networkcallback);
		task.execute();
	}

}
