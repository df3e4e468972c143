/*
 * Lets the user pick the pathologic stage from a wheel. The options are read from the data file's
 * entries for the Pathologic stage label. The wheel starts on the option matching the intent's
 * current-item text, or on the first option. Done or Back saves the chosen option's text under
 * that label and returns to TreatmentSummaryActivity with the incoming position.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.TextDataWheelAdapter;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;
import com.bridelor.mycareplan.widget.WheelView;

import java.util.List;

/**
 * Pathologic stage, one choice from a wheel
 */
public class PathologicStageActivity extends Activity{

	private Context context;
	private WheelView textWheel;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private int pos;
	private String[] mPathologicStage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.PATHOLOGIC_STAGE_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}

	private void initViews() {
		// The layout is set here rather than in onCreate, and it has to come before every
		// findViewById below.
		setContentView(R.layout.layout_text_wheel);
		header_layout = (LinearLayout) findViewById(R.id.header_layout);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		header_text = (TextView) findViewById(R.id.header_text);
		textWheel   = (WheelView) findViewById(R.id.type_or_form);
		// With four visible rows, the current item is drawn in row 4 / 2 = 2, the third one, so
		// one row shows below it and two above.
		textWheel.setVisibleItems(4);

		List<String> list = Utility.getTreatmentSummaryItemDataTypeFromJSON(this, UtilityVariables.PATHOLOGIC_STAGE_TEXT);
		// The array is kept because the save step maps the wheel's index back to the option's
		// text; the adapter was built from the same array, so the indexes line up.
		mPathologicStage = list.toArray(new String[list.size()]);
		textWheel.setViewAdapter(new TextDataWheelAdapter(this, mPathologicStage));
		mheader_done_button.setOnClickListener(new setClickListener());

		// The text is trimmed and compared ignoring case, so " stage ii " selects "Stage II". A
		// null text matches nothing (equalsIgnoreCase(null) is false) and leaves the first option
		// selected.
		String currentItem = getIntent().getStringExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT);
		if(currentItem!=null)
			currentItem = currentItem.trim();
		textWheel.setCurrentItem(0);
		// The loop does not stop at a match, so if two options are equal ignoring case, the later
		// one ends up selected.
		for(int i=0;i<list.size();i++)
		{
			if(list.get(i).equalsIgnoreCase(currentItem))
				textWheel.setCurrentItem(i);
		}
	}

	private class setClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v == mheader_done_button)
			{
				saveAllDataInDatabase();
			}
		}
	}

	private void saveAllDataInDatabase() {
		TreatmentSummaryDBHelper mDb = new TreatmentSummaryDBHelper(this);
		// getCurrentItem stays within the adapter's item count because WheelView clamps it, and
		// that count is the array's length.
		mDb.insertEntry(new TreatmentSummary(UtilityVariables.PATHOLOGIC_STAGE_TEXT,mPathologicStage[textWheel.getCurrentItem()]));

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// pos stays 0 when no extras came; getInt also gives 0 for a missing key.
			pos =  extras.getInt(UtilityVariables.KEY_POSITION);
		}
		Intent i = new Intent(PathologicStageActivity.this,TreatmentSummaryActivity.class);
		i.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The chosen option is saved even on Back, because finishing does not stop the rest of
		// this method.
		saveAllDataInDatabase();
	}
}
