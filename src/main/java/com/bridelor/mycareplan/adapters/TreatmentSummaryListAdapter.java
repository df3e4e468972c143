/*
 * Lists the treatment summary fields and shows the value saved for each one. The constructor loads
 * every stored entry once. getView matches entries to a row by comparing the entry's summary type
 * with the row label, ignoring case. Values that contain the "*--a/" marker are decoded into
 * combined T-N-M text. A row whose value is "My None" keeps its text but hides it. Tapping a row
 * opens one of thirteen editor screens chosen by position and finishes the host activity. The
 * current description text is passed to some screens, and TreatmentSummaryActivity.firstVisible is
 * passed to all of them.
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
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.controller.CancerTypeActivity;
import com.bridelor.mycareplan.controller.ClinicalTrialActivity;
import com.bridelor.mycareplan.controller.DiagnosisDateActivity;
import com.bridelor.mycareplan.controller.HistologyActivity;
import com.bridelor.mycareplan.controller.LocationTypeActivity;
import com.bridelor.mycareplan.controller.PathologicStageActivity;
import com.bridelor.mycareplan.controller.RadiationActivity;
import com.bridelor.mycareplan.controller.RegimenActivity;
import com.bridelor.mycareplan.controller.ResponseActivity;
import com.bridelor.mycareplan.controller.SeriousToxicitiesActivity;
import com.bridelor.mycareplan.controller.SurgeryActivity;
import com.bridelor.mycareplan.controller.TNMStagingActivity;
import com.bridelor.mycareplan.controller.TreatmentGoalActivity;
import com.bridelor.mycareplan.controller.TreatmentSummaryActivity;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.util.List;

/**
 * Treatment Summary list adapter to show all treatment summary entries of the user stored in the database
 */
public class TreatmentSummaryListAdapter extends ArrayAdapter<String> {

    private final Activity mContext;
    private List<String> list;
    /**
     * Scratch holder for the description computed for the row being bound. It is overwritten on
     * each match.
     */
    private String getText;
    private TreatmentSummaryDBHelper mDBHelper;
    /**
     * Snapshot taken once in the constructor. Later database changes only show up if a new adapter
     * is built.
     */
    private List<TreatmentSummary> mSummaryList;
    /**
     * Result of the most recent split in setTextInEdteTextFromDatabase.
     */
    private String[] parts;

    public TreatmentSummaryListAdapter(Activity context, List<String> list) {
        super(context, R.layout.treatment_summary_list_item, list);
        this.list = list;
        this.mContext = context;
        this.mDBHelper = new TreatmentSummaryDBHelper(context);
        // The database query runs on the thread that builds the adapter.
        this.mSummaryList = mDBHelper.getAllEntries();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // A fresh row per call, so a description never keeps another row's visibility or text.
        View rowView = inflater.inflate(R.layout.treatment_summary_list_item, null, true);
        TextView treatmentType = (TextView) rowView.findViewById(R.id.treatment_type);
        RelativeLayout parant_layout = (RelativeLayout) rowView.findViewById(R.id.parant_layout);
        treatmentType.setText(list.get(position));
        final TextView description = (TextView) rowView.findViewById(R.id.description);

        try {
            // Every stored entry is scanned. If several match the label, the last one decides the
            // text. If none match, the description keeps the layout's default text and visibility.
            for (int i = 0; i < mSummaryList.size(); i++) {
            if (mSummaryList.get(i).getSummaryType().equalsIgnoreCase(list.get(position))) {
                // Marked values are decoded into T-N-M text. This branch does not touch
                // visibility.
                if (mSummaryList.get(i).getDescription().contains("*--a/")) {
                    getText = setTextInEdteTextFromDatabase(mSummaryList.get(i).getDescription());
                    description.setText(getText);
                } else {
                    getText = "" + mSummaryList.get(i).getDescription();
                    // A "My None" value is compared without case and uses INVISIBLE, so the row
                    // keeps its height while the text is hidden.
                    if (mSummaryList.get(i).getDescription().equalsIgnoreCase("My None")) {
                        description.setVisibility(View.INVISIBLE);
                    } else
                        description.setVisibility(View.VISIBLE);
                    description.setText(getText);
                }
            }
         }
        }catch (IndexOutOfBoundsException e){

        }

        final ImageButton navigator = (ImageButton) rowView.findViewById(R.id.navigator_treatment_type);
        navigator.setTag(position);
        // The whole parent layout takes the tap, and the position is final so the listener can use
        // it.
        parant_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows 0, 1, 3, 6, 9 and 10 also pass the displayed description under
                // KEY_CURRENT_ITEM_TEXT, read from the view at click time. The other rows pass
                // only the scroll position, and positions above 12 do nothing.
                if (position == 0) {
                    Intent intent = new Intent(mContext, DiagnosisDateActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    // firstVisible is a static field read when the tap happens, so the value sent
                    // is the list's first visible position at that moment.
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                }  else if (position == 1) {
                    Intent intent = new Intent(mContext, CancerTypeActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    Utility.Logger_d("Cancer Type:  "+description.getText().toString());
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, LocationTypeActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 3) {
                    Intent intent = new Intent(mContext, PathologicStageActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 4) {
                    Intent intent = new Intent(mContext, TNMStagingActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 5) {
                    Intent intent = new Intent(mContext, HistologyActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 6) {
                    Intent intent = new Intent(mContext, SurgeryActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 7) {
                    Intent intent = new Intent(mContext, RegimenActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 8) {
                    Intent intent = new Intent(mContext, ClinicalTrialActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 9) {
                    Intent intent = new Intent(mContext, TreatmentGoalActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 10) {
                    Intent intent = new Intent(mContext, ResponseActivity.class);
                    intent.putExtra(UtilityVariables.KEY_CURRENT_ITEM_TEXT, description.getText().toString());
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 11) {
                    Intent intent = new Intent(mContext, SeriousToxicitiesActivity.class);
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if (position == 12) {
                    Intent intent = new Intent(mContext, RadiationActivity.class);
                    // Only this row sends one more than firstVisible. For example, if firstVisible
                    // is 8, the radiation screen receives 9.
                    intent.putExtra(UtilityVariables.KEY_POSITION, TreatmentSummaryActivity.firstVisible+1);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        });
        FontHelper.applyFont(mContext, rowView);
        // The description is given the bold font after the row-wide font call, so it is the last
        // font set on that view.
        FontHelper.applyBoldFont(mContext, description);
        return rowView;
    }

    /**
     * @param setTextInEditText
     * @return T-N-M text
     */
    public String setTextInEdteTextFromDatabase(String setTextInEditText) {
        // Splits the stored value into three parts through Utility, strips every "*--a/" marker
        // from each non-null part, and joins them back with getAllTNMFieldText. A null input is
        // returned unchanged. The split must yield at least three entries, or indexing parts
        // throws.
        String setSplitText_1 = null, setSplitText_2 = null, setSplitText_3 = null;

        if (setTextInEditText != null) {

            parts = Utility.getTreatmentSummarySplitText(mContext, setTextInEditText);

            // A null part stays null and is passed to getAllTNMFieldText as null.
            if (parts[0] != null)
                setSplitText_1 = parts[0].replace("*--a/", "");
            if (parts[1] != null)
                setSplitText_2 = parts[1].replace("*--a/", "");
            if (parts[2] != null)
                setSplitText_3 = parts[2].replace("*--a/", "");

            setTextInEditText = Utility.getAllTNMFieldText(setSplitText_1, setSplitText_2, setSplitText_3);
        }
        return setTextInEditText;
    }
}
