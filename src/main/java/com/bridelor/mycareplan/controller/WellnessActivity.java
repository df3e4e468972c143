/*
 * Shows the wellness switches with a free-text comment and saves both as one "Wellness" treatment
 * summary entry. The switch list comes from WellnessDBHelper. On first use, when that table is
 * empty, it is built from the follow-up-care switch rows of the bundled JSON asset and stored. Any
 * earlier Wellness summary text is parsed back into the comment box by skipping the names of
 * switches that are on. Done or Back writes the switch states back, inserts the joined summary
 * text and opens FollowUpCareActivity with the received list position.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.WellnessListAdapter;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.database.WellnessDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that handles the wellness assessment screen
 *
 */
public class WellnessActivity extends Activity {
	private TextView mComment;
	private Button mdone_button;
	private TextView health_assessment;
	private ListView mDisordersList;
	private WellnessDBHelper mDBHelper;
	private TreatmentSummaryDBHelper mTreatmentDBHelper;
	private WellnessListAdapter mAdapter;
	private Context context;
	private List<HealthAssessment> mAssessmentList=new ArrayList<HealthAssessment>();
	private String myjsonstring;
	private String  commentText;
	private List<HealthAssessment> list;
	private int pos;

	List<TreatmentSummary> mSummaryList;
	
	EditText et_wellness_comment;
	/**
	 * Accumulates the summary text in getAllText; starts empty.
	 */
	private String fullText="";
	
