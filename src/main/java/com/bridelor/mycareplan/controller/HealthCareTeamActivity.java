/*
 * Keeps a list of care-team contacts picked from the device address book and saves it to a local
 * database. initView loads the saved entries into mContactsList and hands that same list to the
 * adapter, so adding to the list and calling notifyDataSetChanged shows the new contact. The add
 * button starts the system contact picker. onActivityResult then reads the picked contact's name,
 * first phone number and first email through three content-resolver queries, and adds the contact
 * unless it is already in the list. Done and back both save the adapter's contacts and return to
 * the main menu.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.HealthCareTeamListAdapter;
import com.bridelor.mycareplan.classes.HealthCareTeam;
import com.bridelor.mycareplan.database.HealthCareTeamDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class HealthCareTeamActivity extends Activity {

	private List<HealthCareTeam> mContactsList;
	private HealthCareTeamListAdapter mListAdapter;
	private ListView mContactsView;
	private ImageButton mAddButton;
	private Button mDoneButton;
	private Context context;
	private TextView healthcare_team;
	private TextView add_team_members;
	private HealthCareTeamDBHelper mDBHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initView();
	}

	private void initView() {
		setContentView(R.layout.layout_healthcare_team);
		mContactsView = (ListView) findViewById(R.id.contacts_list);
		healthcare_team = (TextView) findViewById(R.id.healthcare_team);
		add_team_members = (TextView) findViewById(R.id.add_team_members);
		mAddButton = (ImageButton) findViewById(R.id.add_button);
		mDoneButton = (Button) findViewById(R.id.done_button);
		mDoneButton.setOnClickListener(new ClickListener());
		mAddButton.setOnClickListener(new ClickListener());
		mContactsList = new ArrayList<HealthCareTeam>();
		mDBHelper = new HealthCareTeamDBHelper(this);
		// This replaces the empty list created above. The adapter receives this same instance,
		// which is why adds in onActivityResult appear on screen.
		mContactsList = mDBHelper.getAllEntries();
		mListAdapter = new HealthCareTeamListAdapter(this, mContactsList);
		mDBHelper = new HealthCareTeamDBHelper(this);
		mContactsView.setAdapter(mListAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FontHelper.applyBoldFont(context, healthcare_team);
		FontHelper.applyBoldFont(context, mDoneButton);
		FontHelper.applyFont(context, add_team_members);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		HealthCareTeam contact = new HealthCareTeam();
		try {
			Uri contactData = data.getData();
			Cursor contactCursor = getContentResolver().query(contactData,
					null, null, null, null);
			String id = "";
			String name = "";
			// Only the first row is read. If the cursor is empty, id and name stay as empty
			// strings.
			if (contactCursor.moveToFirst()) {
				// Phone._ID names the generic _id column, so this reads the picked row's id. The
				// phone and email queries below match that id against CONTACT_ID.
				id = contactCursor.getString(contactCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				name = contactCursor
						.getString(contactCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			}
			contactCursor.close();
			String phoneNumber = null;
			Cursor phoneCursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? ",
					new String[] { id }, null);

			// Only the first number is kept. If the contact has none, phoneNumber stays null and
			// setNumber is skipped.
			if (phoneCursor.moveToFirst()) {
				phoneNumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phoneCursor.close();
			String email = "";
			Cursor emailCursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Email.DATA },
					ContactsContract.CommonDataKinds.Email.CONTACT_ID
							+ "= ? ", new String[] { id }, null);

			// As with the phone number, only the first email is kept, and email stays an empty
			// string when there is none.
			if (emailCursor.moveToFirst()) {
				email = emailCursor
						.getString(emailCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
			}
			emailCursor.close();
			if (name != null)
				contact.setName(name);

			if (phoneNumber != null)
				contact.setNumber(phoneNumber);

			if (email != null)
				contact.setEmail(email);

			// The id is set only when the lookup produced one. parseInt throws on a non-numeric
			// id, and that exception is absorbed by the catch below.
			if (id != null && id != "")
				contact.setID(Integer.parseInt(id));

			// The duplicate check uses the list's contains, and so HealthCareTeam's equals. When a
			// match is found, a toast is shown and nothing is added.
			if (!mContactsList.contains(contact)) {
				mContactsList.add(contact);
				mListAdapter.notifyDataSetChanged();
			} else
				Toast.makeText(this, "This contact is already in the list",
						Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The views are matched by their resource id rather than by identity.
			if (v.getId() == mAddButton.getId()) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				// 100 is only the request code. onActivityResult does not check it, so every
				// result that comes back is treated as a picked contact.
				startActivityForResult(intent, 100);

			} else if (v.getId() == mDoneButton.getId()) {
				// The adapter's current contacts are saved before leaving, so any additions made
				// on this screen are kept.
				mDBHelper.updateEntries(mListAdapter.getContactList());
				Intent intent = new Intent(HealthCareTeamActivity.this,
						MainMenuActivity.class);
				// With CLEAR_TOP, if MainMenuActivity is already in the task, the activities above
				// it are removed and that existing instance is brought to the front.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// save all data when going back
		super.onBackPressed();
		// Back saves the same way as done, but it starts the main menu without CLEAR_TOP.
		mDBHelper.updateEntries(mListAdapter.getContactList());
		Intent intent = new Intent(HealthCareTeamActivity.this,
				MainMenuActivity.class);
		startActivity(intent);
		this.finish();
	}
}
