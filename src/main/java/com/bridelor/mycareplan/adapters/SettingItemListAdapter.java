/*
 * Shows a list of title and description pairs for a settings item, with a styling mode chosen by
 * the caller. Mode 1 grays both texts, and any mode other than 3 makes the title bold. Each row is
 * inflated fresh and fonts are applied per row.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.utility.FontHelper;

public class SettingItemListAdapter extends ArrayAdapter<String> {

    private final Activity mContext;
    private final String[] mData;
    /**
     * Indexed with the same position as mData, so it must be at least as long as mData or getView
     * throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mData_description;
    /**
     * Styling mode from the constructor. Only the values 1 and 3 change anything in getView.
     */
    private int pos = 0;

    public SettingItemListAdapter(Activity context, String[] data, String[] desciption, int postion) {
        super(context, R.layout.setting_item_list, data);
        this.mContext = context;
        this.mData = data;
        this.pos = postion;
        this.mData_description = desciption;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.setting_item_list, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.header_text);
        TextView description_text  = (TextView) rowView.findViewById(R.id.description_text);
        txtTitle.setText(mData[position]);
        // Turning single-line mode off lets long descriptions wrap across several lines instead of
        // being cut to one.
        description_text.setSingleLine(false);
        description_text.setText(mData_description[position]);

        if (pos == 1) {
            txtTitle.setTextColor(mContext.getResources().getColor(R.color.gray));
            description_text.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Mode 3 keeps the title in the regular font. The bold title font is set before the
        // row-wide font call.
        if (pos != 3)
            FontHelper.applyBoldFont(mContext, txtTitle);
        FontHelper.applyFont(mContext, rowView);
        return rowView;

    }
}
