/*
 * Pins down the rules in Utility that the screens rely on. Joins drop null and empty parts, saved
 * text is split only where it holds the separator, and schedule advice is picked by label ignoring
 * case. The sections of the bundled data file must come back in file order. ServiceClass must
 * return a page's body from a local HTTP server, or null when the path is not served.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.classes.ServiceClass;
import com.bridelor.mycareplan.controller.MainMenuActivity;
import com.bridelor.mycareplan.utility.Utility;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of Utility that the screens rest on, and job 22: ServiceClass fetching a URL. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void fieldsAreJoinedLeavingOutEmptyOnes() {
        // getAllTNMFieldText joins with a comma and space and skips null or empty parts: with the
        // middle part empty, two are joined; with all parts empty, the result is an empty string.
        assertEquals("T1, N0, M0", Utility.getAllTNMFieldText("T1", "N0", "M0"));
        assertEquals("T1, M0", Utility.getAllTNMFieldText("T1", "", "M0"));
        assertEquals("N0", Utility.getAllTNMFieldText(null, "N0", ""));
        assertEquals("", Utility.getAllTNMFieldText("", null, ""));
        // getAllFieldTextOfEditText joins with "&," and likewise drops null or empty parts, so one
        // non-empty part comes back alone.
        assertEquals("a&,b&,c", Utility.getAllFieldTextOfEditText("a", "b", "c"));
        assertEquals("a&,c", Utility.getAllFieldTextOfEditText("a", "", "c"));
        assertEquals("c", Utility.getAllFieldTextOfEditText(null, "", "c"));
    }

    @Test
    public void savedTextIsSplitOnlyWhenItHoldsSeveralFields() {
        // Splitting happens only on the "&," sequence, so the other characters stay inside each
        // piece; text with no separator gives null rather than a one-element array.
        assertArrayEquals(new String[] {"*--a/every week", "*--a/Dr. Ada"},
                Utility.getTreatmentSummarySplitText(null, "*--a/every week&,*--a/Dr. Ada"));
        assertNull(Utility.getTreatmentSummarySplitText(null, "one field"));
    }

    @Test
    public void scheduleAdviceFollowsTheLabelIgnoringCase() {
        // The label is matched ignoring case; a label with no advice of its own, such as Wellness,
        // gets only the shared prefix with its trailing space.
        assertEquals("Ask your oncologist to recommend a schedule for colonoscopies.",
                Utility.setWhatHowDescTextIfSummarytype("COLONOSCOPY"));
        assertEquals("Ask your oncologist to recommend a schedule for ",
                Utility.setWhatHowDescTextIfSummarytype("Wellness"));
    }

    @Test
    public void dataFileIsReadBySectionInOrder() {
        Activity activity = Screens.open(MainMenuActivity.class);
        // Labels in the same order as the treatment summary list's thirteen rows.
        List<String> summary = Utility.getTreatmentSummaryDataFromJSON(activity);
        assertEquals(Arrays.asList("Diagnosis Date", "Cancer type", "Location", "Pathologic stage", "TNM staging",
                "Histology", "Surgery", "Regimen", "Clinical trial", "Treatment goal", "Response",
                "Serious toxicities", "Radiation therapy"), summary);

        List<String> followUp = Utility.getFolloUpcareDataFromJSON(activity);
        assertEquals(10, followUp.size());
        assertEquals("Imaging", followUp.get(3));
        assertEquals("Wellness", followUp.get(9));

        List<String> conditions = new ArrayList<String>();
        // The same seven conditions the assessment screen shows, already in alphabetical order.
        for (HealthAssessment condition : Utility.getAssessmentDataFromJSON(activity)) {
            conditions.add(condition.getDisorder());
        }
        assertEquals(Arrays.asList("Arthritis", "Depression", "Diabetes", "Heart disease", "High blood pressure",
                "Kidney disease", "Lung disease"), conditions);

        // The section name is matched ignoring case.
        assertEquals(Arrays.asList("Cure", "Control", "Comfort"),
                Utility.getTreatmentSummaryItemDataTypeFromJSON(activity, "treatment GOAL"));
    }

    @Test
    public void serviceCallReturnsTheBodyOrNull() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address; it is read back below
        // to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mycareplan.json", exchange -> {
            byte[] body = "{\"mycareplan\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream in try-with-resources completes the exchange, so the
            // client's read ends.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The expected text is the one-line body followed by a newline.
            assertEquals("{\"mycareplan\":[]}\n", new ServiceClass().makeServiceCall(base + "/mycareplan.json", 1));
            // A path with no context gets the server's 404 response, which must give null.
            assertNull(new ServiceClass().makeServiceCall(base + "/missing.json", 1));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
