/*
 * Shows the welcome screen with an app description, a privacy link and a start button, and sends
 * taps to a browser or to the main menu. onCreate removes the title bar and then initView sets the
 * layout, finds the views and attaches the click handler. onResume reapplies the fonts each time
 * the screen comes back. The options menu opens the settings screen.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.utility.FontHelper;

public class GettingStartedActivity extends Activity {
	private Context mContext;
	private TextView mPrivacyLink;
	private TextView app_description;
	private Button mStartYourCarePlan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before initView calls setContentView, because Android
		// throws if a window feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fonts are applied after onCreate has run initView, which fills mContext and the view
		// fields that these calls need.
		FontHelper.applyBoldFont(mContext, mPrivacyLink);
		FontHelper.applyBoldFont(mContext, mStartYourCarePlan);
		FontHelper.applyFont(mContext, app_description);
	}

	private void initView() {
		setContentView(R.layout.layout_getting_started);
		mContext = this;
		mPrivacyLink = (TextView) findViewById(R.id.privacy);
		app_description = (TextView) findViewById(R.id.app_description);
		mStartYourCarePlan = (Button) findViewById(R.id.start_your_care_plan);
		mPrivacyLink.setOnClickListener(new ClickListener());
		mStartYourCarePlan.setOnClickListener(new ClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.getting_started, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true when the settings item is handled here; any other item id is passed to the
		// framework, and its answer is returned.
		boolean bFlag = true;
		switch (item.getItemId()) {
		case R.id.action_settings:
			Intent myIntent = new Intent(mContext, SettingActivity.class);
			startActivity(myIntent);
			break;
		default:
			bFlag = super.onOptionsItemSelected(item);
			break;
		}
		return bFlag;
	}

	/**
	 * One handler serves both views and compares the clicked view by identity with the stored
	 * fields, so a click from any other view does nothing.
	 */
	public class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == mPrivacyLink) {
				try {
					String url = "http://www.privacy-host.example/mobile-privacy-statement";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					mContext.startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							mContext,
							"No application can handle this request, Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}

			if (v == mStartYourCarePlan) {
				Intent intent = new Intent(mContext, MainMenuActivity.class);
				startActivity(intent);
			}
		}

	}

}
