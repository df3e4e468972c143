/*
 * Edits the free-text Location item of the treatment summary. On creation the edit box is filled
 * with the value saved before under the Location label. Pressing Done or Back writes the box's
 * text under that label with TreatmentSummaryDBHelper. It then opens TreatmentSummaryActivity,
 * handing on the position this screen was started with, and finishes itself.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

/**
 * Location of the cancer, as free text
 */
public class LocationTypeActivity extends Activity {
	private int pos;
	private Context context;
	private EditText et_location;
	private Button mheader_done_button;
	private LinearLayout header_layout;
	private TextView header_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_location_type);
		context = this;
		initView();
	}

	public void initView() {
		header_layout = (LinearLayout) findViewById(R.id.header_layout);
		header_text = (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		et_location = (EditText) findViewById(R.id.et_location);
		// Prefills the box from the value stored under the same label that the save step writes,
		// so reopening the screen shows the last entry.
		et_location.setText(Utility.getTreatmentSummaryTextFromDatabase(
				context, UtilityVariables.LOCATION_TEXT));
		mheader_done_button.setOnClickListener(new setClickListener());
	}

	private class setClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Only the header Done button is given this listener, so this check is the only way a
			// save starts from a click.
			if (view == mheader_done_button)
				saveAllDataInDatabase();
		}

	}

	/**
	 * Saves first and then navigates. The new TreatmentSummaryActivity is started only after the
	 * text is handed to insertEntry.
	 */
	private void saveAllDataInDatabase() {
		TreatmentSummaryDBHelper dbHelper = new TreatmentSummaryDBHelper(this);
		dbHelper.insertEntry(new TreatmentSummary(UtilityVariables.LOCATION_TEXT,
				et_location.getText().toString()));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// pos keeps its default of 0 when the intent has no extras, and Bundle.getInt also
			// gives 0 when the key is missing.
			pos = bundle.getInt(UtilityVariables.KEY_POSITION);
		}
		Intent intent = new Intent(this, TreatmentSummaryActivity.class);
		intent.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		header_layout.setVisibility(View.VISIBLE);
		FontHelper.applyBoldFont(context, mheader_done_button);
		// The header title is the item's label, so changing the label constant changes both the
		// title and the name the value is saved under.
		header_text.setText(UtilityVariables.LOCATION_TEXT);
		FontHelper.applyBoldFont(context, header_text);
	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		// super.onBackPressed finishes the activity but does not stop this method, so the text is
		// still saved and the summary screen still opened.
		saveAllDataInDatabase();
	}
}
