/*
 * Runs the care plan through its document paths under Robolectric. It fills in a plan through the
 * real screens, opens the preview from the main menu, and checks the HTML in the web view, the PDF
 * in the app's files dir, the e-mail chooser, the print adapter and the delete-all dialog.
 * previewOfAPlan builds the shared plan and waits for the preview's background work, while pdfFile
 * and pdfText give the PDF's path and its extracted text. A shadow of PrintManager takes the print
 * service's place and keeps the adapter it is handed, so a test can drive layout and write itself.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import com.bridelor.mycareplan.classes.HealthCareTeam;
import com.bridelor.mycareplan.controller.HTMLPageController;
import com.bridelor.mycareplan.controller.HealthAssessmentActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;
import com.bridelor.mycareplan.controller.TreatmentSummaryActivity;
import com.bridelor.mycareplan.controller.WellnessActivity;
import com.bridelor.mycareplan.database.HealthAssessmentDBHelper;
import com.bridelor.mycareplan.database.HealthCareTeamDBHelper;
import com.bridelor.mycareplan.database.TreatmentSummaryDBHelper;
import com.bridelor.mycareplan.database.WellnessDBHelper;
import com.bridelor.mycareplan.utility.Utility;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 to 21: the preview, the PDF, e-mail, print, and deleting the plan. */
@RunWith(RobolectricTestRunner.class)
public class CarePlanDocumentTest {

    /** Plays the print service, which Robolectric lacks: keeps the adapter it is handed. */
    @Implements(PrintManager.class)
    public static class PrintServicePlayer {
        /**
         * Static, so it outlives the tap on print and can be read by the test afterwards; it holds
         * whatever adapter the last print call passed.
         */
        static PrintDocumentAdapter handed;

        @Implementation
        protected PrintJob print(String jobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Returning null is enough here because the test looks only at the adapter, never at a
            // print job.
            handed = adapter;
            return null;
        }
    }

