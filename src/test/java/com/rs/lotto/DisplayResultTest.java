/*
 * Drives the DisplayResult screen under Robolectric against the local test server. Each test logs
 * in through LottoTest, builds the screen from the intent that MainActivity started, and picks a
 * game and a date. It then checks the fields shown, the no-record alert, or the share intent sent
 * on touch.
 */
package com.rs.lotto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayResultTest extends LottoTest {

	/** Logs in, opens the result screen, picks the second game and the date through the DatePickerDialog. */
	private DisplayResult pick(int year, int month, int day) throws Exception {
		// Building the screen from the intent that login started, rather than a new one, gives
		// DisplayResult the same extras the app passes it.
		Intent next = shadowOf(login()).getNextStartedActivity();
		DisplayResult screen = Robolectric.buildActivity(DisplayResult.class, next).setup().get();
		((Spinner) screen.findViewById(R.id.games)).setSelection(1);
		screen.findViewById(R.id.fromdate).performClick();
		// Clicking the date field should open a DatePickerDialog; if the latest dialog is anything
		// else, this cast throws and fails the test.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 11 here means the twelfth month, which is why the first test
		// expects 12 in the shown date.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the lookup task the date choice started and runs its result on the main
		// looper, so the checks below don't see the screen before the reply.
		finishTasks();
		return screen;
	}

	private static String text(DisplayResult screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aDateShowsThatGamesRecord() throws Exception {
		DisplayResult screen = pick(2026, 11, 5);
		assertEquals("2026-12-05", text(screen, R.id.fromdate));
		assertEquals("Super Six", text(screen, R.id.gameName));
		assertEquals("19 23 31 40 44 52", text(screen, R.id.result));
		assertEquals("66108", text(screen, R.id.lastFive));
		assertEquals("203771", text(screen, R.id.extra6tv));
		assertEquals("4460915", text(screen, R.id.extra7tv));
		// The record area stays visible when a record exists; the next test expects it to be
		// invisible when none does.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll).getVisibility());
	}

	@Test
	public void aDateWithoutRecordShowsNoRecordFound() throws Exception {
		// The day after the first test's date is expected to have no row for this game, so the
		// screen hides its record area and shows the alert instead.
		DisplayResult screen = pick(2026, 11, 6);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll).getVisibility());
		assertEquals("No Record Found", dialogMessage());
	}

	@Test
	public void touchingTheResultSharesIt() throws Exception {
		DisplayResult screen = pick(2026, 11, 7);
		// A single ACTION_DOWN is expected to trigger the share; the times and coordinates are
		// zero because only the touch itself matters here.
		screen.findViewById(R.id.result).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Expecting ACTION_SEND itself means the screen starts the send intent directly, without
		// wrapping it in a chooser.
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("02 11 17 28 35 49", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
