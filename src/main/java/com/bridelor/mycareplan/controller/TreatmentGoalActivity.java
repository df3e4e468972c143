/*
 * Lets the user pick a treatment goal from a wheel of options loaded through Utility for the
 * treatment section, preselecting the option the caller passed in. Done or Back inserts the chosen
 * option as a "Treatment goal" summary entry and opens TreatmentSummaryActivity at the list
 * position received in the extras. treatmentGoalType mirrors list in order, so one wheel index
 * names the same label in both.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Class that handles the operation for intial set up of Treatment goals and its corresponding button
 *
 */
public class TreatmentGoalActivity extends Activity {

	private Activity activity;
	private Context context;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private String[] treatmentGoalType;
	private String currentItem;
	private WheelView textWheel;
	private List<String> list= new ArrayList<String>();
	private int pos;

	/**
	 * Initialize all the views and other fields.
	 * set adapter to list from the arrays
	 * set current items 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which initViews calls, since Android rejects window
		// features after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		activity = this;
		context = this;	
		
		initViews();
	}
	
	private void initViews() {
		setContentView(R.layout.layout_text_wheel);
	
		header_layout = (LinearLayout)findViewById(R.id.header_layout);
		header_text = (TextView)findViewById(R.id.header_text);
		mheader_done_button = (Button)findViewById(R.id.header_done_button);
		textWheel = (WheelView) findViewById(R.id.type_or_form);
	
		textWheel.setVisibleItems(4);
		
		list = Utility.getTreatmentSummaryItemDataTypeFromJSON(activity, UtilityVariables.TREATMENT_TEXT);
		treatmentGoalType = new String[list.size()];
		// toArray fills the presized array in list order, so wheel row i shows list.get(i), which
		// is also the label saved on Done.
		treatmentGoalType = list.toArray(treatmentGoalType);
		textWheel.setViewAdapter(new TextDataWheelAdapter(this, treatmentGoalType));
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Get data via the key
			currentItem = extras.getString(UtilityVariables.KEY_CURRENT_ITEM_TEXT);
		}
		// Trimmed so surrounding spaces in the passed value do not prevent a match.
		if(currentItem!=null){
			currentItem = currentItem.trim();
		}
		// With no preselected value the wheel starts on the first option.
		if(currentItem==null || currentItem.length()==0)
		textWheel.setCurrentItem(0);
		else
		{
			// Case-insensitive match; the loop does not stop at a hit, so if two options equal
			// currentItem the later index is selected, and with no match no setCurrentItem call is
			// made here.
			for (int i=0; i<list.size(); i++) {
				if (currentItem.equalsIgnoreCase(list.get(i))) {
					textWheel.setCurrentItem(i);
				}
			}
		}
		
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
	 * Save all the data into database and display it on the summary screen
	 */
	private void saveAllDataInDatabase(){
		TreatmentSummaryDBHelper mDBHelper = new TreatmentSummaryDBHelper(this);
		// Add a treatmentSummary entry
		mDBHelper.insertEntry(new TreatmentSummary("Treatment goal", treatmentGoalType[textWheel.getCurrentItem()]));
		 
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// pos stays 0 when there are no extras or the key is absent.
			pos = extras.getInt(UtilityVariables.KEY_POSITION);
		}
		Intent treatmentsummary = new Intent(TreatmentGoalActivity.this,TreatmentSummaryActivity.class);
		treatmentsummary.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(treatmentsummary);
		finish();
	}
	
	/**
	 * Override on resume to set the header title and fonts
	 */
	@Override
	protected void onResume() {
		super.onResume(); 
					
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.TREATMENT_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
		
	}

	
	@Override
   public void onBackPressed() {
       super.onBackPressed();
       // Saves after the default back handling, so Back stores the selection just as Done does.
       saveAllDataInDatabase();
   }
}
