/*
 * Edits one follow-up schedule item with two text fields: "what / how often" and the provider to
 * contact. The item is chosen by the summary-type label in the intent, which serves as the header,
 * picks the description text and is the key the value is saved and loaded under. Both fields are
 * stored together as one value, each prefixed with the *--a/ marker. On load they are split apart
 * again and the marker is stripped. Done or Back saves the value and opens FollowUpCareActivity
 * with the incoming position.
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
 * A follow-up schedule: when / how often, and the provider to contact
 */
public class OncologyActivity extends Activity {
	/**
	 * Label from the intent; stays null when the intent has no extras or no such key, and then the
	 * header and description are left as the layout sets them.
	 */
	private String summaryType;
	private int pos;
	private TextView header_text;
	private TextView what_how_often_desc_tv;
	private EditText et_what_how;
	private EditText et_provide_contact;
	private Button mheader_done_button;
	private LinearLayout header_layout;
	private String[] parts;
	private String setTextInEditText;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_oncology);
		initView();
	}

	public void initView() {
		header_layout = (LinearLayout) findViewById(R.id.header_layout);
		header_text = (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		what_how_often_desc_tv = (TextView) findViewById(R.id.what_how_often_desc_tv);
		et_what_how = (EditText) findViewById(R.id.et_what_how);
		et_provide_contact = (EditText) findViewById(R.id.et_provide_contact);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Must be read before setTextInEdteTextFromDatabase runs, because the database lookup
			// uses this label as its key.
			summaryType = bundle.getString(UtilityVariables.SUMMARYTYPE);
		}
		if (summaryType != null) {
			what_how_often_desc_tv.setText(Utility.setWhatHowDescTextIfSummarytype(summaryType));
		}
		setTextInEdteTextFromDatabase();
		mheader_done_button.setOnClickListener(new setClickListener());
	}

	private class setClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (view == mheader_done_button)
				saveAllDataInDatabase();
		}
	}

	private void saveAllDataInDatabase() {
		TreatmentSummaryDBHelper dbHelper = new TreatmentSummaryDBHelper(this);
		// both fields carry the *--a/ marker, stripped when the text is split again
		String whatHowTextFieldText = "*--a/" + et_what_how.getText().toString();
		String provideContactFieldText = "*--a/" + et_provide_contact.getText().toString();
		// This screen has only two fields, so an empty string fills the join's third place;
		// Radiation therapy passes three real fields to the same call.
		String allFieldText = Utility.getAllFieldTextOfEditText(whatHowTextFieldText,
				provideContactFieldText, "");
		// Saved under the label from the intent, the same key setTextInEdteTextFromDatabase reads,
		// so each follow-up item keeps its own value.
		dbHelper.insertEntry(new TreatmentSummary(summaryType, allFieldText));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pos = bundle.getInt(UtilityVariables.KEY_POSITION);
		}
		// This screen returns to the follow-up care list, unlike the treatment-summary screens,
		// which return to TreatmentSummaryActivity.
		Intent intent = new Intent(this, FollowUpCareActivity.class);
		intent.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		header_layout.setVisibility(View.VISIBLE);
		if (summaryType != null)
			header_text.setText(summaryType);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}

	/**
	 * Expects the split of a saved value to give at least two parts, the first for "what / how
	 * often" and the second for the contact; the fields stay empty when nothing is found (null).
	 */
	public void setTextInEdteTextFromDatabase() {
		setTextInEditText = Utility.getTreatmentSummaryTextFromDatabase(context, summaryType);
		if (setTextInEditText != null) {
			parts = Utility.getTreatmentSummarySplitText(context, setTextInEditText);
			// replace strips every occurrence of the marker: a saved part "*--a/Every 3 months"
			// shows as "Every 3 months". A marker the user typed inside the text is removed as
			// well.
			et_what_how.setText(parts[0].replace("*--a/", ""));
			et_provide_contact.setText(parts[1].replace("*--a/", ""));
		}
	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		// Saving still runs after super.onBackPressed, since finishing the activity does not end
		// this method.
		saveAllDataInDatabase();
	}
}
