/*
 * Turns an HTML file in the app's files directory into a stamped PDF on a background thread while
 * a modal progress dialog is shown. It first writes three small icon PNGs to external storage. It
 * then parses aa.html with XMLWorker into MyCarePlan.pdf while a second writer collects the same
 * pages in memory. If that worked, getHeader re-reads the in-memory copy and rewrites
 * MyCarePlan.pdf with a title, a page count and a version on each page. Any error is kept in a
 * field that onPostExecute reads on the UI thread to either call back the hosting activity or show
 * a toast.
 */
package com.bridelor.mycareplan.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.interfaces.HTMLPageInterface;
import com.bridelor.mycareplan.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs with no parameters, progress or result, so the outcome reaches the UI thread only through
 * the failure field and the files written.
 */
public class GeneratePDFFileHandler extends AsyncTask<Void, Void, Void> {
    private ProgressDialog pDialog;
    private Context mContext = null;
    private Activity mActivity = null;
    private HTMLPageInterface hTMLPageInterface;
    /**
     * Holds the in-memory PDF between doInBackground and getHeader; because it is static, each run
     * replaces it.
     */
    static ByteArrayOutputStream baos;
    private Exception failure; // why the PDF file could not be made, if it could not

    public GeneratePDFFileHandler(Activity mActivity, String tabletext, Context mCtx) {
        this.mContext = mCtx;
        this.mActivity = mActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The hosting activity must implement HTMLPageInterface, otherwise this cast throws before
        // the dialog appears.
        hTMLPageInterface = (HTMLPageInterface) mActivity;
        Utility.Logger_d("onPreExecute ");
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.show();
        // The user cannot dismiss the dialog, so it stays until onPostExecute closes it.
        pDialog.setCancelable(false);

    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Utility.Logger_d("doInBackground ");

        // Each icon is scaled every run but written only when its PNG is not yet in external
        // storage, so a file left by an earlier run is kept as it is.
        Bitmap checkIcon = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_checkon_black);
        Bitmap resizedCheck = getResizedBitmap(checkIcon, 15);
        String mainSDCardDirectoryPath = Environment.getExternalStorageDirectory().toString();
        File checkFile = new File(mainSDCardDirectoryPath, "icon_checkon_black.png");
        if (!checkFile.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(checkFile);
                resizedCheck.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Bitmap femaleIcon = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_female);
        Bitmap resizedMale = getResizedBitmap(femaleIcon, 10);
        File maleFile = new File(mainSDCardDirectoryPath, "icon_male.png");
        if (!maleFile.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(maleFile);
                resizedMale.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Bitmap maleIcon = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_male);
        Bitmap resizedFemale = getResizedBitmap(maleIcon, 10);
        File femaleFile = new File(mainSDCardDirectoryPath, "icon_female.png");
        if (!femaleFile.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(femaleFile);
                resizedFemale.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // A4 with margins of 50 points left and right, 100 at the top and 80 at the bottom; the
        // text getHeader later stamps at y 803 and y 30 falls inside these margins, clear of the
        // parsed content.
        Document document = new Document(PageSize.A4, 50, 50, 100, 80);
        PdfWriter writer = null;
        baos = new ByteArrayOutputStream();
        try {
            // Both writers are registered on the same document, so everything parsed below goes to
            // the file and to baos alike; getHeader needs the baos copy because it overwrites the
            // file it would otherwise read.
            writer = PdfWriter.getInstance(document, baos);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        try {

            writer = PdfWriter.getInstance(document, new FileOutputStream(new File(mActivity.getFilesDir(), "MyCarePlan.pdf")));
            document.open();
            // try-with-resources closes the HTML stream even when parsing throws.
            try (InputStream html = new FileInputStream(new File(mActivity.getFilesDir(), "aa.html"))) {
                XMLWorkerHelper.getInstance().parseXHtml(writer, document, html);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failure = e;
        } catch (DocumentException e) {
            e.printStackTrace();
            failure = e;
        } catch (IOException e) {
            e.printStackTrace();
            failure = e;
        }
        try {
            // Closing runs even after an earlier error so the document and its writers finish; an
            // exception here is kept only as the failure reason.
            document.close();
        } catch (RuntimeException e) { // closing fails when the HTML gave the document no page
            failure = e;
        }
        // Without this check a failed parse would still have MyCarePlan.pdf rewritten; instead the
        // file is left as the parser wrote it.
        if (failure == null) {
            getHeader();
        }
        // The source HTML is deleted whether or not the PDF was made, so each run needs a freshly
        // written aa.html.
        File htmlFile = new File(mActivity.getFilesDir(), "aa.html");
        htmlFile.delete();


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Utility.Logger_d("onPostExecute ");
        // The callback and the toast run only while the dialog is still showing; if it is already
        // gone, neither happens.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            if (failure == null) {
                // Reached only when parsing, closing and stamping all left failure null.
                hTMLPageInterface.generatePDFFile();
            } else {
                Toast.makeText(mContext, "The PDF could not be made", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void getHeader() {
        PdfReader reader;

        // Opening this stream truncates MyCarePlan.pdf, which is why the reader takes its pages
        // from baos rather than from the file.
        try (FileOutputStream pdfFile = new FileOutputStream(new File(mActivity.getFilesDir(), "MyCarePlan.pdf"))) {
            reader = new PdfReader(baos.toByteArray());


            PdfStamper stamper = new PdfStamper(reader, pdfFile);

            // Font used for the header and footer texts
            int n = reader.getNumberOfPages();
            // Helvetica with CP1252 is a standard PDF font, so it is referenced rather than
            // embedded in the output.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

            // Adding title, page number and version to every page of the output PDF.
            for (int i = 1; i <= n; i++) {

                // Coordinates are PDF points from the lower-left corner; on an A4 page, 842 points
                // high, y 803 is near the top, and the version and page count share the baseline y
                // 30.
                PdfContentByte under = stamper.getOverContent(i);

                under.beginText();
                under.setFontAndSize(bf, 18);

                under.setTextMatrix(30, 803);
                under.showText("My Care Plan");
                under.endText();

                PdfContentByte over = stamper.getOverContent(i);

                over.beginText();
                over.setFontAndSize(bf, 18);
                over.setTextMatrix(470, 30);
                // Page numbers are 1-based, so for a 3-page PDF the second page shows "Page 2 of
                // 3".
                over.showText("Page " + i + " of " + n);

                over.endText();

                // Adding version name at bottom of the page

                PdfContentByte versionColumnText = stamper.getOverContent(i);
                versionColumnText.beginText();
                versionColumnText.setFontAndSize(bf, 18);
                versionColumnText.setTextMatrix(250, 30);//set position here
                versionColumnText.showText("Version: " + Utility.getVersionName(mActivity));
                versionColumnText.endText();


            }

            // closing PdfStamper and PdfReader

            stamper.close();
            // stamper.close above is what writes the stamped PDF into pdfFile.
            reader.close();
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            // Any error here, including a failed stamper close, marks the run as failed, so
            // onPostExecute shows the toast.
            failure = ex;
        }

    }


    /**
     * Scales the bitmap so its longer side becomes maxSize and keeps the aspect ratio, with the
     * shorter side truncated to an int.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // A 40x20 image with maxSize 15 has ratio 2, giving width 15 and height (int) 7.5 = 7; a
        // square image takes the else branch and becomes maxSize by maxSize.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        // Passing true turns on filtering, which smooths the scaled image.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

}
