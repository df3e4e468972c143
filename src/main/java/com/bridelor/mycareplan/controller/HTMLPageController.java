/*
 * Builds an HTML care-plan preview from four sections: healthcare team contacts, health
 * assessment, treatment summary and follow-up care. Each section merges database rows with label
 * lists loaded from JSON and wraps every row in markup fragments held in UtilityVariables.
 * onCreate does all the assembly in a fixed order, assigning the shared static
 * TABLE_NAME_HEADER_TEXT just before each section title is appended. It then writes a variant of
 * the page to aa.html and passes that variant to GeneratePDFFileHandler. The generatePDFFile
 * callback shows the unmodified HTML in the WebView and reveals the print and email buttons, both
 * of which work from MyCarePlan.pdf in the app's files directory.
 */
package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.classes.HealthCareTeam;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.HealthAssessmentDBHelper;
import com.bridelor.mycareplan.database.HealthCareTeamDBHelper;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.handler.GeneratePDFFileHandler;
import com.bridelor.mycareplan.interfaces.HTMLPageInterface;
import com.bridelor.mycareplan.utility.Utility;
import com.bridelor.mycareplan.utility.UtilityVariables;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the HTMLPageInterface receiver, so its generatePDFFile method is the step
 * that switches the preview and its buttons on.
 */
