/*
 * Edits the T, N and M stage values of a treatment summary. On creation it loads the saved TNM
 * staging entry, splits it into three parts and fills one EditText per stage. On Done or Back it
 * prefixes each field with the same marker text, joins the three through Utility and inserts the
 * result as a "TNM staging" entry. It then opens TreatmentSummaryActivity at the list position it
 * was given.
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

public class TNMStagingActivity extends Activity {
	private LinearLayout header_layout;
	private Button mheader_done_button;
	private TextView header_text;
	private EditText et_t_stage ;
	private EditText et_N_stage;
	private EditText et_m_stage;
	private String allTNMFieldText;
	private Context context;
	private String[] parts;
	private String setTextInEditText;
	private int pos;
	/***
	 * Override on create for initialization 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android rejects
		// window features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_tnm_staging);
		
		// Set before initView because loading the saved text passes context to Utility.
		context = this;
		initView();
	}
	
	
	public void initView(){
		header_layout = (LinearLayout)findViewById(R.id.header_layout);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		header_text = (TextView)findViewById(R.id.header_text);
		et_t_stage =  (EditText)findViewById(R.id.et_t_stage);
		et_N_stage =  (EditText)findViewById(R.id.et_N_stage);
		et_m_stage =  (EditText)findViewById(R.id.et_m_stage);
		
		//method to set the text into edit text from database
		setTextInEdteTextFromDatabase();
		setClickListener();
		
	}
	
	private void setClickListener() {
		mheader_done_button.setOnClickListener(new setClickListener());
	}
	
	
	private class setClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v == mheader_done_button){
				saveAllDataInDatabase();
			}
		}
		
	}
	
	/**
	 * Save the entered information in the database to disply it on summary
	 */
	private void saveAllDataInDatabase(){
		TreatmentSummaryDBHelper mDBHelper = new TreatmentSummaryDBHelper(this);
		// Add a treatmentSummary entry
		String allTfieldText = "*--a/"+et_t_stage.getText().toString();
		String allNfieldText = "*--a/"+et_N_stage.getText().toString();
		String allMfieldText = "*--a/"+et_m_stage.getText().toString();
		 allTNMFieldText = Utility.getAllFieldTextOfEditText(allTfieldText,allNfieldText,allMfieldText);
		
		 mDBHelper.insertEntry(new TreatmentSummary("TNM staging", allTNMFieldText));
		 
		 // pos stays 0 when there are no extras, and Bundle.getInt returns 0 for a missing key, so
		 // the summary then opens at its first row.
		 Bundle extras = getIntent().getExtras();
			if (extras != null) {
				pos = extras.getInt(UtilityVariables.KEY_POSITION);
			}
		Intent treatment = new Intent(TNMStagingActivity.this,TreatmentSummaryActivity.class);
		treatment.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(treatment);
		// finish removes this editor from the back stack, so going back from the summary does not
		// return here.
		finish();
	}

	/**
	 * Override on resume method to initialize the title and the fonts of the header.
	 */
	@Override
	protected void onResume() {
		super.onResume(); 
		
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.TNM_STAGING_TEXT);
		FontHelper.applyBoldFont(context, mheader_done_button);
		FontHelper.applyBoldFont(context, header_text);
		
	}
	
	/**
	 * Display the field text on Views
	 * split the saved TNM staging text from the database and fill the T, N and M edit texts
	 */
	public void setTextInEdteTextFromDatabase(){
		setTextInEditText = Utility.getTreatmentSummaryTextFromDatabase(context, UtilityVariables.TNM_STAGING_TEXT);
		if(setTextInEditText!=null){
			// Relies on the split yielding at least three elements: index 0 is T, 1 is N and 2 is
			// M, the same order they are joined in saveAllDataInDatabase.
			parts = Utility.getTreatmentSummarySplitText(context,setTextInEditText);
			if(parts[0] !=null){
				String str = parts[0];
				// Removes the marker added on save, so marker plus "T2" becomes "T2" in the field.
				str = str.replace("*--a/", "");
				et_t_stage.setText(str);
			}
			if(parts[1] !=null){
				String str = parts[1];
				str = str.replace("*--a/", "");
				et_N_stage.setText(str);
			}
			if(parts[2] !=null){
				String str = parts[2];
				str = str.replace("*--a/", "");
				et_m_stage.setText(str);
			}
		}
	}
	
	@Override
   public void onBackPressed() {
       super.onBackPressed();
       // Saves after the default back handling, so leaving with Back stores the fields just as
       // Done does.
       saveAllDataInDatabase();
   }
}
