/*
 * Edits a three-field treatment-summary entry for imaging or for other tests, chosen by the
 * SUMMARYTYPE extra. initView reads that type, sets the matching labels and description, and
 * refills the three fields by splitting the text stored for that type. Done or back adds a marker
 * in front of each field, joins the fields through Utility, stores the result under the type, and
 * opens FollowUpCareActivity with the received position. The type read in initView is shared by
 * onResume, which shows it in the header, and by the save.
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
import com.bridelor.mycareplan.utility.CommonMessage;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

public class ImagingOtherTestsActivity extends Activity {
	/**
	 * This stays null when the extra is missing, and then the header and the type-specific labels
	 * keep the text from the layout.
	 */
	private String summaryType;
	private int pos;
	private TextView header_text;
	private TextView first_tv;
	private TextView first_desc_tv;
	private TextView what_how_often_desc_tv;
	private EditText et_first;
	private EditText et_what_how;
	private EditText et_provide_contact;
	private Button mheader_done_button;
	private LinearLayout header_layout;
	private String firstTextTitle, firstTextDesc;
	private String whatHowDescText;

	private String allFieldText;
	private String[] parts;
	private String setTextInEditText;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_imaging_othertests);
		initView();
	}

	public void initView() {
		header_layout = (LinearLayout) findViewById(R.id.header_layout);
		header_text = (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		first_tv = (TextView) findViewById(R.id.first_tv);
		first_desc_tv = (TextView) findViewById(R.id.first_desc_tv);
		what_how_often_desc_tv = (TextView) findViewById(R.id.what_how_often_desc_tv);
		et_first = (EditText) findViewById(R.id.et_first);
		et_what_how = (EditText) findViewById(R.id.et_what_how);
		et_provide_contact = (EditText) findViewById(R.id.et_provide_contact);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			summaryType = bundle.getString(UtilityVariables.SUMMARYTYPE);
		}

		// The type-specific texts are set only when a type is present, because
		// setWhatHowDescTextIfSummarytype calls equalsIgnoreCase on it.
		if (summaryType != null) {
			whatHowDescText = Utility
					.setWhatHowDescTextIfSummarytype(summaryType);
			what_how_often_desc_tv.setText(whatHowDescText);
			setWhatHowDescTextIfSummarytype();
		}
		setTextInEdteTextFromDatabase();
		setClickListener();
	}

	private void setClickListener() {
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
		// every field is prefixed with the *--a/ marker, which is stripped
		// again when the stored text is split back into the fields.
		String fieldMarker = "*--a/";
		// For example, with fields "A", "B" and an empty third field, the three strings are
		// marker+"A", marker+"B" and the bare marker. Those three strings are what
		// getAllFieldTextOfEditText joins.
		String firstTextFieldText = fieldMarker
				+ et_first.getText().toString();
		String whatHowTextFieldText = fieldMarker
				+ et_what_how.getText().toString();
		String provideContactFieldText = fieldMarker
				+ et_provide_contact.getText().toString();

		allFieldText = Utility.getAllFieldTextOfEditText(firstTextFieldText,
				whatHowTextFieldText, provideContactFieldText);
		dbHelper.insertEntry(new TreatmentSummary(summaryType, allFieldText));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pos = bundle.getInt(UtilityVariables.KEY_POSITION);
		}
		// Unlike the histology screen, this one returns to FollowUpCareActivity, with the position
		// taken from the extras or 0.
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
	 * The comparison ignores case. A type that is neither of the two known ones leaves both
	 * strings null, and setText with null shows empty text.
	 */
	public void setWhatHowDescTextIfSummarytype() {
		if (summaryType.equalsIgnoreCase(UtilityVariables.IMAGING_TEXT)) {
			firstTextTitle = CommonMessage.IMAGING_FIRST_TEXT;
			firstTextDesc = CommonMessage.IMAGING_DESC_TEXT;
		} else if (summaryType
				.equalsIgnoreCase(UtilityVariables.OTHER_TESTS_TEXT)) {
			firstTextTitle = CommonMessage.OTHER_TESTS_FIRST_TEXT;
			firstTextDesc = CommonMessage.OTHER_TESTS_DESC_TEXT;
		}
		first_tv.setText(firstTextTitle);
		first_desc_tv.setText(firstTextDesc);
	}

	public void setTextInEdteTextFromDatabase() {
		setTextInEditText = Utility.getTreatmentSummaryTextFromDatabase(
				context, summaryType);
		Utility.Logger_d("check: " + setTextInEditText);
		// When nothing is stored for the type, the three fields keep their layout content.
		if (setTextInEditText != null) {
			// Parts 0, 1 and 2 fill the first, what-and-how and contact fields, in the same order
			// in which they were saved.
			parts = Utility.getTreatmentSummarySplitText(context,
					setTextInEditText);
			if (parts[0] != null) {
				String text = parts[0];
				// For example, a stored part of marker+"CT scan" is shown as "CT scan".
				String replaceText = text.replace("*--a/", "");
				et_first.setText(replaceText);
			}
			if (parts[1] != null) {
				String text = parts[1];
				String replaceText = text.replace("*--a/", "");
				et_what_how.setText(replaceText);
			}
			if (parts[2] != null) {
				String text = parts[2];
				String replaceText = text.replace("*--a/", "");
				et_provide_contact.setText(replaceText);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		// Back takes the same save path as done, which stores all three fields and moves on to
		// follow-up care.
		saveAllDataInDatabase();
	}
}
