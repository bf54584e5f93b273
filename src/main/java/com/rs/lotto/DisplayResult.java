/*
 * Screen where the user picks a game and a date and sees the numbers for that draw. onCreate fills
 * the game spinner from the names MainActivity stored with Utils.setNames, wires up the views and
 * prepares a date picker. Choosing a date writes it into the date field as yyyy-MM-dd and calls
 * loadData. loadData shows a progress dialog and fetches get_number.php with the game and date in
 * both the query string and the headers. The callback either fills the result views and shows the
 * container, or shows an error dialog. Touching the main result sends its text through
 * ACTION_SEND.
 */
package com.rs.lotto;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;
import com.app.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayResult extends Activity {

	private EditText fromDate;
	private Calendar newCalendar;
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog fromDatePickerDialog;
	private Spinner games;
	TextView tv;

	private TextView gameName;
	private TextView lastFive;

	private TextView extraSixTv;
	private TextView extraSevenTv;

	private LinearLayout ll;
	private ProgressDialog progressDialog;

	int selectedIndex = -1;

	protected String dataNum = "";
	protected String lastFiveDigits = "";

	private String extraSix = "";
	private String extraSeven = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_result);
		games = findViewById(R.id.games);

		// The spinner entries are the names MainActivity loaded before starting this screen.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, Utils.getNames());
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		games.setAdapter(spinnerArrayAdapter);

		ll = findViewById(R.id.ll);

		tv = findViewById(R.id.result);
		gameName = findViewById(R.id.gameName);
		lastFive = findViewById(R.id.lastFive);

		extraSixTv = findViewById(R.id.extra6tv);
		extraSevenTv = findViewById(R.id.extra7tv);

		// Touching the result shares it as plain text
		tv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only on the first press; returning false lets the view go on handling the
				// touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, tv.getText());
					startActivity(sendIntent);
				}
				return false;
			}
		});

		// Locale.US keeps the digits ASCII, so the server always gets yyyy-MM-dd whatever the
		// device locale.
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		fromDate = findViewById(R.id.fromdate);

		// The picker opens on the date at the moment the screen was created.
		newCalendar = Calendar.getInstance();
		fromDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// monthOfYear is zero-based like Calendar.MONTH, so it is passed through
						// unchanged; March arrives as 2.
						newDate.set(year, monthOfYear, dayOfMonth);
						fromDate.setText(dateFormatter.format(newDate.getTime()));
						// Hides the old result until the new query answers.
						ll.setVisibility(View.INVISIBLE);
						loadData();
					}

				}, newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

	}

	private void loadData() {
		// Row order matters, because the URL below reads the name from data[0][1] and the date
		// from data[1][1].
		String data[][] = { { "name", games.getSelectedItem().toString() },
				{ "date", fromDate.getText().toString() } };
		progressDialog = ProgressDialog.show(DisplayResult.this, "Loading",
				"Please Waiting ....");
		// Only the name is URI-encoded, so "Super 6" becomes "Super%206". The pairs are also sent
		// as headers.
		NetworkTask task = new NetworkTask("get_number.php?name="
				+ Uri.encode(data[0][1]) + "&date=" + data[1][1], data,
				new NetworkCallback() {

					@Override
					public void success(String data) {
						try {
							progressDialog.dismiss();
							JSONArray arr = new JSONArray(data);
							// Each element overwrites the same fields and views, so when there are
							// several rows, the last one stays on screen.
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obj = (JSONObject) arr.get(i);
								dataNum = obj.getString("winning_number");
								lastFiveDigits = obj.getString("last_five");
								extraSix = obj.getString("extra_six");
								extraSeven = obj.getString("extra_seven");

								extraSixTv.setText(extraSix);
								extraSevenTv.setText(extraSeven);
								gameName.setText(games.getSelectedItem()
										.toString());
								tv.setText(dataNum);
								lastFive.setText(lastFiveDigits);
								ll.setVisibility(View.VISIBLE);
							}

							// An empty array leaves the container hidden and shows the error
							// dialog.
							if (arr.length() == 0) {
								Utils.showDialog(DisplayResult.this, "Error",
										"No Record Found");
							}

						} catch (JSONException e) {
							// A body that cannot be parsed, or a missing key, gets the same
							// message as an empty result.
							Utils.showDialog(DisplayResult.this, "Error",
									"No Record Found");
						}

					}

					@Override
					public void fail() {
						// A network failure reuses the message used for an empty result.
						progressDialog.dismiss();
						Utils.showDialog(DisplayResult.this, "Error",
								"No Record Found");

					}
				});
		task.execute();

	}

	public void selectDate(View view) {
		// Hides the current result and resets selectedIndex; loading starts only once a date is
		// set in the picker.
		ll.setVisibility(View.INVISIBLE);
		this.selectedIndex = -1;
		fromDatePickerDialog.show();
	}

}
