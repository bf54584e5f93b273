/*
 * Entry screen whose login action loads the list of game names. loadData shows a progress dialog
 * and requests getGames.php with no parameters. On success it stores the name of each element
 * through Utils.setNames and opens DisplayResult, which reads those names for its spinner. An
 * empty list, a parse error or a network failure shows an error dialog and the app stays on this
 * screen.
 */
package com.rs.lotto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;
import com.app.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private EditText emailView;
	private EditText passwordView;
	protected String email;
	protected String password;
	private Dialog dialog;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

	}

	public void login(View v) {
		// The email and password fields are not read; this only starts the game list load.
		loadData();
	}

	void next() {
		Intent i = new Intent(MainActivity.this, DisplayResult.class);
		startActivity(i);
	}

	private void loadData() {
		progressDialog = ProgressDialog.show(MainActivity.this, "Loading",
				"Please Waiting ....");

		NetworkTask task = new NetworkTask("getGames.php", null,
				new NetworkCallback() {
					@Override
					public void success(String data) {
						try {
							progressDialog.dismiss();

							JSONArray arr = new JSONArray(data);
							// The array has the same size as the response, so names[i] matches
							// element i.
							String names[] = new String[arr.length()];
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obj = (JSONObject) arr.get(i);
								names[i] = obj.getString("name");
							}
							// The names are stored even when the array is empty, replacing any
							// earlier list.
							Utils.setNames(names);

							if (arr.length() == 0) {
								Utils.showDialog(MainActivity.this, "Error",
										"No Record Found");
							} else {
								next();
							}

						} catch (JSONException e) {
							// The progress dialog was already dismissed before parsing, so only
							// the error dialog is shown here.
							Utils.showDialog(MainActivity.this, "Error",
									"Please check the Connection, Unable to get Data from server");
						}

					}

					@Override
					public void fail() {
						// The dialog must be dismissed here because success never ran.
						progressDialog.dismiss();
						Utils.showDialog(MainActivity.this, "Error",
								"Please check the Connection, Unable to get Data from server");
					}

				});
		task.execute();
	}

}
