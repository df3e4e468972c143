/*
 * Edits the single free-text histology note of the treatment summary. onCreate sets the layout
 * before initView finds the views, fills the field with the text stored under the histology key
 * and attaches the done handler. Done or back stores the field's text as a TreatmentSummary titled
 * "Histology". It then opens TreatmentSummaryActivity with the position received in this screen's
 * extras and finishes.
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

public class HistologyActivity extends Activity {
	/**
	 * pos stays 0 when no extras arrive. It is passed on so that the summary screen gets back the
	 * same position.
	 */
	private int pos;
	private Context context;
	private EditText et_histology;
	private String setTextInEditText;
	private Button mheader_done_button;
	private LinearLayout header_layout;
	private TextView header_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set here, because initView looks up its views.
		setContentView(R.layout.layout_histology);
		context = this;
		initView();
	}

	public void initView() {
		header_layout = (LinearLayout) findViewById(R.id.header_layout);
		header_text = (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		et_histology = (EditText) findViewById(R.id.et_histology);
		setTextFromDatabase();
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
		String histologyFieldText = et_histology.getText().toString();

		// The field's current text is stored as it is, so an empty field stores an empty string.
		dbHelper.insertEntry(new TreatmentSummary("Histology",
				histologyFieldText));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so a missing position becomes 0.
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
		// The shared header layout is shown again on each resume and given the histology title and
		// bold fonts.
		header_layout.setVisibility(View.VISIBLE);
		FontHelper.applyBoldFont(context, mheader_done_button);
		header_text.setText(UtilityVariables.HISTOLOGY_TEXT);
		FontHelper.applyBoldFont(context, header_text);
	}

	public void setTextFromDatabase() {

		// Prefilling the field with the stored text means the user edits the saved note rather
		// than starting from a blank field.
		setTextInEditText = Utility.getTreatmentSummaryTextFromDatabase(
				context, UtilityVariables.HISTOLOGY_TEXT);
		et_histology.setText(setTextInEditText);
	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		saveAllDataInDatabase();
	}
}
