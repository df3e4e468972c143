/*
 * Edits the free-text clinical trial entry. The field is filled from the stored treatment summary
 * for the clinical key when the screen is built. On Done or back, its current text is saved as a
 * "Clinical trial" summary. TreatmentSummaryActivity is then started at the list position passed
 * in the intent, and this screen finishes.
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

public class ClinicalTrialActivity extends Activity {

	private int pos;
	private Context context;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private EditText et_clinical_trial;
	private String setTextInEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, as the window feature must be requested before content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_clinical_trial);
		context =this;
		initView();


	}
	public void initView()
	{
		header_layout 		= (LinearLayout) findViewById(R.id.header_layout);	
		header_text 		= (TextView) findViewById(R.id.header_text);	

		mheader_done_button = (Button) findViewById(R.id.header_done_button);		
		et_clinical_trial   = (EditText) findViewById(R.id.et_clinical_trial);

		// Runs after et_clinical_trial is looked up, since the stored text is written into that
		// view.
		setTextFromDatabase();
		setClickListener();
	}
	private void setClickListener() {
		mheader_done_button.setOnClickListener(new setClickListener());
	}
	private class setClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v == mheader_done_button)
			{
				saveAllDataInDatabase();
			}

		}
	}
	private void saveAllDataInDatabase()
	{

		TreatmentSummaryDBHelper mDb = new TreatmentSummaryDBHelper(this);
		// An empty field is stored as an empty description rather than skipped.
		String clinical_trial = et_clinical_trial.getText().toString();
		mDb.insertEntry(new TreatmentSummary("Clinical trial",clinical_trial));
		
		Bundle extras = getIntent().getExtras(); 
		if(extras != null) {

			// Defaults to 0 when the key is missing from the extras.
			pos =  extras.getInt(UtilityVariables.KEY_POSITION);
		}
		Intent i = new Intent(ClinicalTrialActivity.this,TreatmentSummaryActivity.class);
		i.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(i);
		finish();

	}
	@Override
	protected void onResume() {

		super.onResume();

		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.CLINICAL_TEXT);

		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}

	public void setTextFromDatabase()
	{
		setTextInEditText = Utility.getTreatmentSummaryTextFromDatabase(context, UtilityVariables.CLINICAL_TEXT);
		et_clinical_trial.setText(setTextInEditText);
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen first; the text is still saved and the summary list reopened.
		super.onBackPressed();

		saveAllDataInDatabase();
	}

}