    @Test
    public void previewShowsThePlanAndWritesThePdf() throws Exception {
        HTMLPageController preview = previewOfAPlan();
        assertTrue(preview.findViewById(R.id.header_text).isShown());
        assertEquals("Preview", Screens.text(preview, R.id.header_text));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_print).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_email).getVisibility());
        // Reads the HTML the preview last passed to loadDataWithBaseURL, so the checks below look
        // at the markup rather than a rendered page.
        String html = shadowOf((WebView) preview.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
        // A team member row puts the name and then the number in cells, and the e-mail is written
        // as a mailto link.
        assertTrue(html.contains("<tr><td>Dr. Ada Lovelace</td><td>555-0101"));
        assertTrue(html.contains("<a href=\"mailto:ada@clinic.example\">ada@clinic.example</a>"));
        // A condition that was switched on shows the check icon from the assets, while one left
        // off, as Depression below, gets an empty cell.
        assertTrue(html.contains("<tr><td>Diabetes</td><td><IMG SRC=\"file:///android_asset/icon_checkon.png\"/>"));
        assertTrue(html.contains("<tr><td>Depression</td><td></td></tr>"));
        assertTrue(html.contains("<tr><td>Histology</td><td>Adenocarcinoma</td></tr>"));
        // The follow-up value joins the frequency and the contact typed in previewOfAPlan with a
        // comma and a space: "every 3 months" and "Dr. Ada" give "every 3 months, Dr. Ada".
        assertTrue(html.contains("<tr><td>Oncology visit</td><td>every 3 months, Dr. Ada</td></tr>"));
        assertTrue(html.contains("<tr><td>Wellness</td><td>Exercise</td></tr>"));

        // Neither the PDF nor its HTML may land on external storage; the PDF is read from the
        // app's files dir instead, through pdfFile.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MyCarePlan.pdf").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "aa.html").exists());
        String pdf = pdfText();
        for (String text : new String[] {"Dr. Ada Lovelace", "Diabetes", "Adenocarcinoma",
                "every 3 months, Dr. Ada", "My Care Plan", "Page 1 of ", "Version: 1.0"}) {
            assertTrue(text, pdf.contains(text));
        }
    }

    @Test
    public void emailSendsThePdfWithTheAppNameAsSubject() throws Exception {
        HTMLPageController preview = previewOfAPlan();
        Screens.tap(preview.findViewById(R.id.tv_email));
        // Tapping e-mail must start a chooser that wraps a send intent, with the app name as
        // subject, the PDF as stream and read permission granted on its URI.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("My Care Plan", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attachment = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The attachment URI must resolve through the content resolver to exactly the bytes of the
        // files-dir PDF.
        try (InputStream sent = preview.getContentResolver().openInputStream(attachment)) {
            assertArrayEquals(Files.readAllBytes(pdfFile().toPath()), sent.readAllBytes());
        }
    }

    @Test
    public void aPdfThatCannotBeMadeIsNotOfferedToPrintOrSend() throws Exception {
        // A directory named aa.html in the files dir makes writing a file at that path fail, so
        // the preview cannot finish the PDF; it must then hide print and e-mail and show a toast.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "aa.html").mkdirs());
        HTMLPageController preview = previewOfAPlan();
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.tv_print).getVisibility());
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.tv_email).getVisibility());
        assertEquals("The PDF could not be made", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PrintServicePlayer.class)
    public void printHandsThePdfToThePrintService() throws Exception {
        HTMLPageController preview = previewOfAPlan();
        // With the shadow configured, tapping print hands the adapter to PrintServicePlayer
        // instead of a real print service.
        Screens.tap(preview.findViewById(R.id.tv_print));
        PrintDocumentAdapter adapter = PrintServicePlayer.handed;
        assertTrue(adapter instanceof HTMLPageController.MyPrintDocumentAdapter);

        PrintDocumentInfo[] laidOut = new PrintDocumentInfo[1];
        // Layout gets no old attributes and no extras, A4 media, and a callback that only keeps
        // the info; laidOut is read right after, so layout must call back before it returns.
        adapter.onLayout(null, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(),
                new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        laidOut[0] = info;
                    }
                }, null);
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, laidOut[0].getContentType());

        File printed = new File(preview.getCacheDir(), "printed.pdf");
        boolean[] written = new boolean[1];
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        // onWrite must report finished and fill the destination before returning, since written
        // and the file are checked right after; the bytes must equal the files-dir PDF.
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = true;
                    }
                });
        destination.close();
        assertTrue(written[0]);
        assertArrayEquals(Files.readAllBytes(pdfFile().toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void deleteAllEmptiesThePlanOnlyOnceConfirmed() throws Exception {
        // Fills all four tables: one team member stored directly, the assessment and wellness
        // saved untouched with Done, and one summary value typed in.
        new HealthCareTeamDBHelper(Screens.open(MainMenuActivity.class)).updateEntries(
                Collections.singletonList(new HealthCareTeam(7, "Dr. Ada Lovelace", "555-0101", "ada@clinic.example")));
        Screens.tap(Screens.open(HealthAssessmentActivity.class).findViewById(R.id.done_button));
        Screens.tap(Screens.open(WellnessActivity.class).findViewById(R.id.done_button));
        Activity histology = Screens.tapRow(Screens.open(TreatmentSummaryActivity.class), R.id.treatment_list, 5, R.id.parant_layout);
        Screens.type(histology, R.id.et_histology, "Adenocarcinoma");
        Screens.done(histology);

        MainMenuActivity menu = Screens.open(MainMenuActivity.class);
        Screens.tap(menu.findViewById(R.id.delete_all));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel must leave every table as it was; the counts are what the fill above leaves: 1
        // team member, 7 assessment rows, 5 wellness rows and 2 summary rows.
        assertEquals(1, new HealthCareTeamDBHelper(menu).getAllEntries().size());
        assertEquals(7, new HealthAssessmentDBHelper(menu).getAllEntries().size());
        assertEquals(5, new WellnessDBHelper(menu).getAllEntries().size());
        assertEquals(2, new TreatmentSummaryDBHelper(menu).getAllEntries().size());

        Screens.tap(menu.findViewById(R.id.delete_all));
        // Confirming must close the dialog and empty all four tables.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_all));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new HealthCareTeamDBHelper(menu).getAllEntries().isEmpty());
        assertTrue(new HealthAssessmentDBHelper(menu).getAllEntries().isEmpty());
        assertTrue(new WellnessDBHelper(menu).getAllEntries().isEmpty());
        assertTrue(new TreatmentSummaryDBHelper(menu).getAllEntries().isEmpty());
    }

    @Test
    public void htmlIsConvertedToAPdfWithHeaderAndPageNumbers() throws Exception {
        // Converts a small page directly, without the preview, and expects its text plus the
        // header and "Page 1 of 1", as the content takes one page.
        Utility.convertHTMLToPDFFile("<html><body><p>Follow-up in spring</p><table><tr><td>Imaging</td>"
                + "<td>CT scan</td></tr></table></body></html>", Screens.open(MainMenuActivity.class));
        String pdf = pdfText();
        for (String text : new String[] {"Follow-up in spring", "Imaging", "CT scan", "My Care Plan", "Page 1 of 1"}) {
            assertTrue(text, pdf.contains(text));
        }
    }

    /** A plan with a team member, a condition, a summary, a follow-up value and a wellness with no comment, previewed from the main menu. */
    private static HTMLPageController previewOfAPlan() throws InterruptedException {
        // The main menu only supplies a context for the helper; the team member goes straight into
        // its table rather than being picked from contacts.
        new HealthCareTeamDBHelper(Screens.open(MainMenuActivity.class)).updateEntries(
                Collections.singletonList(new HealthCareTeam(7, "Dr. Ada Lovelace", "555-0101", "ada@clinic.example")));
        Activity assessment = Screens.open(HealthAssessmentActivity.class);
        // Switches on row 2 of the conditions list and saves; the preview checks expect Diabetes
        // with the check icon.
        Screens.tap(Screens.row(assessment, R.id.disorderlist, 2).findViewById(R.id.toggle_button));
        Screens.tap(assessment.findViewById(R.id.done_button));

        // Row 5 of the summary list opens the screen with the histology field, where the value the
        // preview checks is typed.
        Activity histology = Screens.tapRow(Screens.open(TreatmentSummaryActivity.class), R.id.treatment_list, 5, R.id.parant_layout);
        Screens.type(histology, R.id.et_histology, "Adenocarcinoma");
        Screens.done(histology);
        // Row 3 of the main menu opens the follow-up list, and its row 0 the oncology visit
        // screen.
        Activity followUp = Screens.tapRow(Screens.open(MainMenuActivity.class), R.id.listview, 3, R.id.navigator_layout);
        Activity visits = Screens.tapRow(followUp, R.id.treatment_list, 0, R.id.parant_layout);
        Screens.type(visits, R.id.et_what_how, "every 3 months");
        Screens.type(visits, R.id.et_provide_contact, "Dr. Ada");
        Screens.done(visits);
        Activity wellness = Screens.open(WellnessActivity.class);
        // Row 0 of the wellness list is switched on with no comment, which the preview shows as
        // just "Exercise".
        Screens.tap(Screens.row(wellness, R.id.disorderlist, 0).findViewById(R.id.toggle_button));
        Screens.tap(wellness.findViewById(R.id.done_button));

        MainMenuActivity menu = Screens.open(MainMenuActivity.class);
        Screens.tap(menu.findViewById(R.id.print));
        HTMLPageController preview = (HTMLPageController) Screens.next(menu);
        CountDownLatch generated = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countDown runs
        // only after every task queued there before it; the wait is capped at 60 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(generated::countDown);
        assertTrue(generated.await(60, TimeUnit.SECONDS));
        // Runs whatever those tasks posted to the main looper, so the preview's views and web view
        // are up to date when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /**
     * The same path the preview writes to and the e-mail and print checks compare against.
     */
    private static File pdfFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyCarePlan.pdf");
    }

    private static String pdfText() throws Exception {
        PdfReader reader = new PdfReader(pdfFile().getPath());
        StringBuilder text = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        // PdfReader numbers pages from 1, so the loop runs to getNumberOfPages inclusive; a
        // newline after each page keeps words of adjacent pages apart.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
        }
        reader.close();
        return text.toString();
    }
}
