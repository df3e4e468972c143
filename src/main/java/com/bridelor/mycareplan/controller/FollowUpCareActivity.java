/*
 * Shows the follow-up care items read from JSON in a list, scrolled to the position passed in the
 * intent. As the user scrolls, the first visible row is recorded in a static field. Done and back
 * both open MainMenuActivity and finish without saving anything from this screen.
 */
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
import com.bridelor.mycareplan.adapters.FollowUpCareListAdapter;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.util.ArrayList;
import java.util.List;

public class FollowUpCareActivity extends Activity {

	private Context context;
	private Activity act;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private ListView mFollowUpCareList;
	private List<String> list;
	private int pos;
	/**
	 * Static, so the value is shared by all instances and outlives this one; it is rewritten on
	 * every onScroll callback.
	 */
	public static int firstVisible=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		act = this;
		context = this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.FOLLOUPCARE_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}

	private void initView() {
		// Replaced by the JSON result further down.
		list = new ArrayList<String>();
		setContentView(R.layout.layout_treatment_summary);

		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		header_layout 		= (LinearLayout) findViewById(R.id.header_layout);	
		header_text 		= (TextView) findViewById(R.id.header_text);	
		mFollowUpCareList   = (ListView) findViewById(R.id.treatment_list);

		list = Utility.getFolloUpcareDataFromJSON(act);
		FollowUpCareListAdapter mListAdapter = new FollowUpCareListAdapter(FollowUpCareActivity.this, list);
		mFollowUpCareList.setAdapter(mListAdapter);

		Bundle extras = getIntent().getExtras();
		if(extras != null) {

			pos =  extras.getInt(UtilityVariables.KEY_POSITION);
			// Called after setAdapter so the list has rows to move to.
			mFollowUpCareList.setSelection(pos);
		}

		mFollowUpCareList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				firstVisible = firstVisibleItem;
				Utility.Logger_d("firstVisibleItem: "+firstVisible);
			}
		});
		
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
				Intent i = new Intent(context,MainMenuActivity.class);
				startActivity(i);
				finish();
			}

		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, and then the main menu is started.
		super.onBackPressed();
		Intent i = new Intent(context,MainMenuActivity.class);
		startActivity(i);
		finish();
	}


}
