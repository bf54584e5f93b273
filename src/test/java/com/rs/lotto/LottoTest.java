package com.rs.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;

import com.app.sync.DatabaseConnection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lotto.LottoServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Points the app at the stand-in server and waits for its AsyncTasks as the app's tests need. */
public abstract class LottoTest {

	@Before
	public void startServer() throws Exception {
		// Each test starts its own server on a free port and sets the URL before any activity
		// reads it.
		DatabaseConnection.weburl = LottoServer.start();
	}

	/** Lets the queued AsyncTasks finish, then runs their onPostExecute on the main looper. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in queue order, so the countdown runs only after
		// the app's tasks queued on it have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper and runs only when this looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app, clicks Login and waits for the game list; returns the started MainActivity. */
	static MainActivity login() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewGroup content = main.findViewById(android.R.id.content);
		// Clicks the first view in the layout, which must stay the Login button for these tests to
		// work.
		content.getChildAt(0).performClick();
		finishTasks();
		return main;
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}
}