public class HTMLPageController extends Activity 
implements HTMLPageInterface{

	/**
	 * Both activity and ctx hold this activity; they are assigned first in onCreate, before any
	 * helper or Utility call receives them.
	 */
	private Activity activity;
	PrintDocumentInfo info;
	private WebView wv;
	private TextView header_text;
	private Button mheader_done_button;
	private TextView tv_email,tv_print;
	PrintedPdfDocument mPdfDocument;
	private Context ctx;
	private HealthAssessmentDBHelper mHealthAssessmentDBHelper;
	private HealthCareTeamDBHelper mHealthCareTeamDBHelper;
	private TreatmentSummaryDBHelper mTreatmentSummaryDBHelper;
	private List<HealthCareTeam> mContactsList =  new ArrayList<HealthCareTeam>();	
	private List<HealthAssessment> mAssessmentList =  new ArrayList<HealthAssessment>();	
	/**
	 * Assessment rows from the database, turned into one cell value each and paired by position
	 * with mAssessmentList from JSON.
	 */
	private List<HealthAssessment> mAssessmentListFfromDatabase =  new ArrayList<HealthAssessment>();	
	/**
	 * One entry per database assessment row, in row order: a check-icon image tag or an empty
	 * string.
	 */
	private List<String> mAssessmentValueList =  new ArrayList<String>();	

	/**
	 * Treatment summary labels from JSON; they fix the row count and are matched against each
	 * database row's summary type.
	 */
	private List<String> mTreatmentSummaryListFfromJson =  new ArrayList<String>();	

	
	private List<TreatmentSummary> mTreatmentSummaryListFfromDatabase =  new ArrayList<TreatmentSummary>();	

	/**
	 * Filled by getTreatmentSummaryList so that index i holds the value for label i.
	 */
	private List<String> mTreatmentValueList =  new ArrayList<String>();	
	
	private List<String> mFollowUpCareList =  new ArrayList<String>();	

	
	/**
	 * Read through TreatmentSummaryDBHelper, the same table as the treatment summary;
	 * getFollowUpCareList keeps the rows whose summary type matches a follow-up label.
	 */
	private List<TreatmentSummary> mFollowUpCareListFfromDatabase =  new ArrayList<TreatmentSummary>();	

    private List<String> mFollowUpCareValueList =  new ArrayList<String>();	


    /**
     * tabletext accumulates the whole page across sections, alltabletext is scratch for one
     * section's rows and is reset before each, and finalTableText keeps the finished page for the
     * WebView callback.
     */
    private String tabletext = "",alltabletext,finalTableText;

    /**
     * Holds the latest split result and is overwritten by each call to either split helper.
     */
    private String[] parts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ctx = this;
		setContentView(R.layout.layout_htmlpage);
		// initView runs before any HTML is built because it stores today's date in
		// HEADER_DATE_TEXT, which the page header reads when tabletext is first assigned.
		initView();
		wv = (WebView) findViewById(R.id.webview1);

		mHealthAssessmentDBHelper = new HealthAssessmentDBHelper(ctx);
		mHealthCareTeamDBHelper = new HealthCareTeamDBHelper(ctx);

		// TABLE_NAME_HEADER_TEXT is a shared static, so each section title uses whatever value was
		// assigned last; every section sets it before its own title is concatenated.
		UtilityVariables.TABLE_NAME_HEADER_TEXT = "Healthcare Team";

		mContactsList=mHealthCareTeamDBHelper.getAllEntries();

		alltabletext = "";

		if(mContactsList!=null){
			if(mContactsList.size()>0){
				for (int i = 0; i < mContactsList.size(); i++) {

					// A contact with a number gets the number, a br pair and a mailto link after
					// the name; without a number, only the mailto link follows.
					if(mContactsList.get(i).getNumber()!=null){

						alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT +mContactsList.get(i).getName() + UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT +mContactsList.get(i).getNumber()+"<br>"+"<a href=\"mailto:"+mContactsList.get(i).getEmail()+"\">"+mContactsList.get(i).getEmail()+"</a>"+"</br>"+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;
					}

					else{
						alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mContactsList.get(i).getName() + UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT+"<a href=\"mailto:"+mContactsList.get(i).getEmail()+"\">"+mContactsList.get(i).getEmail()+"</a>"+ UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;
					}

				}
			}
		}

		// With no contacts, the section keeps its title but leaves out
		// AFTER_TABLE_NAME_HEADER_TEXT, the rows and CLOSING_TABLE_TEXT.
		if(mContactsList!=null && mContactsList.size()>0){
			tabletext = UtilityVariables.HEADER_TEXT+UtilityVariables.HEADER_DATE_TEXT+UtilityVariables.AFTER_HEADER_DATE_TEXT+UtilityVariables.TABLE_TEXT+UtilityVariables.TABLE_NAME_HEADER_TEXT+UtilityVariables.CLOSING_SPAN_TEXT+UtilityVariables.AFTER_TABLE_NAME_HEADER_TEXT
					+alltabletext+UtilityVariables.CLOSING_TABLE_TEXT+UtilityVariables.BEFORE_LAST_TEXT;
		}
		else{


			tabletext = UtilityVariables.HEADER_TEXT+UtilityVariables.HEADER_DATE_TEXT+UtilityVariables.AFTER_HEADER_DATE_TEXT+UtilityVariables.TABLE_TEXT+UtilityVariables.TABLE_NAME_HEADER_TEXT+UtilityVariables.CLOSING_SPAN_TEXT+UtilityVariables.BEFORE_LAST_TEXT;
		}

		mAssessmentListFfromDatabase=mHealthAssessmentDBHelper.getAllEntries();
		mAssessmentList = Utility.getAssessmentDataFromJSON(activity);

		// A row whose disorder flag is set gets the check icon from the app assets, and any other
		// row gets an empty cell; a null list leaves mAssessmentValueList empty.
		if(mAssessmentListFfromDatabase!=null){

			for (int i = 0; i < mAssessmentListFfromDatabase.size(); i++) {
				if(mAssessmentListFfromDatabase.get(i).getIsDisorder()){
					try {

						mAssessmentValueList.add("<IMG SRC=\"file:///android_asset/icon_checkon.png\"/>");

					} catch (Exception e) {

					}

				}
				else			   
				{
					mAssessmentValueList.add("");
				}

			}

		}

		alltabletext = "";
		// Rows follow the JSON list while values are read at the same index, so once any value
		// exists the database must supply at least as many rows as there are JSON labels, or
		// get(i) throws IndexOutOfBoundsException.
		for (int i = 0; i < mAssessmentList.size(); i++) {

			if(mAssessmentValueList.size()>0){

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mAssessmentList.get(i).getDisorder()+ UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT +mAssessmentValueList.get(i)+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;

			}
			else{

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mAssessmentList.get(i).getDisorder()+UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;
			}

		}

		// Assigned after the rows are built but still before the title is appended on the
		// following line.
		UtilityVariables.TABLE_NAME_HEADER_TEXT = "Health assessment";

		tabletext += UtilityVariables.TABLE_TEXT+UtilityVariables.TABLE_NAME_HEADER_TEXT+UtilityVariables.CLOSING_SPAN_TEXT+UtilityVariables.AFTER_TABLE_NAME_HEADER_TEXT+alltabletext+UtilityVariables.CLOSING_TABLE_TEXT+UtilityVariables.BEFORE_LAST_TEXT;


		mTreatmentSummaryDBHelper = new TreatmentSummaryDBHelper(ctx);
		mTreatmentSummaryListFfromDatabase=mTreatmentSummaryDBHelper.getAllEntries();
		mTreatmentSummaryListFfromJson=Utility.getTreatmentSummaryDataFromJSON(activity);

		// getTreatmentSummaryList appends to mTreatmentValueList itself and returns it, so this
		// assignment keeps the same list object.
		mTreatmentValueList = getTreatmentSummaryList();
		alltabletext = "";
		for (int i = 0; i < mTreatmentSummaryListFfromJson.size(); i++) {

			if(mTreatmentValueList.size()>0){
				String finalValue;
				// A value containing the "*--a/" marker is split into three parts and rejoined by
				// setTextInEdteTextFromDatabase2, "My None" becomes a blank cell, and any other
				// value is used as stored.
				if(mTreatmentValueList.get(i).contains("*--a/")){

					if(!mTreatmentValueList.get(i).contains("<")){
						finalValue=setTextInEdteTextFromDatabase2(mTreatmentValueList.get(i));
					}
					else{

						// Every "<" becomes "&lt;" so stored text cannot open a tag in the page;
						// the replacement runs on the joined result, so any "<" produced by the
						// join is escaped too.
						finalValue=setTextInEdteTextFromDatabase2(mTreatmentValueList.get(i)).replace("<", "&lt;");

					}


				}
				else if(mTreatmentValueList.get(i).equalsIgnoreCase("My None")){
					finalValue=" ";
				}

				else
				{
					if(!mTreatmentValueList.get(i).contains("<")){
						
						finalValue=mTreatmentValueList.get(i);
					
					}
					else{
						
						finalValue=mTreatmentValueList.get(i).replace("<", "&lt;");


					}

				}

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mTreatmentSummaryListFfromJson.get(i)+ UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT +finalValue+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;

			}
			else{

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mTreatmentSummaryListFfromJson.get(i)+UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;
			}

		}

		UtilityVariables.TABLE_NAME_HEADER_TEXT = "Treatment summary";

		tabletext += UtilityVariables.TABLE_TEXT+UtilityVariables.TABLE_NAME_HEADER_TEXT+UtilityVariables.CLOSING_SPAN_TEXT+UtilityVariables.AFTER_TABLE_NAME_HEADER_TEXT+alltabletext+UtilityVariables.CLOSING_TABLE_TEXT+UtilityVariables.BEFORE_LAST_TEXT;


		// A fresh helper reads the treatment summary table again, this time for the follow-up
		// values.
		mTreatmentSummaryDBHelper = new TreatmentSummaryDBHelper(ctx);
		mFollowUpCareListFfromDatabase=mTreatmentSummaryDBHelper.getAllEntries();
		mFollowUpCareList=Utility.getFolloUpcareDataFromJSON(activity);

		mFollowUpCareValueList=getFollowUpCareList();

		alltabletext = "";
		for (int i = 0; i < mFollowUpCareList.size(); i++) {

			if(mFollowUpCareValueList.size()>0){
				String finalValue;

				// Marked follow-up values use the two-part join, except rows labelled IMAGING_TEXT
				// or OTHER_TESTS_TEXT, which use the three-part join.
				if(mFollowUpCareValueList.get(i).contains("*--a/")){

					if(!mFollowUpCareList.get(i).equalsIgnoreCase(UtilityVariables.IMAGING_TEXT) && !mFollowUpCareList.get(i).equalsIgnoreCase(UtilityVariables.OTHER_TESTS_TEXT))
					{
						if(!mFollowUpCareValueList.get(i).contains("<")){
							finalValue=setTextInEdteTextFromDatabase(mFollowUpCareValueList.get(i));	
						}
						else{
							finalValue=setTextInEdteTextFromDatabase(mFollowUpCareValueList.get(i)).replace("<", "&lt;");
						}

					}
					else{
						if(!mFollowUpCareValueList.get(i).contains("<")){
							finalValue=setTextInEdteTextFromDatabase2(mFollowUpCareValueList.get(i));
						}
						else{
							finalValue=setTextInEdteTextFromDatabase2(mFollowUpCareValueList.get(i)).replace("<", "&lt;");
						}

					}

				}

				else{
					if(!mFollowUpCareValueList.get(i).contains("<")){
						finalValue=mFollowUpCareValueList.get(i);

					}
					else{
						finalValue=mFollowUpCareValueList.get(i).replace("<", "&lt;");

					}
					// Only unmarked values lose the text ", My"; for example, "Scan, My notes"
					// becomes "Scan notes".
					finalValue=finalValue.replace(", My", "");

				}

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mFollowUpCareList.get(i)+ UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT +finalValue+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;

			}
			else{

				alltabletext += UtilityVariables.BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT+ mFollowUpCareList.get(i)+UtilityVariables.AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT+UtilityVariables.AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT;
			}

		}
		UtilityVariables.TABLE_NAME_HEADER_TEXT = "Follow-up care";

		// Only the last section appends LAST_TEXT, which ends the page after all four tables.
		tabletext += UtilityVariables.TABLE_TEXT+UtilityVariables.TABLE_NAME_HEADER_TEXT+UtilityVariables.CLOSING_SPAN_TEXT+UtilityVariables.AFTER_TABLE_NAME_HEADER_TEXT+alltabletext+UtilityVariables.CLOSING_TABLE_TEXT+UtilityVariables.BEFORE_LAST_TEXT+UtilityVariables.LAST_TEXT;

		// In the copy used for the file and the PDF, the br pairs from contact rows become
		// paragraph tags; the WebView later shows finalTableText with the original tags.
		String paragraphText = tabletext.replace("<br>", "<p>").replace("</br>", "</p>");

		finalTableText=tabletext;
		// In the file copy only, asset image URLs and the two symbol characters are replaced with
		// image tags pointing to paths under external storage.
		String htmlFileText = paragraphText.replace("file:///android_asset/icon_checkon.png", Environment.getExternalStorageDirectory().getPath()+"/icon_checkon_black.png")
				.replace("♀", "<IMG SRC=\""+Environment.getExternalStorageDirectory().getPath()+"/icon_male.png\"/>")
				.replace("♂", "<IMG SRC=\""+Environment.getExternalStorageDirectory().getPath()+"/icon_female.png\"/>");

		try{
			// aa.html sits in the internal files directory, and FileWriter truncates any earlier
			// content; a write failure is only printed, so PDF generation below still starts.
			File file = new File(getFilesDir(), "aa.html");
			if (!file.exists()) { file.createNewFile(); }
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			try {
				bw.write(htmlFileText);
			} finally {
				bw.close();
			}


		}
		catch (IOException e) {
			e.printStackTrace();
		}

		// The PDF handler receives paragraphText directly rather than reading aa.html.
		new GeneratePDFFileHandler(activity,paragraphText,ctx).execute();

		
	}


	/**
	 * For each label i and each database row j, a matching row's description is inserted at index
	 * i, and every non-matching pair appends an empty string. A null description counts as a
	 * non-match. With labels [A, B] and rows [rA, rB], the list goes [dA], [dA, ""], [dA, "", ""],
	 * [dA, dB, "", ""]. Indexes 0 and 1 hold the matches, and onCreate reads only as many entries
	 * as there are labels. A null row list returns the list unchanged.
	 */
	public List<String> getTreatmentSummaryList(){
		if(mTreatmentSummaryListFfromDatabase!=null){
			for (int i = 0; i < mTreatmentSummaryListFfromJson.size(); i++) {
				for (int j = 0; j < mTreatmentSummaryListFfromDatabase.size(); j++) {
					if(mTreatmentSummaryListFfromDatabase.get(j).getDescription()!=null
							&& mTreatmentSummaryListFfromDatabase.get(j).getSummaryType().equalsIgnoreCase(mTreatmentSummaryListFfromJson.get(i))){

						mTreatmentValueList.add(i,mTreatmentSummaryListFfromDatabase.get(j).getDescription());
					}else{
						mTreatmentValueList.add("");
					}

				}

			}

		}

		return mTreatmentValueList;

	}

	/**
	 * Uses the same insert-or-append alignment as getTreatmentSummaryList, applied to the
	 * follow-up labels and rows, and returns mFollowUpCareValueList.
	 */
	public List<String> getFollowUpCareList(){
		if(mFollowUpCareListFfromDatabase!=null){
			for (int i = 0; i < mFollowUpCareList.size(); i++) {
				for (int j = 0; j < mFollowUpCareListFfromDatabase.size(); j++) {
					if(mFollowUpCareListFfromDatabase.get(j).getDescription()!=null
							&& mFollowUpCareListFfromDatabase.get(j).getSummaryType().equalsIgnoreCase(mFollowUpCareList.get(i))){

						mFollowUpCareValueList.add(i,mFollowUpCareListFfromDatabase.get(j).getDescription());
					}else{
						mFollowUpCareValueList.add("");
					}

				}

			}

		}

		return mFollowUpCareValueList;

	}
	//Email Send method
	public void sendEmail(String shareBody) {


		// the PDF is the app's own file: the e-mail app reads it through the grant below
		Uri imageUri = FileProvider.getUriForFile(this, "com.bridelor.mycareplan.fileprovider",
				new File(getFilesDir(), "MyCarePlan.pdf"));
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getemailSubject());
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		// The message/rfc822 type limits the chooser to apps that handle e-mail.
		shareIntent.setType("message/rfc822");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Wrapping the intent in a chooser makes the user pick the target app on every send.
		startActivity(Intent.createChooser(shareIntent, "send"));
	}

	//Email Subject method
	public String getemailSubject(){
		return getResources().getString(R.string.app_name);
	}

	/**
	 * The print, email and done controls start invisible; print and email appear only in
	 * generatePDFFile, so neither action can run before that step.
	 */
	public void initView(){
		header_text = (TextView) findViewById(R.id.header_text);
		mheader_done_button = (Button) findViewById(R.id.header_done_button);
		tv_print = (TextView) findViewById(R.id.tv_print);
		tv_print.setVisibility(View.INVISIBLE);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_email.setVisibility(View.INVISIBLE);
		mheader_done_button.setVisibility(View.INVISIBLE);
		setOnListener();
		//HEADER_DATE_TEXT
		UtilityVariables.HEADER_DATE_TEXT =Utility.getCurrentDate(); 

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The title text and colour are reapplied each time the activity resumes.
		header_text.setText("Preview");
		header_text.setTextColor(getResources().getColor(R.color.black));
	}

	//Set OnListener
	public void setOnListener(){
		tv_print.setOnClickListener(new htmlClickListener());
		tv_email.setOnClickListener(new htmlClickListener());


	}
	//Click Listener 
	public class htmlClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both checks compare view identity, so one listener class serves both buttons.
			if(v==tv_email){
				sendEmail(tabletext);
			}
			if(v==tv_print){
				Utility.Logger_d(String.valueOf(Build.VERSION.SDK_INT));
				// Devices up to API 18 hand the PDF to PrintDialogActivity; API 19 and above use
				// PrintManager, which the platform added in API 19.
				if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR2){

					doWebViewPrint();
				}

				else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){

					PrintManager printManager = (PrintManager)activity.getSystemService(Context.PRINT_SERVICE);
					String jobName = activity.getString(R.string.app_name) + " Document";
					// Passing null attributes leaves page size and options to the framework
					// defaults.
					printManager.print(jobName, new MyPrintDocumentAdapter(ctx),
							null);
				}
				else{
					Toast.makeText(ctx, getResources().getString(R.string.device_does_not_print_text), Toast.LENGTH_LONG).show();

				}
			}
		}

	}

	/**
	 * Splits a marked value into at least two parts, strips the marker from each part and joins
	 * them with an empty third part. Null parts are passed on as null, and null input is returned
	 * unchanged.
	 */
	public String setTextInEdteTextFromDatabase(String setTextInEditText) {

		String spilttedText_1=null,spilttedText_2=null;
		if(setTextInEditText!=null){
			parts = Utility.getTreatmentSummarySplitText(ctx, setTextInEditText);
			if(parts[0]!=null)
				spilttedText_1 = parts[0].replace("*--a/", "");
			if(parts[1]!=null)
				spilttedText_2 = parts[1].replace("*--a/", "");
			
			setTextInEditText = Utility.getAllTNMFieldText(spilttedText_1,spilttedText_2,"");

		}
		return setTextInEditText;
	}

	/**
	 * Same as the two-part version, but it reads three parts, so the split must return at least
	 * three entries.
	 */
	public String setTextInEdteTextFromDatabase2(String setTextInEditText) {
		

		String spilttedText_1=null,spilttedText_2=null,spilttedText_3=null;
		if(setTextInEditText!=null){
			parts = Utility.getTreatmentSummarySplitText(ctx, setTextInEditText);
			if(parts[0]!=null)
				spilttedText_1 = parts[0].replace("*--a/", "");
			if(parts[1]!=null)
				spilttedText_2 = parts[1].replace("*--a/", "");
			if(parts[2]!=null)
				spilttedText_3 = parts[2].replace("*--a/", "");
		
			setTextInEditText = Utility.getAllTNMFieldText(spilttedText_1,spilttedText_2,spilttedText_3);

		}
		return setTextInEditText;
	}

	/**
	 * Sends a file URI to the PDF, with the PDF MIME type and a "My Care Plan" title extra, to
	 * PrintDialogActivity.
	 */
	private void doWebViewPrint() {

		Intent printIntent = new Intent(this, PrintDialogActivity.class);
		printIntent.setDataAndType(Uri.parse("file:///" + getFilesDir().getAbsolutePath() + "/MyCarePlan.pdf" ),"application/pdf");
		printIntent.putExtra("title", "My Care Plan");
		startActivity(printIntent);

	}

	/**
	 * Loads finalTableText with no base URL and then reveals the print and email buttons, both of
	 * which act on MyCarePlan.pdf.
	 */
	@Override
	public void generatePDFFile() {
		Utility.Logger_d("generatePDFFile ");
		wv.loadDataWithBaseURL(null, finalTableText, "text/html","utf-8", null);
		tv_print.setVisibility(View.VISIBLE);
		tv_email.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utility.Logger_d("HTMLPageController finished");
	}


	/**
	 * Chooses 4 items per page in portrait and 6 in landscape, against a fixed item count of 3.
	 */
	private int computePageCount(PrintAttributes printAttributes) {
		int itemsPerPage = 4; // default item count for portrait mode

		PrintAttributes.MediaSize pageSize = printAttributes.getMediaSize();
		if (!pageSize.isPortrait()) {
			// Six items per page in landscape orientation
			itemsPerPage = 6;
		}

		// Determine number of print items
		int printItemCount = 3 ;

		return (int) Math.ceil(printItemCount / itemsPerPage);
	}


	/**
	 * Prints the prebuilt PDF rather than drawing pages: layout only describes the document, and
	 * write copies the file's bytes.
	 */
	public class MyPrintDocumentAdapter extends PrintDocumentAdapter
	{
		Context context;
		public MyPrintDocumentAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback)
		{
			InputStream input = null;
			OutputStream output = null;

			try {

				// Reads the same MyCarePlan.pdf that email and the older print path use.
				input = new FileInputStream(new File(context.getFilesDir(), "MyCarePlan.pdf"));    
				output = new FileOutputStream(destination.getFileDescriptor());    

				// Copies in 1024-byte chunks until read returns -1 at end of file.
				byte[] buf = new byte[1024];    
				int bytesRead;

				while ((bytesRead = input.read(buf)) > 0)    
				{
					output.write(buf, 0, bytesRead);
				}

				// Reports ALL_PAGES because the whole file has been copied.
				callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });

			} catch (FileNotFoundException ee){
				// A missing file is reported to the framework through the callback instead of
				// being thrown.
				callback.onWriteFailed(ee.getMessage());
			} catch (Exception e) {
				callback.onWriteFailed(e.getMessage());
			} finally {
				// Both streams are closed whether or not the copy succeeded; a failure to close is
				// only printed.
				try {
					if (input != null) input.close();
					if (output != null) output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onLayout(PrintAttributes oldAttributes,
				PrintAttributes newAttributes,
				CancellationSignal cancellationSignal,
				LayoutResultCallback callback, Bundle metadata)
		{
			 // Cancellation is checked before any work, and the layout is reported as cancelled.
			 if (cancellationSignal.isCanceled()) {
		            callback.onLayoutCancelled();
		            return;
		        }

		        // Compute the expected number of printed pages
		        computePageCount(newAttributes);

		        // Create a new pdfDocument with its info
		        PrintDocumentInfo pdi = new PrintDocumentInfo
		                .Builder("My Care Plan.pdf")
		                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
		                .build();

		        // Call the callback to notify the printing framework
		        // that layout is complete and
		        // pass a description of the created pdfDocument.
		        callback.onLayoutFinished(pdi, true);
		}
	}

}
