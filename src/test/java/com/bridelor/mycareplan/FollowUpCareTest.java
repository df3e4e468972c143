/*
 * Walks through the follow-up care list under Robolectric: its ten rows, the schedule screens most
 * rows open, the three-field screens of rows 3 and 8, and the wellness screen of row 9. Each test
 * opens a row, types or taps through the real views, and returns with Screens.done or
 * Screens.next. It then checks both the value shown in the list and what the screen shows when
 * reopened. label and value read a row's two text views.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.bridelor.mycareplan.classes.FollowUpCare;
import com.bridelor.mycareplan.controller.FollowUpCareActivity;
import com.bridelor.mycareplan.controller.ImagingOtherTestsActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;
import com.bridelor.mycareplan.controller.OncologyActivity;
import com.bridelor.mycareplan.controller.WellnessActivity;
import com.bridelor.mycareplan.database.FollowUpCareDBHelper;
import com.bridelor.mycareplan.utility.Utility;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12 to 15: the follow-up care list and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpCareTest {
    /**
     * The opening every advice text shares; each screen appends its own item to it.
     */
    private static final String ASK = "Ask your oncologist to recommend a schedule for ";

    @Test
    public void listShowsTheTenItemsInOrder() {
        Activity list = Screens.tapRow(Screens.open(MainMenuActivity.class), R.id.listview, 3, R.id.navigator_layout);
        assertTrue(list instanceof FollowUpCareActivity);
        assertEquals(10, ((ListView) list.findViewById(R.id.treatment_list)).getAdapter().getCount());
        assertEquals("Oncology visit", label(list, 0));
        assertEquals("Wellness", label(list, 9));
    }

    @Test
    public void schedulesAreSavedWithTheirAdvice() {
        // Rows 3, 8 and 9 are left out because they open other screens, tested below; rows and
        // advice run in parallel by index.
        int[] rows = {0, 1, 2, 4, 5, 6, 7};
        String[] advice = {"follow-up visits.", "regular, physical exams.", "bone density scans.", "mammograms.",
                "regular pap smears and pelvic exams.", "PSA and rectal exams.", "colonoscopies."};
        Activity list = Screens.open(FollowUpCareActivity.class);
        for (int i = 0; i < rows.length; i++) {
            Activity schedule = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            assertTrue(schedule instanceof OncologyActivity);
            assertEquals(label(list, rows[i]), Screens.text(schedule, R.id.header_text));
            assertEquals(ASK + advice[i], Screens.text(schedule, R.id.what_how_often_desc_tv));
            // Each row gets its own frequency of i + 2 months: row 0 gets "every 2 months" and row
            // 7 (i = 6) "every 8 months", so a value stored under the wrong item would show.
            Screens.type(schedule, R.id.et_what_how, "every " + (i + 2) + " months");
            Screens.type(schedule, R.id.et_provide_contact, "Dr. Ada");
            list = Screens.done(schedule);
            // The list shows frequency and contact joined by a comma and a space.
            assertEquals("every " + (i + 2) + " months, Dr. Ada", value(list, rows[i]));
        }
        // Reopening row 0 must give back the two fields separately, as typed in the first pass.
        Activity schedule = Screens.tapRow(list, R.id.treatment_list, 0, R.id.parant_layout);
        assertEquals("every 2 months", Screens.text(schedule, R.id.et_what_how));
        assertEquals("Dr. Ada", Screens.text(schedule, R.id.et_provide_contact));
    }

    @Test
    public void imagingAndOtherTestsKeepThreeFields() {
        // Rows 3 and 8 share one screen that differs only in the first field's title and in the
        // advice.
        int[] rows = {3, 8};
        String[] titles = {"Recommended studies", "Tests"};
        String[] advice = {"any follow-up imaging.", "these test(s)."};
        Activity list = Screens.open(FollowUpCareActivity.class);
        for (int i = 0; i < rows.length; i++) {
            Activity tests = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            assertTrue(tests instanceof ImagingOtherTestsActivity);
            assertEquals(titles[i], Screens.text(tests, R.id.first_tv));
            assertEquals(ASK + advice[i], Screens.text(tests, R.id.what_how_often_desc_tv));
            Screens.type(tests, R.id.et_first, "CT scan");
            Screens.type(tests, R.id.et_what_how, "yearly");
            Screens.type(tests, R.id.et_provide_contact, "Radiology");
            list = Screens.done(tests);
            // The three fields are joined in order: first field, frequency, contact.
            assertEquals("CT scan, yearly, Radiology", value(list, rows[i]));
            // Reopened, the screen must fill its fields again from the stored value.
            tests = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            assertEquals("CT scan", Screens.text(tests, R.id.et_first));
            assertEquals("Radiology", Screens.text(tests, R.id.et_provide_contact));
            list = Screens.done(tests);
        }
    }

    @Test
    public void wellnessSwitchesAndCommentAreKeptAsOneValue() {
        Activity wellness = Screens.tapRow(Screens.open(FollowUpCareActivity.class), R.id.treatment_list, 9, R.id.parant_layout);
        assertTrue(wellness instanceof WellnessActivity);
        assertEquals("Exercise", Screens.text(Screens.row(wellness, R.id.disorderlist, 0), R.id.toggle_text));
        Screens.tap(toggle(wellness, 0));
        Screens.type(wellness, R.id.et_wellness_comment, "walk daily");
        Screens.tap(wellness.findViewById(R.id.done_button));
        Activity list = Screens.next(wellness);
        // Switched items and the comment are stored as one comma-joined text, so Exercise and
        // "walk daily" give "Exercise, walk daily".
        assertEquals("Exercise, walk daily", value(list, 9));

        wellness = Screens.tapRow(list, R.id.treatment_list, 9, R.id.parant_layout);
        assertEquals("walk daily", Screens.text(wellness, R.id.et_wellness_comment));
        assertTrue(toggle(wellness, 0).isChecked());
        // With the comment cleared, the text read straight from the database is "Exercise, My",
        // while the list shows only "Exercise" and the reopened comment field stays empty.
        Screens.type(wellness, R.id.et_wellness_comment, "");
        Screens.tap(wellness.findViewById(R.id.done_button));
        list = Screens.next(wellness);
        assertEquals("Exercise, My", Utility.getTreatmentSummaryTextFromDatabase(list, "Wellness"));
        assertEquals("Exercise", value(list, 9));
        wellness = Screens.tapRow(list, R.id.treatment_list, 9, R.id.parant_layout);
        assertEquals("", Screens.text(wellness, R.id.et_wellness_comment));

        // A comment that itself contains a comma must come back whole after saving and reopening.
        Screens.type(wellness, R.id.et_wellness_comment, "My knees, then a swim");
        Screens.tap(wellness.findViewById(R.id.done_button));
        wellness = Screens.tapRow(Screens.next(wellness), R.id.treatment_list, 9, R.id.parant_layout);
        assertEquals("My knees, then a swim", Screens.text(wellness, R.id.et_wellness_comment));
    }

    @Test
    public void followUpEntriesAreKeptInTheSharedDatabase() {
        // FollowUpCareDBHelper must read back what insertData stored; only the first entry's
        // frequency is checked.
        FollowUpCareDBHelper followUp = new FollowUpCareDBHelper(Screens.open(FollowUpCareActivity.class));
        followUp.insertData(Collections.singletonList(new FollowUpCare("Oncology visit", "every 3 months", "Dr. Ada", "")));
        assertEquals("every 3 months", followUp.getAllEntries().get(0).getFrequency());
    }

    private static ToggleButton toggle(Activity wellness, int row) {
        return (ToggleButton) Screens.row(wellness, R.id.disorderlist, row).findViewById(R.id.toggle_button);
    }

    private static String label(Activity list, int row) {
        return Screens.text(Screens.row(list, R.id.treatment_list, row), R.id.treatment_type);
    }

    private static String value(Activity list, int row) {
        return Screens.text(Screens.row(list, R.id.treatment_list, row), R.id.description);
    }
}
