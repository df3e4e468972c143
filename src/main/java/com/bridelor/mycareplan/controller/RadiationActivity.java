/*
 * Edits the Radiation therapy item with three fields: type, dose and site. On save each field gets
 * the *--a/ marker, and the three are joined into one value stored under the Radiation therapy
 * label. On load that value is split into three parts and the markers are stripped. Done or Back
 * saves the value and returns to TreatmentSummaryActivity with the incoming position.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

/**
 * Radiation therapy: type, dose and site, kept as one value
 */
public class RadiationActivity extends Activity
{
    /**
     * The order type, dose, site is the order of the parts both when joining and when splitting.
     * Changing it on only one side would load each value into the wrong field.
     */
    private EditText et_type,et_dose,et_site;
    private LinearLayout header_layout;
    private TextView header_text;
    private Button mheader_done_button;
    private int pos;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.layout_radiation);
    	context=this;
    	initView();
    }

    public void initView()
    {
    	header_layout=(LinearLayout)findViewById(R.id.header_layout);
    	header_text=(TextView)findViewById(R.id.header_text);
    	mheader_done_button=(Button)findViewById(R.id.header_done_button);
    	et_type=(EditText)findViewById(R.id.et_type);
    	et_dose=(EditText)findViewById(R.id.et_dose);
    	et_site=(EditText)findViewById(R.id.et_site);
    	// Prefills before the Done listener is set, so a save always starts from the loaded
    	// values.
    	setTextInEdteTextFromDatabase();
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
    	// Each field is tagged with a marker so it can be split and stripped on load
    	String typeFieldText="*--a/"+et_type.getText().toString();
    	String doseFieldText="*--a/"+et_dose.getText().toString();
    	String siteFieldText="*--a/"+et_site.getText().toString();
    	// Example: type "External beam", dose "50 Gy" and site "Chest" go in as "*--a/External
    	// beam", "*--a/50 Gy" and "*--a/Chest", in that order.
    	String allFieldText=Utility.getAllFieldTextOfEditText(typeFieldText, doseFieldText, siteFieldText);
    	// Stored under the fixed Radiation therapy label, the same key
    	// setTextInEdteTextFromDatabase reads back.
    	dbHelper.insertEntry(new TreatmentSummary(UtilityVariables.RADIATION_TEXT,allFieldText));

    	Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
        	// pos keeps 0 when the intent has no extras or no position key.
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
		header_text.setText(UtilityVariables.RADIATION_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}

    public void setTextInEdteTextFromDatabase()
    {
    	String setTextInEditText=Utility.getTreatmentSummaryTextFromDatabase(context, UtilityVariables.RADIATION_TEXT);
    	// All three fields stay empty when the lookup gives null.
    	if(setTextInEditText!=null)
    	{
        	// Expects at least three parts. parts[1] = "*--a/50 Gy" shows as "50 Gy" in the dose
        	// field, and replace also removes any marker typed inside the text.
        	String[] parts=Utility.getTreatmentSummarySplitText(context, setTextInEditText);
        	et_type.setText(parts[0].replace("*--a/", ""));
        	et_dose.setText(parts[1].replace("*--a/", ""));
        	et_site.setText(parts[2].replace("*--a/", ""));
    	}
    }

    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes the activity, but this line still runs, so the fields are
		// saved and the summary screen opened.
		saveAllDataInDatabase();
	}
}
