/*
 * Binds a list of HealthAssessment items to rows that each show a label and a toggle. Each toggle
 * change is written straight back into its item, so getStatus returns the edited list. Every
 * position gets its own view type, so a recycled row is only ever the one built for that same
 * position. When the last row is bound, its comment area is shown. The text after the last comma
 * of a "Wellness" treatment summary, read once at construction, is then cached for getAllText.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;

import java.util.List;

public class WellnessListAdapter extends ArrayAdapter<HealthAssessment> {

	private final Activity mContext;
	private final List<HealthAssessment> mAssessmentList;
	List<TreatmentSummary> mSummaryList;
	private TreatmentSummaryDBHelper mDBHelper;

	public WellnessListAdapter(Activity context , List<HealthAssessment> assessmentList) {

		super(context,R.layout.toggle_button_list_item, assessmentList);
		this.mContext = context;
		this.mAssessmentList = assessmentList;
		mDBHelper = new TreatmentSummaryDBHelper(mContext);
		// Summaries are read only here, so entries added to the database later are not reflected
		// in this adapter.
		mSummaryList = mDBHelper.getAllEntries();
	}

	static class ViewHolder {
		protected TextView text;
		protected ToggleButton button;
		protected RelativeLayout comment_layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		final ViewHolder viewHolder = new ViewHolder();

		if (convertView == null) {
			LayoutInflater inflater = mContext.getLayoutInflater();
			view = inflater.inflate(R.layout.wellness_list_item, null);
			viewHolder.text = (TextView) view.findViewById(R.id.toggle_text);
			viewHolder.comment_layout = (RelativeLayout) view.findViewById(R.id.comment_layout);

			viewHolder.button = (ToggleButton) view.findViewById(R.id.toggle_button);

			// Only the "on" background is set at build time; later changes go through the click
			// listener, and setChecked below sets the checked state.
			if (mAssessmentList.get(position).getIsDisorder()) 
				viewHolder.button.setBackgroundResource(R.drawable.toggle_on);

			viewHolder.button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(((ToggleButton) v).isChecked()) {
						((ToggleButton)v).setBackgroundResource(R.drawable.toggle_on);
						// The button's tag is the HealthAssessment of the row it was built for,
						// set below, so a click updates that item in place.
						HealthAssessment element = (HealthAssessment) viewHolder.button.getTag();
						element.setIsDisorder(true);
					}
					else {
						((ToggleButton)v).setBackgroundResource(R.drawable.toggle_off);
						HealthAssessment element = (HealthAssessment) viewHolder.button.getTag();
						element.setIsDisorder(false);
					}
				}
			});

			view.setTag(viewHolder);
			// Tagging once is enough because getItemViewType returns the position, so this row is
			// never rebound to another item.
			viewHolder.button.setTag(mAssessmentList.get(position));
		} 

		else {
			view = convertView;
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.text.setText(mAssessmentList.get(position).getDisorder());
		holder.button.setChecked(mAssessmentList.get(position).getIsDisorder());

		// The loop below scans every summary, so a later "Wellness" entry overwrites the text
		// found in an earlier one.
		if(position == mAssessmentList.size()-1)
		{
			holder.comment_layout.setVisibility(View.VISIBLE);
			try{
				for(int i=0; i < mSummaryList.size(); i++){
					if(mSummaryList.get(i).getSummaryType().equalsIgnoreCase("Wellness"))
					{
						if(mSummaryList.get(i).getDescription().contains(",")){
							// lastIndexOf(',', lastIndexOf(',')) lands on the same last comma, so
							// the text from it onward is kept and ", " removed; e.g. "a, b, c"
							// gives ", c" and then "c".
							commentText = mSummaryList.get(i).getDescription().substring(
									mSummaryList.get(i).getDescription().lastIndexOf(',',
											mSummaryList.get(i).getDescription().lastIndexOf(',')))
											.replace(", ", "");
						}

					}
				}

			}catch(IndexOutOfBoundsException e){

			}

		}else
		{
			holder.comment_layout.setVisibility(View.GONE);
		}

		FontHelper.applyFont(mContext,view);

		return view;
	}
	String commentText;
	
	public List<HealthAssessment> getStatus() {
		return mAssessmentList;
	}

	@Override
	public int getViewTypeCount() {

		// A ListView needs at least one view type, so an empty list still reports 1.
		return Math.max(1, mAssessmentList.size());
	}


	@Override
	public int getItemViewType(int position) {

		// One type per position, matching the count returned by getViewTypeCount.
		return position;
	}
	
	public String getAllText() {
		// Null until the last row has been bound and a "Wellness" summary containing a comma was
		// found.
		return commentText;
	}
}
