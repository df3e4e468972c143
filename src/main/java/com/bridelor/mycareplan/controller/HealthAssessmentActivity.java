/*
 * Lists health-assessment entries with toggle switches and writes their states back to a local
 * database. initViews reads the stored entries, seeds the database from bundled JSON data when
 * nothing is stored yet, and builds the adapter that onCreate then attaches to the list. Pressing
 * done or back takes the adapter's current states, updates the stored entries, opens the main menu
 * and closes this screen.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.ToggleSwitchListAdapter;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.database.HealthAssessmentDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class HealthAssessmentActivity extends Activity {
	private ListView mDisordersList;
	private ToggleSwitchListAdapter mAdapter;
	private List<HealthAssessment> mAssessmentList = new ArrayList<HealthAssessment>();
	private Context context;
	private HealthAssessmentDBHelper mDBHelper;
	private TextView health_assessment;
	private Button mdone_button;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both fields are set before initViews runs, because initViews passes activity to the JSON
		// loader.
		context = this;
		activity = this;
		initViews();
		// mAdapter only exists after initViews has built it, so this line must come after that
		// call.
		mDisordersList.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FontHelper.applyBoldFont(context, health_assessment);
		FontHelper.applyBoldFont(context, mdone_button);
	}

	private void initViews() {
		setContentView(R.layout.layout_health_assessment);
		mDisordersList = (ListView) findViewById(R.id.disorderlist);
		health_assessment = (TextView) findViewById(R.id.health_assessment);
		mdone_button = (Button) findViewById(R.id.done_button);
		mDBHelper = new HealthAssessmentDBHelper(this);
		mAssessmentList = mDBHelper.getAllEntries();
		// A null or empty result means nothing is stored yet. The entries are then loaded from
		// JSON and inserted, so that later launches read them from the database.
		if (mAssessmentList == null || mAssessmentList.size() == 0) {
			mAssessmentList = Utility.getAssessmentDataFromJSON(activity);
			mDBHelper.insertData(mAssessmentList);
		}
		mAdapter = new ToggleSwitchListAdapter(this, mAssessmentList);
		setClickListener();
	}

	private void setClickListener() {
		mdone_button.setOnClickListener(new setClickListener());
	}

	private class setClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			if (view == mdone_button) {
				saveAllDataInDatabase();
			}
		}

	}

	private void saveAllDataInDatabase() {
		// getStatus returns the entries with the toggle states as the user left them, and
		// updateEntries writes those states over the stored rows.
		List<HealthAssessment> assessmentSummary = mAdapter.getStatus();
		mDBHelper = new HealthAssessmentDBHelper(this);
		mDBHelper.updateEntries(assessmentSummary);
		Intent intent = new Intent(context, MainMenuActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		// Back goes through the same save path as done, so the toggles are stored and the main
		// menu is opened.
		saveAllDataInDatabase();
	}
}
