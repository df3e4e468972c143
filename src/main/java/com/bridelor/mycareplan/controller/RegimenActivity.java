/*
 * Edits a regimen entry made of three free-text fields (name, description, comment), which are
 * stored together as one treatment summary record. On creation the stored text is split and the
 * marker prefix is removed from each part to fill the fields. Saving reverses this: each field is
 * prefixed, the three are joined through Utility, and the result is inserted under the "Regimen"
 * label. Both the Done button and the back key save, then open TreatmentSummaryActivity with the
 * list position this screen was started with, and finish.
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

public class RegimenActivity extends Activity
{
    private EditText et_name,et_description,et_comment;
    private LinearLayout header_layout;
    private TextView header_text;
    private Button mheader_done_button;
    /**
     * List position received in the launching intent and handed back to the summary screen; it
     * stays 0 when no extras are present.
     */
    private int pos;
    private Context context;
    /**
     * allFieldText holds the joined, marked-up text of all three fields, built at save time.
     */
    private String setTextInEditText,allFieldText;
    private String[] parts;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.layout_regimen);
    	context=this;
    	initView();
    }
    
    public void initView()
    {
    	header_layout=(LinearLayout)findViewById(R.id.header_layout);
    	header_text=(TextView)findViewById(R.id.header_text);
    	mheader_done_button=(Button)findViewById(R.id.header_done_button);
    	et_name=(EditText)findViewById(R.id.et_name);
    	et_description=(EditText)findViewById(R.id.et_description);
    	et_comment=(EditText)findViewById(R.id.et_comment);
    	// The views must be looked up before this call, because the loaded text is written
    	// straight into them.
    	setTextInEdteTextFromDatabase();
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
    	// Each field is tagged with a marker so it can be split and stripped on load
    	String nameFieldText="*--a/"+et_name.getText().toString();
    	String descFieldText="*--a/"+et_description.getText().toString();
    	String commentsFieldText="*--a/"+et_comment.getText().toString();
    	// The combined string is what setTextInEdteTextFromDatabase later splits into three parts,
    	// in name, description, comment order.
    	allFieldText=Utility.getAllFieldTextOfEditText(nameFieldText, descFieldText, commentsFieldText);
    	dbHelper.insertEntry(new TreatmentSummary("Regimen",allFieldText));
    	
    	// The position is read here rather than in onCreate; with no extras, or no position key, 0
    	// is passed on.
    	Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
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
		// The header is reapplied on every resume, so it is set again after returning from another
		// screen.
		header_text.setText(UtilityVariables.REGIMEN_TEXT);
		FontHelper.applyBoldFont(context, header_text);
		FontHelper.applyBoldFont(context, mheader_done_button);
	}
    
    public void setTextInEdteTextFromDatabase()
    {
    	setTextInEditText=Utility.getTreatmentSummaryTextFromDatabase(context, UtilityVariables.REGIMEN_TEXT);
    	// With no stored text, the three fields keep the layout's default content.
    	if(setTextInEditText!=null)
    	{
        	// Relies on the split giving at least three entries, indexed as name, description and
        	// comment.
        	parts=Utility.getTreatmentSummarySplitText(context, setTextInEditText);
        	if(parts[0]!=null)
        	{
        		String part0=parts[0].replace("*--a/", "");
        		et_name.setText(part0);
        	}
        	if(parts[1]!=null)
        	{
        		String part1=parts[1].replace("*--a/", "");
        		et_description.setText(part1);
        	}
        	if(parts[2]!=null)
        	{
        		String part2=parts[2].replace("*--a/", "");
        		et_comment.setText(part2);
        	}
        	
    	}
    }
    
    @Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Back also saves and opens the summary screen, so leaving by back writes the current
		// field contents.
		saveAllDataInDatabase();
	}
}
