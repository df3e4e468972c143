/*
 * Lets the user pick a diagnosis date on three wheels and stores it as a "Diagnosis Date" summary
 * in the form "Month D, YYYY". The intent's current item is parsed in that same form to preselect
 * the wheels. The year wheel spans 100 years either side of the current year, with index 100 as
 * this year. Any wheel change recomputes the day wheel's length for the chosen month and year.
 * Done and back both save, then reopen TreatmentSummaryActivity at the passed list position.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.DateArrayAdapter;
import com.bridelor.mycareplan.adapters.DateNumericAdapter;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.UtilityVariables;
import com.bridelor.mycareplan.widget.OnWheelChangedListener;
import com.bridelor.mycareplan.widget.WheelView;

import java.util.Calendar;

public class DiagnosisDateActivity extends Activity {

	private WheelView mMonth;
	String[] mMonths ;
	private WheelView mDay;
	private WheelView mYear;
	/**
	 * The 1-based day of month that gets saved, kept in step with the day wheel by updateDays and
	 * setCurrentDate.
	 */
	private 	int mCurrentDay;
	private Context context;
	private TextView header_text;
	private int pos;
	private Button mheader_done_button;
	private String currentItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;

		initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		header_text.setText(getResources().getString(R.string.diagnosis_date_text));
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}
	private void initViews() {

		setContentView(R.layout.layout_diagnosis_date);
		Bundle extras = getIntent().getExtras(); 
		if(extras != null) {
			currentItem =  extras.getString(UtilityVariables.KEY_CURRENT_ITEM_TEXT);
		}
		
		header_text 		= (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) 	 findViewById(R.id.header_done_button);
		setCurrentDate();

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
		// The year wheel starts 100 years before the current year
		int  setCurentYear = mYear.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - 100;
		// The month wheel index is 0-based; the +1 here is undone by the -1 when indexing mMonths
		// below.
		int  setCurrentMont = mMonth.getCurrentItem()+1;
		int setCurrentDays = mCurrentDay;
		
		TreatmentSummaryDBHelper mDb = new TreatmentSummaryDBHelper(this);
		// E.g. month item 2, day 5 and year item 100 give "March 5, Y", where Y is the current
		// year.
		mDb.insertEntry(new TreatmentSummary("Diagnosis Date",mMonths[setCurrentMont-1]+" "+setCurrentDays+", "+setCurentYear));
		
		Bundle extras = getIntent().getExtras(); 
		if(extras != null) {

			pos =  extras.getInt(UtilityVariables.KEY_POSITION);
		}
		Intent i = new Intent(DiagnosisDateActivity.this,TreatmentSummaryActivity.class);
		i.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(i);
		finish();
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// The day is set to 1 so that a current day such as the 31st cannot roll the date into the
		// next month before the maximum is read.
		calendar.set(calendar.get(Calendar.YEAR) - 100 + year.getCurrentItem(), month.getCurrentItem(), 1);

		// Days in the selected month; February gives 28 or 29 depending on the selected year.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1));
		// Clamps the kept day to the new month; e.g. day 31 selected and then April chosen gives
		// min(30, 31) = 30.
		mCurrentDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(mCurrentDay - 1, true);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		saveAllDataInDatabase();

	}

	/**
	 * Wheel index counter for the year loop; on each pass it equals i - (curYear - 100).
	 */
	private int currentYear=0;

	private void setCurrentDate(){
		Calendar calendar = Calendar.getInstance();

		final wheelListener listener = new wheelListener();

		mMonth = (WheelView) findViewById(R.id.month);
		mYear = (WheelView) findViewById(R.id.year);
		mDay = (WheelView) findViewById(R.id.day);

		//Month picker
		int curMonth = calendar.get(Calendar.MONTH);
		mMonths = new String[] { "January", "February", "March", "April",
				"May", "June", "July", "August", "September", "October",
				"November", "December" };

		mMonth.setViewAdapter(new DateArrayAdapter(this, mMonths, curMonth));
		// currentItem is expected in the saved form "Month D, YYYY"; without it the wheels start
		// at today.
		if(currentItem!=null && !currentItem.equalsIgnoreCase("") )
		{
			for(int i=0; i<mMonths.length;i++){

				// The first space-separated token is the month name, compared case-insensitively.
				if(currentItem.split(" ")[0].equalsIgnoreCase(mMonths[i])){
					mMonth.setCurrentItem(i);
				}
			}
		}
		else
			mMonth.setCurrentItem(curMonth);
		
		mMonth.addChangingListener(listener); 

		//Year picker
		int curYear = calendar.get(Calendar.YEAR);
		// With current year Y, index 0 is Y-100 and index 100 is Y.
		mYear.setViewAdapter(new DateNumericAdapter(this,
				curYear - 100, curYear + 100, 100));
		
		if(currentItem!=null && !currentItem.equalsIgnoreCase("") )
		{
			// Covers Y-100 up to Y+99; currentYear advances in step with i.
			for(int i = curYear - 100; i< curYear + 100; i++) 
			{
				// With commas removed, "March 5, Y" splits into month, day and year, so token 2 is
				// the year.
				if(currentItem.replace(",", "").split(" ")[2].equalsIgnoreCase(String.valueOf(i))){
					mYear.setCurrentItem(currentYear);
				}
				currentYear++;
			}
		}
		else
			mYear.setCurrentItem(100);
		
		mYear.addChangingListener(listener);

		//Day Picker	
		updateDays(mYear, mMonth, mDay);
		// updateDays has just sized the day wheel for the restored month and year before the saved
		// day is applied.
		if(currentItem!=null && !currentItem.equalsIgnoreCase("") )
		{
			for(int i=1;i<=31;i++)
			{
				// Token 1 is the day number; matching it sets both the wheel item and mCurrentDay.
				if(currentItem.replace(",", "").split(" ")[1].equalsIgnoreCase(String.valueOf(i))){
					mDay.setCurrentItem(i-1);
					mCurrentDay = i;
				}
			}
		}
		else{
			mDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
			mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);	
		}
	
		mDay.addChangingListener(listener);

	}
	public class wheelListener implements OnWheelChangedListener {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// All three wheels share this listener, so a day change also refreshes mCurrentDay.
			updateDays(mYear, mMonth, mDay);
		}
	}






}
