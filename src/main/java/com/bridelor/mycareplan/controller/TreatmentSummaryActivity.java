package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.TreatmentSummaryListAdapter;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles all the functionality and values to display the values and data of treatment summary
 *
 */
public class TreatmentSummaryActivity extends Activity{
	
	/**
	 * Summary list screen. It is reached from each edit screen with the row position to scroll to.
	 */
	private Context context;
	private Activity act;
	private LinearLayout header_layout;
	private Button mheader_done_button;
	private TextView header_text;
	private ListView mTreatmentList;
	private int pos;
	private List<String> list;
	/**
	 * Initialize all the views, set adapter to the list and track the 
	 * first visible item while scrolling.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = this;
		act = this;
		initView();
	}
	
	/**
	 * override onResume to set the header title and fonts. 
	 */
	@Override
	protected void onResume() {
		super.onResume(); 
		
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.TREATMENT_SUMMARY_TEXT);
		FontHelper.applyBoldFont(context, mheader_done_button);
		FontHelper.applyBoldFont(context, header_text);
		
	}
	
	private void initView(){
		// requestWindowFeature in onCreate has already run before this call, as Android requires.
		setContentView(R.layout.layout_treatment_summary);
		list = new ArrayList<String>();
		header_layout = (LinearLayout)findViewById(R.id.header_layout);
		header_text = (TextView)findViewById(R.id.header_text);
		mheader_done_button = (Button)findViewById(R.id.header_done_button);
		mTreatmentList = (ListView) findViewById(R.id.treatment_list);
		
		//get the summary entries
		list = Utility.getTreatmentSummaryDataFromJSON(act);
	
		TreatmentSummaryListAdapter mAdapter = new TreatmentSummaryListAdapter(this, list);
		mTreatmentList.setAdapter(mAdapter);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Get data via the key
			pos = extras.getInt(UtilityVariables.KEY_POSITION);
			Utility.Logger_d("Position: "+pos);
			// This runs after setAdapter so the position refers to rows already in the list. It
			// happens only when extras exist; a missing key gives 0.
			mTreatmentList.setSelection(pos);
		}
		/**
		 * set a scroll listener so we keep the first visible item
		 */
		mTreatmentList.setOnScrollListener(new AbsListView.OnScrollListener(){
		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		    }

		    //save the index of the topmost visible item
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem,
		            int visibleItemCount, int totalItemCount){
		    	// This is updated on every scroll callback, not only when scrolling stops.
		    	firstVisible = firstVisibleItem;
		    	Utility.Logger_d("firstVisibleItem: "+firstVisible);
		    }

		});
		setClickListener();		
	}
	
	private void setClickListener(){
		//set listener for the done button
		mheader_done_button.setOnClickListener(new setClickListener());
	}
	
	/**
	 * class for implementation of oncClickListener 
	 *
	 */
	private class setClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v == mheader_done_button){
				// Done and Back both open the main menu and finish this screen, so it is not left
				// behind the menu.
				Intent mainmenu = new Intent(context,MainMenuActivity.class);
				startActivity(mainmenu);
				finish();
			}
		}
		
	}
	
	/**
	 * Index of the topmost visible row. Because it is static, it outlives this activity and is
	 * shared by every instance.
	 */
	public static int firstVisible;
	
	@Override
	public void onBackPressed() {
	    // super.onBackPressed already finishes this activity; the main menu is still started after
	    // it.
	    super.onBackPressed();
	    Intent mainmenu = new Intent(context,MainMenuActivity.class);
		startActivity(mainmenu);
		finish();
	}
}
