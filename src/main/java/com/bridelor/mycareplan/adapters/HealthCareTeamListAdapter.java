/*
 * List adapter showing health care contacts with name, number and email, where each row's button
 * removes that contact from the list and refreshes the view. The list passed in backs the
 * ArrayAdapter as well, so removals here are visible to the adapter's own count and to callers of
 * getContactList.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.HealthCareTeam;
import com.bridelor.mycareplan.utility.FontHelper;

import java.util.List;

public class HealthCareTeamListAdapter extends ArrayAdapter<HealthCareTeam> {
	private final Activity mContext;
	private List<HealthCareTeam> mContactList;

	public HealthCareTeamListAdapter(Activity context,
			List<HealthCareTeam> contactList) {
		super(context, R.layout.contacts_list_item, contactList);
		this.mContext = context;
		this.mContactList = contactList;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = mContext.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.contacts_list_item, null,
				true);
		TextView name = (TextView) rowView.findViewById(R.id.contact_name);
		TextView number = (TextView) rowView.findViewById(R.id.contact_number);
		TextView email = (TextView) rowView.findViewById(R.id.contact_email);
		name.setText(mContactList.get(position).getName());
		number.setText(mContactList.get(position).getNumber());
		email.setText(mContactList.get(position).getEmail());
		ImageButton ediButton = (ImageButton) rowView
				.findViewById(R.id.edit_button);
		ediButton.setTag(position);
		ediButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// The position is the one captured when this row was bound; notifyDataSetChanged
				// rebinds all rows so later taps use updated positions.
				mContactList.remove(position);
				notifyDataSetChanged();
			}
		});
		FontHelper.applyFont(mContext, rowView);
		return rowView;
	}
	
	/**
	 * Returns the live list the adapter edits, including any removals made through the row
	 * buttons.
	 */
	public List<HealthCareTeam> getContactList() {
		return mContactList;
	}
}
