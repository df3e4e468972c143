/*
 * Shows the splash layout for two seconds, then opens GettingStartedActivity and finishes itself,
 * so back from the next screen does not return here. The delayed runnable is kept in a field so
 * onDestroy can cancel it.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.bridelor.mycareplan.R;

public class SplashScreenActivity extends Activity
{
	private Context mContext;
	/**
	 * Created with the activity on the main thread, so the posted runnable runs on the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable mOpenGettingStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_splash_screen);
		mContext= this;

		// The delay is 2*1000 = 2000 ms; the runnable is assigned to mOpenGettingStarted in the
		// same expression so it can be removed later.
		mHandler.postDelayed(mOpenGettingStarted = new Runnable() {
			@Override
			public void run() {
				Intent mainIntent = new Intent(mContext, GettingStartedActivity.class);
				SplashScreenActivity.this.startActivity(mainIntent);
				SplashScreenActivity.this.finish();
			}
		}, 2*1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a user who left with back within the delay does not get the next screen
		mHandler.removeCallbacks(mOpenGettingStarted);
	}
}
