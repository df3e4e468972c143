/*
 * List adapter pairing each title in one array with the description at the same index in a second
 * array, applying the app font and a bold title.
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

public class InfoListAdapter extends ArrayAdapter<String> {
	private final String[] mData;
	private final String[] mData_description;
	private final Activity mContext;

	public InfoListAdapter(Activity context, String[] data, String[] mData_description) {
		super(context, R.layout.info_list_item, data);
		this.mContext = context;
		this.mData = data;
		this.mData_description = mData_description;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = mContext.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.info_list_item, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.header_text);
		TextView description_text = (TextView) rowView.findViewById(R.id.description_text);
		// A null or empty title leaves the header text as the layout defines it.
		if(mData[position] != null && !mData[position].equalsIgnoreCase("")){
		  txtTitle.setText(mData[position]);
		}
		// Only the row at position 6 gets 20 pixels of extra bottom padding.
		if(position == 6){
			description_text.setPadding(0, 0, 0, 20);
		}
		description_text.setSingleLine(false);
		// The description array must have at least as many entries as the title array, or this
		// index throws.
		description_text.setText(mData_description[position]);
		FontHelper.applyFont(mContext, rowView);
		FontHelper.applyBoldFont(mContext, txtTitle);
		return rowView;
	}
}
