/*
 * Edits the serious toxicities note as a single free-text field. On creation the field is filled
 * with the text Utility reads for the serious toxicities section. Done or back stores the field
 * text unchanged under the "Serious toxicities" label, then opens TreatmentSummaryActivity with
 * the list position from the launching intent and finishes.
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

public class SeriousToxicitiesActivity extends Activity
{
    private EditText et_serious_toxicities;
    private LinearLayout header_layout;
    private TextView header_text;
    private Button mheader_done_button;
    private int pos;
    private Context context;
    /**
     * Text loaded for this section; unlike the regimen screen, it holds a single value with no
     * marker and no splitting.
     */
    private String setTextInEditText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.layout_serious_toxicities);
    	context=this;
    	initView();
    }
    
    public void initView()
    {
    	header_layout=(LinearLayout)findViewById(R.id.header_layout);
    	header_text=(TextView)findViewById(R.id.header_text);
    	mheader_done_button=(Button)findViewById(R.id.header_done_button);
    	et_serious_toxicities=(EditText)findViewById(R.id.et_serious_toxicities);
        // Must follow the findViewById calls, since it writes into et_serious_toxicities.
        setTextFromDatabase();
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
    	String seriousToxicitiesFieldText=et_serious_toxicities.getText().toString();
    	// The raw field text is stored, including an empty string when the field is blank.
    	dbHelper.insertEntry(new TreatmentSummary("Serious toxicities",seriousToxicitiesFieldText));
    	
    	Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
        	// pos stays 0 when there are no extras or no position key.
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
		// The header is set on every resume, so it is restored after returning from another
		// screen.
		header_text.setText(UtilityVariables.SERIOUS_TOXICITIES_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}
    
    public void setTextFromDatabase()
    {
    	setTextInEditText=Utility.getTreatmentSummaryTextFromDatabase(context, UtilityVariables.SERIOUS_TOXICITIES_TEXT);
    	// A null result leaves the field empty, since TextView treats null text as empty.
    	et_serious_toxicities.setText(setTextInEditText);
    }
    @Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Back goes through the same save and navigation as Done.
		saveAllDataInDatabase();
	}
}
