/*
 * Static helpers for a care-plan app: tag-based logging, care-plan item lists read from the
 * bundled mycareplan.txt JSON asset, joining of T, N and M text, saved summary text looked up from
 * the treatment-summary database, and PDF export of an HTML care plan. The JSON readers each
 * reparse the whole asset through getJsonObjectString and filter its "mycareplan" array by
 * Section, DataType or Label. PDF export runs in a fixed order: convertHTMLToPDFFile fills the
 * shared baos buffer and then calls getHeader, which reads that buffer back and rewrites
 * MyCarePlan.pdf in the app's files directory with a title and page numbers stamped on every page.
 */
package com.bridelor.mycareplan.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.classes.ServiceClass;
import com.bridelor.mycareplan.classes.TreatmentSummary;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

	/**
	 * Every Logger_* helper logs under this one tag, so filtering on it shows all of this class's
	 * log output.
	 */
	public static String TAG = "mycareplan";
	/**
	 * Total page count that HeaderFooter appends after "Page N of"; it must be set before pages
	 * are finished or the footer shows the stale value.
	 */
	public static int Pages;
	/**
	 * In-memory copy of the PDF written by convertHTMLToPDFFile and read back by getHeader;
	 * getHeader only has content to stamp after convertHTMLToPDFFile has filled it.
	 */
	static ByteArrayOutputStream baos;

	public static void Logger_e(String msg) {
		Log.e(TAG, msg);
	}

	public static void Logger_d(String msg) {
		Log.d(TAG, msg);
	}

	public static void Logger_v(String msg) {
		Log.v(TAG, msg);
	}

	public static void Logger_w(String msg) {
		Log.w(TAG, msg);
	}
	public static void Logger_exception(String methodName, String className, Exception msg) {
		Log.e(TAG, "Exception in " + methodName + " of " + className
				+ " -----" + msg);
	}

	/**
	 * Starts from the common when/how description and appends the extra text for whichever of nine
	 * known summary items matches case-insensitively; any other item gets only the common text.
	 */
	public static String setWhatHowDescTextIfSummarytype(
			String treatmentSummaryItem) {

		String mDescription = CommonMessage.COMMON_DESC_OF_WHEN_HOW_TEXT;

		if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.ONCOLOGY_VISIT_TEXT)) {
			mDescription = mDescription
					+ CommonMessage.ONCOLOGY_VISIT_EXTRA_TEXT;

		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.PHYSICAL_EXAM_TEXT)) {
			mDescription = mDescription
					+ CommonMessage.PHYSICAL_EXAM_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.BONE_DENSITY_TEXT)) {
			mDescription = mDescription + CommonMessage.BONE_DENSITY_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.MAMMOGRAM_TEXT)) {
			mDescription = mDescription + CommonMessage.MAMMOGRAM_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.PAP_SMEAR_TEXT)) {
			mDescription = mDescription + CommonMessage.PAP_SMEAR_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.PSA_RECTAL_TEXT)) {
			mDescription = mDescription + CommonMessage.PSA_RECTAL_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.COLONOSCOPY_TEXT)) {
			mDescription = mDescription + CommonMessage.COLONOSCOPY_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.IMAGING_TEXT)) {
			mDescription = mDescription + CommonMessage.IMAGING_EXTRA_TEXT;
		} else if (treatmentSummaryItem
				.equalsIgnoreCase(UtilityVariables.OTHER_TESTS_TEXT)) {
			mDescription = mDescription + CommonMessage.OTHER_TESTS_EXTRA_TEXT;
		}

		return mDescription;
	}

	/*
	 * Get T,N and M Conventions text
	 */
	public static String getAllTNMFieldText(String tFieldText,
			String nFieldText, String mFieldText) {

		// Each non-empty part is appended with ", " only when something precedes it, so T="T1",
		// N="", M="M0" gives "T1, M0" and only N="N2" gives "N2"; null and empty parts are skipped
		// alike.
		String allTNMFieldText = "";

		if (tFieldText != null && !tFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = tFieldText;

		}

		if (!allTNMFieldText.equalsIgnoreCase("")
				&& (nFieldText != null && !nFieldText.equalsIgnoreCase(""))) {

			allTNMFieldText = allTNMFieldText + ", " + nFieldText;

		} else if (nFieldText != null && !nFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = nFieldText;
		}

		if (!allTNMFieldText.equalsIgnoreCase("")
				&& (mFieldText != null && !mFieldText.equalsIgnoreCase(""))) {

			allTNMFieldText = allTNMFieldText + ", " + mFieldText;

		} else if (mFieldText != null && !mFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = mFieldText;
		}

		return allTNMFieldText;
	}

	/*
	 * Get T, N and M Convention text for edit text
	 */
	public static String getAllFieldTextOfEditText(String tFieldText,
			String nFieldText, String mFieldText) {

		// Same joining as getAllTNMFieldText but with the "&," separator, so T="T1", N="N0",
		// M="M0" gives "T1&,N0&,M0", which getTreatmentSummarySplitText splits back into three
		// parts.
		String allTNMFieldText = "";

		if (tFieldText != null && !tFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = tFieldText;

		}

		if (!allTNMFieldText.equalsIgnoreCase("")
				&& (nFieldText != null && !nFieldText.equalsIgnoreCase(""))) {

			allTNMFieldText = allTNMFieldText + "&," + nFieldText;

		} else if (nFieldText != null && !nFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = nFieldText;
		}

		if (!allTNMFieldText.equalsIgnoreCase("")
				&& (mFieldText != null && !mFieldText.equalsIgnoreCase(""))) {

			allTNMFieldText = allTNMFieldText + "&," + mFieldText;

		} else if (mFieldText != null && !mFieldText.equalsIgnoreCase("")) {
			allTNMFieldText = mFieldText;
		}

		return allTNMFieldText;
	}

	/*
	 * Get Assessment record data from JSON
	 */
	public static List<HealthAssessment> getAssessmentDataFromJSON(
			Activity mActivity) {
		// Only entries whose Section matches the assessment text are kept, each wrapped by
		// getObject around its Label.
		List<HealthAssessment> mMycarePlanDataList = new ArrayList<HealthAssessment>();

		try {

			// A missing "mycareplan" key, or a missing Label or Section in any entry, throws
			// JSONException, which ends the loop and returns whatever was collected so far.
			JSONArray mycareplanArray = getJsonObjectString(mActivity)
					.getJSONArray("mycareplan");

			for (int i = 0; i < mycareplanArray.length(); i++) {

				JSONObject jsonObj = mycareplanArray.getJSONObject(i);

				String Label = jsonObj.getString("Label");
				String summaryType = jsonObj.getString("Section");

				if (summaryType.equalsIgnoreCase(UtilityVariables.ASSESMENT_TEXT)) {


					mMycarePlanDataList
							.add(getObject(Label));

				}

				// The list is re-sorted after each entry, so it is always ordered by the
				// getDisorder value of its items when returned.
				if (mMycarePlanDataList.size() > 0) {
					Collections.sort(mMycarePlanDataList,
							new Comparator<HealthAssessment>() {
								public int compare(
										HealthAssessment one,
										HealthAssessment other) {
									return one.getDisorder().compareTo(
											other.getDisorder());
								}

							});

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mMycarePlanDataList;
	}

	/*
	 * Method to create HealthAssessment object
	 */
	public static HealthAssessment getObject(String Disorder) {
		return new HealthAssessment(Disorder);
	}

	/*
	 * Get Json Object String from Json File
	 */
	public static JSONObject getJsonObjectString(Activity mActivity) {

		// Stays null if the asset text cannot be parsed as JSON.
		JSONObject jsonObjMain = null;
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(mActivity
					.getAssets().open("mycareplan.txt")));
			String temp;

			// Lines are joined with no separator, so the JSON must not depend on line breaks
			// inside string values.
			while ((temp = br.readLine()) != null)
				sb.append(temp);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {

				// br is assigned only after the asset opens.
				br.close(); // stop reading
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String myjsonstring = sb.toString();

		try {
			jsonObjMain = new JSONObject(myjsonstring);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return jsonObjMain;
	}

	/*
	 * Get TreatmentSummary record data from JSON
	 */
	public static List<String> getTreatmentSummaryDataFromJSON(
			Activity mActivity) {
		List<String> mMycarePlanDataList = new ArrayList<String>();
		List<String> treatmentSummaryList = null;
		try {

			JSONArray mycareplanArray = getJsonObjectString(mActivity)
					.getJSONArray("mycareplan");

			for (int i = 0; i < mycareplanArray.length(); i++) {

				JSONObject jsonObj = mycareplanArray.getJSONObject(i);

				String Label = jsonObj.getString("Label");
				String summaryType = jsonObj.getString("Section");
				String dataType = jsonObj.getString("DataType");

				// Keeps treatment-summary labels except those whose DataType is the single or
				// multiple type.
				if (summaryType
						.equalsIgnoreCase(UtilityVariables.TREATMENT_SUMMARY_TEXT)
						&& !dataType.equalsIgnoreCase(UtilityVariables.SINGLE_TEXT)
						&& !dataType.equalsIgnoreCase(UtilityVariables.MULTIPLE_TEXT)) {
					mMycarePlanDataList.add(Label);
				}
			}

			// The LinkedHashSet drops repeated labels while keeping first-seen order, so labels A,
			// B, A become A, B; a JSONException leaves the result null rather than empty.
			HashSet<String> mTreatmentSummarySet = new LinkedHashSet<String>(
					mMycarePlanDataList);
			treatmentSummaryList = new ArrayList<String>(
					mTreatmentSummarySet);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return treatmentSummaryList;
	}

	/*
	 * Get Treatment Summary item data type from JSon
	 */
	public static List<String> getTreatmentSummaryItemDataTypeFromJSON(
			Activity mActivity, String treatmentSummaryItem) {
		List<String> mMycarePlanDataList = new ArrayList<String>();
		List<String> mChoiceslist = null;

		try {

			JSONArray mycareplanArray = getJsonObjectString(mActivity)
					.getJSONArray("mycareplan");

			for (int i = 0; i < mycareplanArray.length(); i++) {

				JSONObject jsonObj = mycareplanArray.getJSONObject(i);

				String Label = jsonObj.getString("Label");
				String choices = jsonObj.getString("Choices");

				// Label match is case-insensitive, and if several entries share the label the last
				// one's choices win; with no match the result is an empty list.
				if (Label.equalsIgnoreCase(treatmentSummaryItem)) {

					// Removing the space after each comma before splitting turns "Yes, No,Maybe"
					// into Yes, No and Maybe; other spaces are kept.
					mMycarePlanDataList = Arrays.asList(choices.replace(", ",
							",").split(","));
				}

			}

			// Copying through a LinkedHashSet removes duplicate choices in order and yields a
			// modifiable list in place of the fixed-size one from Arrays.asList.
			HashSet<String> mChoicesSet = new LinkedHashSet<String>(mMycarePlanDataList);
			mChoiceslist = new ArrayList<String>(mChoicesSet);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return mChoiceslist;
	}

	/*
	 * Get Folloow up care data From JSON
	 */
	public static List<String> getFolloUpcareDataFromJSON(Activity mActivity) {
		List<String> mMycarePlanDataList = new ArrayList<String>();
		List<String> followUpCareList = null;
		try {

			JSONArray mycareplanArray = getJsonObjectString(mActivity)
					.getJSONArray("mycareplan");

			for (int i = 0; i < mycareplanArray.length(); i++) {

				JSONObject jsonObj = mycareplanArray.getJSONObject(i);

				String Label = jsonObj.getString("Label");
				String summaryType = jsonObj.getString("Section");
				String dataType = jsonObj.getString("DataType");

				// Same filtering as the treatment-summary list, but for follow-up care, with the
				// switch data type also excluded.
				if (summaryType
						.equalsIgnoreCase(UtilityVariables.FOLLOUPCARE_TEXT)
						&& !dataType
								.equalsIgnoreCase(UtilityVariables.SINGLE_TEXT)
						&& !dataType
								.equalsIgnoreCase(UtilityVariables.SWITCH_TEXT)
						&& !dataType
								.equalsIgnoreCase(UtilityVariables.MULTIPLE_TEXT)) {
					mMycarePlanDataList.add(Label);
				}
			}

			HashSet<String> mFolloUpCareSet = new LinkedHashSet<String>(
					mMycarePlanDataList);
			followUpCareList = new ArrayList<String>(mFolloUpCareSet);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return followUpCareList;
	}

	/*
	 * Get Current Date Method
	 */
	public static String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		// Month, day and four-digit year separated by slashes, taken from the device's default
		// calendar and time zone.
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		return df.format(c.getTime());

	}

	/*
	 * Method to get version name
	 */
	public static String getVersionName(Activity mActivity) {
		PackageInfo pinfo = null;
		try {
			// Flag 0 asks for no extra package details; only versionName is read.
			pinfo = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return pinfo.versionName;
	}

	/*
	 * Method to get Treatment Summary Text from database
	 */
	public static String getTreatmentSummaryTextFromDatabase(Context ctx,
			String treatmentSummaryItem) {

		String alltextFromDatabase = null;

		TreatmentSummaryDBHelper mDBHelper = new TreatmentSummaryDBHelper(ctx);

		// Every entry is scanned; the case-insensitive match on summary type keeps the last
		// matching description, and null is returned when nothing matches or the table is empty.
		List<TreatmentSummary> mSummaryList = mDBHelper.getAllEntries();

		if (mSummaryList != null && mSummaryList.size() > 0) {
			for (int i = 0; i < mSummaryList.size(); i++) {

				if (mSummaryList.get(i).getSummaryType() != null
						&& mSummaryList.get(i).getSummaryType()
								.equalsIgnoreCase(treatmentSummaryItem)) {

					alltextFromDatabase = mSummaryList.get(i).getDescription();

				}
			}
		}

		return alltextFromDatabase;
	}

	/*
	 * Method to split Text
	 */
	public static String[] getTreatmentSummarySplitText(Context ctx,
			String alltextFromDatabase) {

		String mSummarySplit[] = null;
		// Text with no comma gives null; otherwise the split is on the "&," separator written by
		// getAllFieldTextOfEditText.
		if (alltextFromDatabase.contains(",")) {

			mSummarySplit = alltextFromDatabase.split("&,");

		}
		return mSummarySplit;
	}

	/**
	 * Page event that writes a title and a page footer at the end of each page, placed relative to
	 * the writer's "art" box, so that box must be set on the writer it is registered with.
	 */
	public static class HeaderFooter extends PdfPageEventHelper {
		public HeaderFooter() {

		}

		public void onEndPage(PdfWriter writer, Document document) {
			Rectangle rect = writer.getBoxSize("art");

			// Title is left-aligned at the art box's top-left corner.
			ColumnText.showTextAligned(writer.getDirectContent(),
					Element.ALIGN_LEFT, new Phrase("My Care Plan"),
					rect.getLeft(), rect.getTop(), 0);

			// Utility.Pages is concatenated into the format string, so only the current page
			// number is a format argument; the footer sits centred 18 points below the art box's
			// bottom edge.
			ColumnText
					.showTextAligned(
							writer.getDirectContent(),
							Element.ALIGN_CENTER,
							new Phrase(String.format("Page %d of "
									+ Utility.Pages, writer.getPageNumber())),
							(rect.getLeft() + rect.getRight()) / 2, rect
									.getBottom() - 18, 0);

		}
	}

	/*
	 * Method to convert html to pdf file, kept in the app's own files.
	 * Returns whether the pdf file was made.
	 */
	public static boolean convertHTMLToPDFFile(String mHTMLValues,
			Activity mActivity) {

		// A4 with 50-point left and right margins, 100 at the top and 80 at the bottom, leaving
		// room for the stamped title and page numbers.
		Document document = new Document(PageSize.A4, 50, 50, 100, 80);
		baos = new ByteArrayOutputStream();
		PdfWriter writer = null;
		try {
			// This first writer sends the document's output into the shared baos buffer.
			writer = PdfWriter.getInstance(document, baos);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		try (OutputStream mOutputStream = new FileOutputStream(new File(
					mActivity.getFilesDir(), "MyCarePlan.pdf"))) {

			// A second writer on the same document also sends the output to MyCarePlan.pdf, so the
			// file and baos receive the same content.
			writer = PdfWriter.getInstance(document, mOutputStream);
			// Art box used by HeaderFooter to place its text, in points from the lower-left
			// corner.
			writer.setBoxSize("art",
					new Rectangle(36, 54, 559, 788));

			document.open();
			// The HTML is encoded with the platform default charset before XMLWorker parses it as
			// XHTML into the document.
			InputStream is = new ByteArrayInputStream(mHTMLValues.getBytes());

			XMLWorkerHelper.getInstance().parseXHtml(writer, document, is);
			
			
			// Using context get the input stream
			AssetManager assetManager = mActivity.getAssets();
			// The bundled check icon is decoded to a Bitmap and re-encoded as PNG, where the
			// quality of 100 has no effect, then appended after the HTML content.
			InputStream ims = assetManager.open("icon_checkon.png");
			Bitmap bmp = BitmapFactory.decodeStream(ims);
			ims.close();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			Image image = Image.getInstance(stream.toByteArray());
			document.add(image);

			// Closing the document finishes both outputs, which getHeader needs before it reads
			// baos.
			document.close();
			return getHeader(mActivity);

		} catch (Exception ex) {
			// Any failure in writing, parsing, loading the image or stamping ends here and reports
			// false after printing the message.
			System.err.println(ex.getMessage());
			return false;
		}
	}

	/*
	 * Method to get Header of pdf file. Returns whether it was stamped.
	 */
	public static boolean getHeader(Context context) {

		// Opening the file truncates it; the pages come from the baos copy, not from the file.
		try (OutputStream mOutputStream = new FileOutputStream(new File(
					context.getFilesDir(), "MyCarePlan.pdf"))) {

			PdfReader reader = new PdfReader(baos.toByteArray());
			PdfStamper stamper = new PdfStamper(reader, mOutputStream);

			int n = reader.getNumberOfPages();

			// Standard Helvetica, not embedded, with Windows-1252 encoding, which covers the ASCII
			// text written below.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
			// Stamper pages are numbered from 1, so the loop runs 1 to n inclusive.
			for (int i = 1; i <= n; i++) {
				PdfContentByte under = stamper.getOverContent(i);

				under.beginText();
				under.setFontAndSize(bf, 18);

				// On a 595 by 842 point A4 page, (30, 803) puts the title near the top-left
				// corner, above the 100-point top margin.
				under.setTextMatrix(30, 803);

				under.showText("My Care Plan");
				under.endText();

				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 18);
				// (470, 30) puts the page number near the bottom-right corner, inside the 80-point
				// bottom margin; a three-page file shows "Page 1 of 3" through "Page 3 of 3".
				over.setTextMatrix(470, 30);
				over.showText("Page " + i + " of " + n);
				over.endText();

			}
			// Closing the stamper writes the stamped PDF to the file before true is returned.
			stamper.close();
			reader.close();
			return true;

		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			return false;
		}
	}

	/*
	 * Method to get footer table
	 */
	public static PdfPTable getFooterTable(int x, int y) {
		PdfPTable table = new PdfPTable(2);
		table.setTotalWidth(527);
		table.setLockedWidth(true);
		table.getDefaultCell().setFixedHeight(20);
		table.getDefaultCell().setBorder(Rectangle.BOTTOM);

		table.addCell("");
		// The alignment is changed after the first cell is added, so only the page cell is
		// centred.
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(String.format("Page %d of %d", x, y));
		Logger_d("Page %d of %d");

		return table;
	}

	/*
	 * Method to get header text table
	 */
	public static PdfPTable getHeaderTextTable(int x, int y) {
		// Same layout as getFooterTable with the title in the left cell and an empty right cell.
		PdfPTable table = new PdfPTable(2);
		table.setTotalWidth(527);
		table.setLockedWidth(true);
		table.getDefaultCell().setFixedHeight(20);
		table.getDefaultCell().setBorder(Rectangle.BOTTOM);

		table.addCell("My Care Plan");
		table.getDefaultCell().setHorizontalAlignment(6);
		table.addCell("");

		return table;
	}

	/**
	 * Opens the saved MyCarePlan.pdf and logs, for each blank signature field, its page, left,
	 * top, width and height separated by "::".
	 */
	static void getTextPos(Context context) {

		PdfReader reader = null;
		try {
			reader = new PdfReader(new File(context.getFilesDir(),
					"MyCarePlan.pdf").getPath());
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		AcroFields acroFields = reader.getAcroFields();
		ArrayList<String> fieldNames = acroFields.getBlankSignatureNames();

		for (String signame : fieldNames) {

			List<AcroFields.FieldPosition> pos = acroFields
					.getFieldPositions(signame);
			// Only the field's first widget position is used, even if the field appears more than
			// once.
			Rectangle rect = pos.get(0).position;
			float bLeft = rect.getLeft();
			float bTop = rect.getTop();
			float bWidth = rect.getWidth();
			float bHeight = rect.getHeight();
			int page = pos.get(0).page;

			Rectangle pageSize = reader.getPageSize(page);
			float pageHeight = pageSize.getTop();

			// PDF coordinates start at the bottom, so the top is measured down from the page top;
			// a field top of 700 on an 842-point page gives 142.
			float top = pageHeight - bTop;
			Logger_d(signame + "::" + page + "::" + bLeft + "::" + top + "::"
					+ bWidth + "::" + bHeight + "\n");

		}
		reader.close();
	}

	/*
	 * Class Get Contacts
	 */
	public static class GetContacts extends AsyncTask<Void, Void, Void> {

		private Activity mActivity;
		private ProgressDialog pDialog;

		public GetContacts(Activity mActivity) {
			this.mActivity = mActivity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created in onPreExecute, which runs on the UI thread before doInBackground, so it
			// exists when onPostExecute checks it.
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceClass sh = new ServiceClass();

			// Making a request to url; the response is not used
			sh.makeServiceCall(DataStore.JSON_URL, ServiceClass.GET);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the request finishes; the dialog is dismissed only if it
			// is still showing.
			super.onPostExecute(result);
			if (pDialog.isShowing())
				pDialog.dismiss();

		}

	}

}
