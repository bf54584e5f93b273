/*
 * Checks MainActivity's login step under Robolectric. With the local server reachable, login
 * starts DisplayResult, whose spinner then lists the server's games in order. With no server, no
 * activity starts and an alert shows the connection error.
 */
package com.rs.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.app.sync.DatabaseConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start of the app: MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LottoTest {

	@Test
	public void loginOpensTheGameList() throws Exception {
		MainActivity main = login();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DisplayResult.class.getName(), next.getComponent().getClassName());
		DisplayResult result = Robolectric.buildActivity(DisplayResult.class, next).setup().get();
		Spinner games = result.findViewById(R.id.games);
		// Two entries, one for each distinct game name in the server's results file, kept in the
		// order they first appear there.
		assertEquals(2, games.getCount());
		assertEquals("Daily Four", games.getItemAtPosition(0));
		assertEquals("Super Six", games.getItemAtPosition(1));
	}

	@Test
	public void noServerShowsTheConnectionError() throws Exception {
		// Port 1 on the loopback address is expected to refuse the connection, so the request
		// fails at once and the error path runs.
		DatabaseConnection.weburl = "http://127.0.0.1:1/";
		MainActivity main = login();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Please check the Connection, Unable to get Data from server", dialogMessage());
	}
}
