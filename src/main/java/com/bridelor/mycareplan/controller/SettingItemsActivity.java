/*
 * Shows one settings document as a list of titles and descriptions, chosen by an integer header
 * code from the launching intent. initView maps the code to a header string and two string arrays,
 * and SettingItemListAdapter receives both arrays plus the code. The screen reuses the settings
 * layout with dividers removed and the Done button hidden.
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
import com.bridelor.mycareplan.adapters.SettingItemListAdapter;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.UtilityVariables;

public class SettingItemsActivity extends Activity
{
	private ListView mList;
	private LinearLayout header_layout;
	private TextView header_text;
	private Button mheader_done_button;
	private String[] data,data_description;
	private Context context;
    /**
     * Header code from the intent; it is 0 when there are no extras or no key.
     */
    private int mheadertext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=this;
		Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
        	// Read before initView, which depends on it to pick the content.
        	mheadertext=bundle.getInt(UtilityVariables.KEY_HEADER_TEXT);
        }
        
		initView();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		FontHelper.applyBoldFont(context, header_text);
	}

	private void initView() 
	{
		setContentView(R.layout.layout_setting);
		mList = (ListView)findViewById(R.id.listview_setting);
		// A zero divider height hides the separators between entries.
		mList.setDividerHeight(0);
		header_layout=(LinearLayout)findViewById(R.id.header_layout);
		mheader_done_button=(Button)findViewById(R.id.header_done_button);
		mheader_done_button.setVisibility(View.INVISIBLE);
		header_text=(TextView)findViewById(R.id.header_text);
		header_layout.setVisibility(View.VISIBLE);

		// 1 = privacy statement, 2 = EULA, 3 = software copyright
		if(mheadertext==1)
		{
			header_text.setText(getResources().getString(R.string.privacy));
			data=getResources().getStringArray(R.array.setting_sections_privacy_statement_title);
			data_description=getResources().getStringArray(R.array.setting_sections_privacy_statement_description);
		}
		// The checks are separate ifs, but the values exclude each other, so at most one branch
		// runs.
		if(mheadertext==2)
		{
			header_text.setText(getResources().getString(R.string.eula));
			data=getResources().getStringArray(R.array.setting_sections_eula_title);
			data_description=getResources().getStringArray(R.array.setting_sections_eula_description);
		}
		if(mheadertext==3)
		{
			header_text.setText(getResources().getString(R.string.software_copyright));
			data=getResources().getStringArray(R.array.setting_sections_copyright_title);
			data_description=getResources().getStringArray(R.array.setting_sections_copyright_description);
		}
		// For any code other than 1, 2 or 3, data and data_description are still null and no
		// header text is set when they are passed to the adapter.
		SettingItemListAdapter adapter=new SettingItemListAdapter(this, data, data_description,mheadertext);
		mList.setAdapter(adapter);
		
	}
}
