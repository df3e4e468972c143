/*
 * Lets the user pick one response type from a scroll wheel whose entries come from JSON data that
 * Utility reads for the response section. The wheel starts on the item passed in as the current
 * text, matched ignoring case after trimming, or on the first item when none is given. Done or
 * back stores the selected entry under the "Response" label, then reopens TreatmentSummaryActivity
 * at the received list position and finishes.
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

public class ResponseActivity extends Activity
{
    private LinearLayout header_layout;
    private TextView header_text;
    private Button mheader_done_button;
    private Context context;
    private List<String> list= new ArrayList<String>();
    private Activity activity;
    private WheelView textWheel;
    /**
     * Array copy of list; wheel indexes map straight into it, so saving reads responseType at the
     * wheel's current index.
     */
    private String[] responseType;
    private int pos;
    private String currentItem;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity=this;
        context=this;
    	initViews();
    }
    
    private void initViews()
	{
    	setContentView(R.layout.layout_text_wheel);
    	header_layout=(LinearLayout)findViewById(R.id.header_layout);
    	header_text=(TextView)findViewById(R.id.header_text);
    	mheader_done_button=(Button)findViewById(R.id.header_done_button);
    	textWheel=(WheelView)findViewById(R.id.type_or_form);
		// Four rows of the wheel are shown at once.
		textWheel.setVisibleItems(4);
		
		list=Utility.getTreatmentSummaryItemDataTypeFromJSON(activity,UtilityVariables.RESPONSE_TEXT);
		responseType=new String[list.size()];
		// toArray fills the pre-sized array, giving the adapter the same order as list.
		responseType = list.toArray (responseType);
		textWheel.setViewAdapter(new TextDataWheelAdapter(ResponseActivity.this,responseType));
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			currentItem=bundle.getString(UtilityVariables.KEY_CURRENT_ITEM_TEXT);
		}
		if(currentItem!=null)
		{
			currentItem=currentItem.trim();
		}
		
		// An empty or whitespace-only string is treated like no value and selects index 0.
		if(currentItem!=null && currentItem.length()!=0)
		{
			// The loop does not stop at a match, so when several entries equal the text ignoring
			// case, the last one is selected; with no match, setCurrentItem is not called here.
			for(int i=0;i<list.size();i++)
			{
				if(currentItem.equalsIgnoreCase(list.get(i)))
				{
					textWheel.setCurrentItem(i);
				}
			}
		}
		else
		{
			textWheel.setCurrentItem(0);
		}
		setClickListener();
	}
    
    private void setClickListener()
	{
    	mheader_done_button.setOnClickListener(new setClickListener());
	}
    
	private class setClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if(v==mheader_done_button)
			{
				saveAllDataInDatabase();
			}
		}
	}
    
    private void saveAllDataInDatabase()
    {
    	TreatmentSummaryDBHelper dbHelper=new TreatmentSummaryDBHelper(this);
    	// Saves the displayed text of the selected row, not its index.
    	dbHelper.insertEntry(new TreatmentSummary("Response",responseType[textWheel.getCurrentItem()]));
    	
    	Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
        	// With no extras or no position key, pos remains 0.
        	pos=bundle.getInt(UtilityVariables.KEY_POSITION);
        }
    	Intent intent=new Intent(this,TreatmentSummaryActivity.class);
		intent.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(intent);
		finish();
    }
    
    @Override
	protected void onResume()
	{
		super.onResume();
		header_layout.setVisibility(View.VISIBLE);
		header_text.setText(UtilityVariables.RESPONSE_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}
    
    @Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Back saves the current selection the same way Done does.
		saveAllDataInDatabase();
	}
    
}
