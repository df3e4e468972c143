/*
 * List adapter for follow-up care categories that shows each category name with the description of
 * its stored summary and opens an editing screen on tap. All summaries are read from the database
 * once in the constructor, and each row scans them for an entry whose type matches its category,
 * case-insensitively. Multi-field descriptions carrying the "*--a/" marker are split and rejoined
 * through Utility, using three fields for positions 3 and 8 and two otherwise. A tap picks the
 * target activity by position, passes the category and FollowUpCareActivity.firstVisible, and
 * finishes the current activity.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.controller.FollowUpCareActivity;
import com.bridelor.mycareplan.controller.ImagingOtherTestsActivity;
import com.bridelor.mycareplan.controller.OncologyActivity;
import com.bridelor.mycareplan.controller.WellnessActivity;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.util.List;

public class FollowUpCareListAdapter extends ArrayAdapter<String> {
    
	private final Activity mContext;
	private List<String> list;
	private TreatmentSummaryDBHelper mDBHelper;
	List<TreatmentSummary> mSummaryList;
	private String[] parts;
	
	public FollowUpCareListAdapter(Activity context, List<String> list) {
		super(context, R.layout.treatment_summary_list_item, list);
		this.list = list;
		this.mContext = context;
		mDBHelper = new TreatmentSummaryDBHelper(context);
		// Snapshot taken at construction; rows will not show summaries saved after this adapter is
		// built.
		mSummaryList = mDBHelper.getAllEntries();
	}

	public View getView(final int position, View view, ViewGroup parent) {

		LayoutInflater inflater = mContext.getLayoutInflater();
		// A new row is inflated on every call, so the recycled view argument is never used.
		View rowView = inflater.inflate(R.layout.treatment_summary_list_item,
				null, true);
		TextView treatmentType = (TextView) rowView
				.findViewById(R.id.treatment_type);
		RelativeLayout parant_layout = (RelativeLayout) rowView
				.findViewById(R.id.parant_layout);
		treatmentType.setText(list.get(position));
		TextView description = (TextView) rowView
				.findViewById(R.id.description);
		
		try{
		// Every matching entry overwrites the description, so when several summaries share a type
		// the last one in the list is shown.
		for(int i = 0; i < mSummaryList.size(); i++){
			if(mSummaryList.get(i).getSummaryType().equalsIgnoreCase(list.get(position))){
				// descriptions containing the "*--a/" marker hold several fields to be split
				if(mSummaryList.get(i).getDescription().contains("*--a/"))
				{
					String notesText = "";
					// Positions 3 and 8 keep a third, metastasis field; other rows pass an empty
					// third field.
					if(position == 3 || position == 8){
						notesText = setTextInEdteTextFromDatabase2(mSummaryList.get(i).getDescription());
					}else{
					    notesText = setTextInEdteTextFromDatabase(mSummaryList.get(i).getDescription());
					}
					description.setText(""+ notesText);
				}
				else{
					String notestext = mSummaryList.get(i).getDescription();
					if(notestext.contains("My")){
						// For example "Chemo, My notes" becomes "Chemo notes"; a "My" without a
						// preceding ", " is left unchanged and the text is shown as stored.
						String text = notestext.replace(", My", "");
						description.setText(""+ text);
					}else{
						description.setText(""+mSummaryList.get(i).getDescription());
					}
					
				}
			}
		}
		}catch(IndexOutOfBoundsException e){
			description.setText("");
		}
		ImageButton navigator = (ImageButton) rowView
				.findViewById(R.id.navigator_treatment_type);
		navigator.setTag(position);
		
		parant_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// Routing: 3 or 8 go to the imaging screen, 9 to wellness with firstVisible plus
				// one, and all other positions to the oncology screen.
				if(position == 3 || position == 8){
					Intent intent = new Intent(mContext,
							ImagingOtherTestsActivity.class);
					intent.putExtra(UtilityVariables.KEY_POSITION, FollowUpCareActivity.firstVisible);
					intent.putExtra(UtilityVariables.SUMMARYTYPE, list.get(position));
					mContext.startActivity(intent);
					mContext.finish();
				}else if(position == 9){
					Intent intent = new Intent(mContext,
							WellnessActivity.class);
					intent.putExtra(UtilityVariables.SUMMARYTYPE, list.get(position));
					intent.putExtra(UtilityVariables.KEY_POSITION, FollowUpCareActivity.firstVisible+1);
					mContext.startActivity(intent);
					mContext.finish();
				}else{
					Intent intent = new Intent(mContext,
							OncologyActivity.class);
					intent.putExtra(UtilityVariables.SUMMARYTYPE, list.get(position));
					intent.putExtra(UtilityVariables.KEY_POSITION, FollowUpCareActivity.firstVisible);
					mContext.startActivity(intent);
					mContext.finish();
				}
				
			}
		});
		FontHelper.applyFont(mContext, rowView);
		FontHelper.applyBoldFont(mContext, description);
		return rowView;
	}

	
	/**
	 * Splits the stored text, strips the marker from the first two parts and joins them with an
	 * empty third field; null input is returned unchanged. The shared parts field is overwritten
	 * on each call.
	 */
	public String setTextInEdteTextFromDatabase(String setTextInEditText) {
		if (setTextInEditText != null) {
			String textName = null, textNumber = null;
			parts = Utility.getTreatmentSummarySplitText(mContext, setTextInEditText);
			if (parts[0] != null) {
				textName = parts[0].replace("*--a/", "");
			}
			if (parts[1] != null) {
				textNumber = parts[1].replace("*--a/", "");
			}
			setTextInEditText = Utility.getAllTNMFieldText(textName, textNumber, "");
		}
		return setTextInEditText;
	}
	
	/**
	 * Same as the two-field version but keeps the third part, so the split must yield at least
	 * three entries.
	 */
	public String setTextInEdteTextFromDatabase2(String setTextInEditText) {
		if (setTextInEditText != null) {
			String textName = null, textNumber = null, textMetastasis = null;
			parts = Utility.getTreatmentSummarySplitText(mContext, setTextInEditText);
			if (parts[0] != null) {
				textName = parts[0].replace("*--a/", "");
			}
			if (parts[1] != null) {
				textNumber = parts[1].replace("*--a/", "");
			}
			if (parts[2] != null) {
				textMetastasis = parts[2].replace("*--a/", "");
			}
			setTextInEditText = Utility.getAllTNMFieldText(textName, textNumber, textMetastasis);
		}
		return setTextInEditText;
	}

}
