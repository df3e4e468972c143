/*
 * Shows the care plan's main menu: a list of four sections built from a string array, plus a
 * footer whose info button, print text and delete text each open another screen or a confirmation
 * dialog. One inner listener class serves the footer and the dialog, telling views apart by
 * identity or by id. Confirming in the dialog clears the four data tables and then closes it,
 * while cancelling only closes it. Fonts are set again on each resume.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.adapters.MainMenuListAdapter;
import com.bridelor.mycareplan.database.HealthAssessmentDBHelper;
import com.bridelor.mycareplan.database.HealthCareTeamDBHelper;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.database.WellnessDBHelper;
import com.bridelor.mycareplan.utility.FontHelper;

/**
 * Main menu: the four sections of the care plan, and a footer with the
 * information texts, the preview to print and the deletion of all entries
 */
public class MainMenuActivity extends Activity {
	private Context context;
	private ListView mList;
	private TextView header_main_menu;
	private LinearLayout footer;
	private ImageButton info_image;
	private TextView print;
	private TextView delete_all;
	/**
	 * Holds the dialog shown most recently, so its two buttons can close it; it stays null until
	 * the delete text is first tapped.
	 */
	private Dialog mDeleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView sets the content view, since Android refuses window features
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, not only on create, setting the bold system face on the header and
		// the plain face on every text view inside the footer.
		FontHelper.applyBoldFont(context, header_main_menu);
		FontHelper.applyFont(context, footer);
	}

	private void initView() {
		setContentView(R.layout.layout_main_menu);
		header_main_menu = (TextView) findViewById(R.id.header_main_menu);
		mList = (ListView) findViewById(R.id.listview);
		footer = (LinearLayout) findViewById(R.id.footer);
		info_image = (ImageButton) findViewById(R.id.info_image);
		print = (TextView) findViewById(R.id.print);
		delete_all = (TextView) findViewById(R.id.delete_all);

		String[] data = getResources().getStringArray(R.array.main_menu_sections);
		mList.setAdapter(new MainMenuListAdapter(this, data));

		// Each view gets its own listener instance, but all instances share the one dispatch in
		// onClick.
		info_image.setOnClickListener(new ClickListener());
		print.setOnClickListener(new ClickListener());
		delete_all.setOnClickListener(new ClickListener());
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == info_image) {
				startActivity(new Intent(context, InfoActivity.class));
			} else if (v == print) {
				startActivity(new Intent(context, HTMLPageController.class));
			} else if (v == delete_all) {
				showDeleteDialog();
			} else if (v.getId() == R.id.tv_delete_all) {
				deleteAllEntries();
				mDeleteDialog.dismiss();
			} else if (v.getId() == R.id.tv_cancel) {
				mDeleteDialog.dismiss();
			}
		}
	}

	/**
	 * Ask for confirmation before every stored entry is deleted
	 */
	private void showDeleteDialog() {
		// A new dialog is built on every tap and replaces the field, so the buttons always close
		// the one currently showing.
		mDeleteDialog = new Dialog(context);
		mDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDeleteDialog.setContentView(R.layout.layout_delete);
		mDeleteDialog.findViewById(R.id.tv_delete_all).setOnClickListener(new ClickListener());
		mDeleteDialog.findViewById(R.id.tv_cancel).setOnClickListener(new ClickListener());
		mDeleteDialog.show();
	}

	private void deleteAllEntries() {
		new HealthAssessmentDBHelper(context).deleteHealthAssessmentTable();
		new HealthCareTeamDBHelper(context).deleteHealthCareTable();
		new TreatmentSummaryDBHelper(context).deleteTreatmentSummaryTable();
		new WellnessDBHelper(context).deleteWellnessTable();
	}
}
