/*
 * Builds the rows of a menu list from an array of titles and turns a tap on a row into navigation.
 * Each getView call inflates a new row, puts the title for that position in it, and attaches a
 * click listener to the row's navigator layout. The listener picks the screen to open from the row
 * position alone, starts it, and finishes the hosting activity. The text order in the data array
 * must therefore match the fixed position-to-screen mapping in the listener.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.controller.FollowUpCareActivity;
import com.bridelor.mycareplan.controller.HealthAssessmentActivity;
import com.bridelor.mycareplan.controller.HealthCareTeamActivity;
import com.bridelor.mycareplan.controller.TreatmentSummaryActivity;
import com.bridelor.mycareplan.utility.FontHelper;

/**
 * Adapter for main list menu of the app
 */
public class MainMenuListAdapter extends ArrayAdapter<String> {

    /**
     * Kept as an Activity rather than a plain Context because getView needs getLayoutInflater and
     * the click handler calls finish.
     */
    private final Activity mContext;
    private final String[] mData;

    public MainMenuListAdapter(Activity context, String[] data) {
        super(context, R.layout.main_menu_list_item, data);
        this.mContext = context;
        this.mData = data;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // A new row is inflated on every call and the recycled view argument is ignored, so no row
        // state carries over between positions.
        View rowView = inflater.inflate(R.layout.main_menu_list_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.section);
        txtTitle.setText(mData[position]);

        RelativeLayout navigator_layout = (RelativeLayout) rowView.findViewById(R.id.navigator_layout);
        ImageButton navigator = (ImageButton) rowView.findViewById(R.id.navigator);
        // The tag records the row position but nothing in this adapter reads it back.
        navigator.setTag(position);


        // The whole navigator layout is the touch target. Position 0 opens the care team screen, 1
        // the health assessment, 2 the treatment summary and 3 follow-up care. Any other position
        // does nothing. Finishing the menu activity removes it from the back stack.
        navigator_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 1) {
                    Intent intent = new Intent(mContext, HealthAssessmentActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 0) {
                    Intent intent = new Intent(mContext, HealthCareTeamActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, TreatmentSummaryActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 3) {
                    Intent intent = new Intent(mContext, FollowUpCareActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        });
        FontHelper.applyFont(mContext, rowView);
        return rowView;

    }
}
