/*
 * Fills the settings list. Row 0 shows the app version as plain text, and every other row shows an
 * arrow button and opens a detail screen when tapped. Each getView call inflates a fresh row, sets
 * its title, switches which of the version text or the arrow is visible for that position, and
 * attaches a click listener. The tapped row's position is passed on as an intent extra, so the
 * detail screen can tell which setting was chosen.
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
import com.bridelor.mycareplan.controller.SettingItemsActivity;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

/**
 * Adapter for the settings list; the first row shows the app version.
 */
public class SettingListAdapter extends ArrayAdapter<String> {

    private final Activity mContext;
    private final String[] mData;

    public SettingListAdapter(Activity context, String[] data) {
        super(context, R.layout.setting_list_item, data);
        this.mContext = context;
        this.mData = data;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // The recycled view is ignored, so the visibility toggles below always start from the
        // layout's defaults.
        View rowView = inflater.inflate(R.layout.setting_list_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.section);
        TextView navigator_text = (TextView) rowView.findViewById(R.id.navigator_text);
        txtTitle.setText(mData[position]);

        RelativeLayout navigator_layout = (RelativeLayout) rowView.findViewById(R.id.navigator_layout);
        ImageButton navigator = (ImageButton) rowView.findViewById(R.id.navigator);
        // The position stored in the tag is not read anywhere in this adapter.
        navigator.setTag(position);

        // Row 0 shows the version name in place of the arrow. Both visibilities are set in each
        // branch so that the two views never show together.
        if (position == 0) {
            String versionName = Utility.getVersionName(mContext);
            navigator_text.setText(versionName);
            navigator_text.setVisibility(View.VISIBLE);
            navigator.setVisibility(View.GONE);
        } else {
            navigator.setVisibility(View.VISIBLE);
            navigator_text.setVisibility(View.GONE);
        }

        navigator_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping row 0 does nothing. For any other row the int position is sent under
                // KEY_HEADER_TEXT. For example, tapping row 2 starts SettingItemsActivity with the
                // extra 2. Unlike the main menu, the settings activity is not finished, so Back
                // returns to it.
                if (position != 0) {
                    Intent intent = new Intent(mContext, SettingItemsActivity.class);
                    intent.putExtra(UtilityVariables.KEY_HEADER_TEXT, position);
                    mContext.startActivity(intent);
                }
            }
        });

        FontHelper.applyFont(mContext, rowView);
        return rowView;

    }
}
