/*
 * Shows the top-level settings list, with section names taken from the setting_sections string
 * array and rendered by SettingListAdapter. The header shows the app name and the Done button is
 * hidden; this screen has no save step.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.SettingListAdapter;
import com.bridelor.mycareplan.utility.FontHelper;

public class SettingActivity extends Activity
{
	private ListView mList;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=this;
		// initView sets the content view and finds mList, so it must run before the adapter is
		// attached.
		initView();

		String[] data=getResources().getStringArray(R.array.setting_sections);
		SettingListAdapter adapter=new SettingListAdapter(this, data);
		mList.setAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Only the header font is reapplied here; the header text is set once, in initView.
		FontHelper.applyBoldFont(context, header_text);
	}

	private void initView() 
	{
		setContentView(R.layout.layout_setting);
		mList = (ListView)findViewById(R.id.listview_setting);
		header_layout=(LinearLayout)findViewById(R.id.header_layout);
		mheader_done_button=(Button)findViewById(R.id.header_done_button);
		// INVISIBLE, unlike GONE, keeps the button's space, so the header layout's spacing is
		// unchanged.
		mheader_done_button.setVisibility(View.INVISIBLE);
		header_text=(TextView)findViewById(R.id.header_text);
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(getResources().getString(R.string.app_name));
	}
}
