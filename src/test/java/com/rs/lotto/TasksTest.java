/*
 * Calls LoginTask and GetLotoTask directly, with a callback that stores each outcome in a field.
 * Each test waits for the tasks to finish and then checks what the local server answered.
 */
package com.rs.lotto;

import static org.junit.Assert.assertEquals;

import com.app.util.NetworkCallback;
import com.dalvetec.task.GetLotoTask;
import com.dalvetec.task.LoginTask;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginTask and GetLotoTask against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends LottoTest {

	/**
	 * Holds the last outcome: the reply text, or "fail" when the task reports failure; each call
	 * overwrites it.
	 */
	private String reply;

	private final NetworkCallback callback = new NetworkCallback() {
		public void fail() {
			reply = "fail";
		}

		public void success(String data) {
			reply = data;
		}
	};

	@Test
	public void loginAsksTheServer() throws Exception {
		// The server answers true only for a user and password pair listed in its users file, so
		// the second call, with a different password, expects false.
		new LoginTask().login("abcd", "1234", callback);
		finishTasks();
		assertEquals("true", reply);
		new LoginTask().login("abcd", "lotto77", callback);
		finishTasks();
		assertEquals("false", reply);
	}

	@Test
	public void getResultGivesEveryGameOfTheDate() throws Exception {
		// The server returns every game's row for the date, with names, in file order, so indexes
		// 0 and 1 follow the results file.
		new GetLotoTask().getResult("2026-12-05", callback);
		finishTasks();
		JSONArray records = new JSONArray(reply);
		assertEquals(2, records.length());
		assertEquals("Daily Four", records.getJSONObject(0).getString("name"));
		assertEquals("4821", records.getJSONObject(0).getString("winning_number"));
		assertEquals("Super Six", records.getJSONObject(1).getString("name"));
		assertEquals("66108", records.getJSONObject(1).getString("last_five"));
	}
}