	/**
	 * Set the adapter to the list.
	 * override on create method to initialize the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context= this;
        initViews();  
        // mAdapter is created at the end of initViews, so initViews must run before this line.
        mDisordersList.setAdapter(mAdapter);
    }

    /**
     * On resume set the title and fonts.
     * 
     */
    @Override
    protected void onResume() {
    	super.onResume(); 
    	
    	health_assessment.setText(UtilityVariables.WELLNESS_TEST);
		FontHelper.applyBoldFont(context, health_assessment);
		FontHelper.applyBoldFont(context, mdone_button);

    }
    /**
     * Initialize the views and take the data from the database, or from JSON if the database is empty.
     * Fill the comment with the text saved in the summary and create the adapter.
     * 
     */
    private void initViews(){
    	list =new ArrayList<HealthAssessment>();

    	setContentView(R.layout.layout_wellness_assessment);
        
        mComment = (TextView)findViewById(R.id.comment);
        et_wellness_comment = (EditText)findViewById(R.id.et_wellness_comment);
        mdone_button = (Button)findViewById(R.id.done_button);
        health_assessment = (TextView)findViewById(R.id.health_assessment);
        mDisordersList = (ListView)findViewById(R.id.disorderlist);
       
        mDBHelper = new WellnessDBHelper(this);
    	mAssessmentList = mDBHelper.getAllEntries();
    	// The empty branch keeps existing rows as they are; only a null or empty result triggers
    	// seeding from the JSON asset.
    	if(mAssessmentList!=null && mAssessmentList.size()!=0){
    	}
    	else{
    		mAssessmentList = getAssessmentDataFromJSON();
    		mDBHelper.insertData(mAssessmentList);
    	}
    	
    	
    	mTreatmentDBHelper = new TreatmentSummaryDBHelper(context);
    	mSummaryList =  mTreatmentDBHelper.getAllEntries();
    	
    	for(int i=0; i<mSummaryList.size(); i++){
    		// Only summary rows typed "Wellness" feed the comment box; if several exist, each
    		// overwrites the box in turn, so the last one wins.
    		if(mSummaryList.get(i).getSummaryType().equalsIgnoreCase("Wellness")){
    			if(mSummaryList.get(i).getDescription().contains(",")){
    				// the comment follows the switches that are on, each saved with ", "
    				int startindex = 0;
    				// Each switch that is on was saved as its name plus ", ", so skipping name
    				// length plus two per switch lands on the comment. With "Anxiety" and
    				// "Fatigue" on, startindex is 9 + 9 = 18, and "Anxiety, Fatigue, walk daily"
    				// yields "walk daily". This relies on the stored switch states matching those
    				// at the time the summary was written.
    				for(HealthAssessment assessment : mAssessmentList){
    					if(assessment.getIsDisorder()) startindex += assessment.getDisorder().length() + 2;
    				}
    				
    				String comment = mSummaryList.get(i).getDescription().substring(startindex);
    				Utility.Logger_d("comment: "+comment);
    				if(commentText!=null){
    					et_wellness_comment.setText(commentText);
    				}
    				else{
	    				// A bare "My" is the placeholder getAllText appends when switches are on
	    				// but no comment was typed, so it is shown as an empty box.
	    				if(comment.equals("My")){
	    					comment = comment.replace("My", "");
	    					et_wellness_comment.setText(comment);
	    				}
	    				else{
	    					et_wellness_comment.setText(comment);
	    				}
    				}
    			}
    			else{
    				if(commentText!=null){
    					et_wellness_comment.setText(commentText);
    				}
    				else{
    					// With no comma, the whole description is taken as the comment, as when
    					// only a comment was saved with no switches on.
    					et_wellness_comment.setText(mSummaryList.get(i).getDescription());
    					}
    			}
        				
    		}
    	}
    	
    	mAdapter = new WellnessListAdapter(this, mAssessmentList);        
        setClickListener();
        
        et_wellness_comment.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// root view of the layout of this activity
				final View activityRootView = findViewById(R.id.linear_parent);
				// Registered on first touch. Each layout pass compares the window height with this
				// root's height to judge whether the soft keyboard is showing, and hides the
				// comment label while it is.
				activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				      new ViewTreeObserver.OnGlobalLayoutListener() {
				     @Override
				     public void onGlobalLayout() {
				            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
				            Utility.Logger_d("heightDiff: "+heightDiff);
				            if (heightDiff > 100) { 
				                // if more than 100 pixels, its probably a keyboard...
				            	mComment.setVisibility(View.GONE);
				            }
				            else{
				            	mComment.setVisibility(View.VISIBLE);
				            }	
				      }
				 });
				v.setOnTouchListener(null); // the layout listener is needed once
				// Returning false leaves the touch unconsumed, so the EditText still handles it
				// normally.
				return false;
			}
		});
        
    } 
    
    /**
	 * Implement OnClickListener only for done button
	 *
	 */
    private class setClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v == mdone_button){
				saveAllDataInDatabase();
			}
			
		}
	}
    
    /**
     * set the click listeners of done button.
     */
    private void setClickListener(){
    	mdone_button.setOnClickListener(new setClickListener());    	
    }
    
    /**
     * Save the status of the toggles in the database.
     * Create fullText and set the text for summary.
     * 
     */
    private void saveAllDataInDatabase(){
    	// getStatus supplies the toggle states held by the adapter; they are written to the
    	// wellness table, and the summary text is then built from the same list.
    	List<HealthAssessment> assessmentSummary = mAdapter.getStatus();
    	mDBHelper = new WellnessDBHelper(this);
    	mDBHelper.updateEntries(assessmentSummary);
    	
		TreatmentSummaryDBHelper mDBHelper = new TreatmentSummaryDBHelper(this);
		
		// Builds the text that initViews later parses back into the switch names and comment.
		fullText = getAllText(assessmentSummary);
		
		// Add a treatmentSummary entry
		mDBHelper.insertEntry(new TreatmentSummary("Wellness", fullText));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pos = extras.getInt(UtilityVariables.KEY_POSITION);
		}
		// Continues to FollowUpCareActivity rather than the summary, passing on the same position
		// (0 when it is absent).
		Intent followupcare = new Intent(WellnessActivity.this,FollowUpCareActivity.class);
		followupcare.putExtra(UtilityVariables.KEY_POSITION, pos);
		startActivity(followupcare);
		finish();
    }

    

    
    /**
     * Get the list of disorders using JSON.
     * return the list of health assessment
     */

	private List<HealthAssessment> getAssessmentDataFromJSON() {

		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {

			// Lines are appended without their line breaks, so the asset is parsed as one joined
			// string.
			br = new BufferedReader(new InputStreamReader(getAssets().open("mycareplan.txt")));
			String temp;
			while ((temp = br.readLine()) != null) {
				sb.append(temp);
			}
		} catch (IOException e) {
			 e.printStackTrace();
		}

		finally {
			try {
				br.close(); // stop reading
			} catch (IOException e) {
				 e.printStackTrace();
			}
		}

		myjsonstring = sb.toString();
		try {
			// Expects a top-level object whose "mycareplan" array holds entries with Label,
			// Section and DataType. A missing key throws JSONException, which is printed and ends
			// the loop, keeping the entries already added.
			JSONObject array = new JSONObject(myjsonstring);
			JSONArray json=array.getJSONArray("mycareplan");
			for(int i=0;i<json.length();i++)
			{	    	// loop to get all the content of JSON array 

				JSONObject c=json.getJSONObject(i);
				String Label=c.getString("Label");
				String Section=c.getString("Section");
				String DataType=c.getString("DataType");

				// Only switch-type rows of the follow-up care section become wellness items,
				// matched ignoring case.
				if((Section.equalsIgnoreCase(UtilityVariables.FOLLOUPCARE_TEXT)&&((DataType.equalsIgnoreCase(UtilityVariables.SWITCH_TEXT))))){

					list.add(getObject(Label));
				}
			}

		} catch (JSONException e) {
			 e.printStackTrace();
		}

			if (list.size() > 0) {
		        // Sorted by disorder name with String.compareTo, which is case-sensitive, so names
		        // starting in uppercase sort before lowercase ones.
		        Collections.sort(list, new Comparator<HealthAssessment>() {
		            @Override
		            public int compare(final HealthAssessment object1, final HealthAssessment object2) {
		                return object1.getDisorder().compareTo(object2.getDisorder());
		            }
		        });
		    }
		return list;
    }


	private HealthAssessment getObject(String object)
	{
		return new HealthAssessment(object);
	}
	/**
	 * Return the complete string of text for the summary. 
	 * we take fullText and add the comment into it
	 * If the Comments are not added, ',My' is added at the end
	 * 
	 * 
	 */
	public String getAllText(List<HealthAssessment> assessmentSummary){
		
		// Names of switches that are on are joined with ", " in list order, for example "Anxiety,
		// Fatigue".
		for(int i=0; i<assessmentSummary.size(); i++){
			if(assessmentSummary.get(i).getIsDisorder()){
				if(fullText!=null && !fullText.equalsIgnoreCase("")){
					fullText = fullText + ", " + assessmentSummary.get(i).getDisorder();
				}
				else{
					fullText = assessmentSummary.get(i).getDisorder();
				}
			}
		}
		String commentText = et_wellness_comment.getText().toString();
		if(commentText!=null && !commentText.equalsIgnoreCase("")){		
			if(fullText!=null && !fullText.equalsIgnoreCase("")){
				fullText = fullText + ", " + commentText;
			}
			else{
				fullText = commentText;
			}
		}
		else{
			// With switches on but no comment, ", My" is appended, and initViews shows that bare
			// "My" remainder as an empty comment. With nothing on and no comment, the result is
			// the empty comment text.
			if(fullText!=null && !fullText.equalsIgnoreCase("")){
				fullText = fullText + ", " + "My";
			}
			else{
				fullText = commentText;
			}
		}
		
		return fullText;
	}
	
	@Override
   public void onBackPressed() {
       super.onBackPressed();
       // Saves after the default back handling, so Back stores the switches and comment just as
       // Done does.
       saveAllDataInDatabase();
       
   }
}
