/*
 * Checks the treatment summary list, reached from main menu row 2, and the screens its rows open.
 * Each test taps a row's parant_layout, changes the detail screen by dragging wheels or typing
 * into fields, and presses the header Done to return to the list. It then checks the row's
 * description and opens the row again to see that the screen restores what was saved. Wheels are
 * moved by dragTo, which drags by the difference from the current item and asserts where it
 * landed; label and value read a row's two texts.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.bridelor.mycareplan.controller.DiagnosisDateActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;
import com.bridelor.mycareplan.controller.TreatmentSummaryActivity;
import com.bridelor.mycareplan.widget.WheelView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 to 11: the treatment summary list and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentSummaryTest {
    /**
     * The year wheel is taken to start 100 years before the current year, so a year Y sits at item
     * Y minus FIRST_YEAR; it is computed once, from the clock, when the class loads.
     */
    private static final int FIRST_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 100;

    @Test
    public void listShowsTheThirteenItemsInOrder() {
        Activity list = Screens.tapRow(Screens.open(MainMenuActivity.class), R.id.listview, 2, R.id.navigator_layout);
        assertTrue(list instanceof TreatmentSummaryActivity);
        ListView items = list.findViewById(R.id.treatment_list);
        // Thirteen rows; the labels at 0, 3 and 12 pin the first row, a middle row and the last
        // row.
        assertEquals(13, items.getAdapter().getCount());
        assertEquals("Diagnosis Date", label(list, 0));
        assertEquals("Pathologic stage", label(list, 3));
        assertEquals("Radiation therapy", label(list, 12));
    }

    @Test
    public void diagnosisDateIsPickedOnWheelsAndComesBackUnchanged() {
        Activity date = Screens.tapRow(Screens.open(TreatmentSummaryActivity.class), R.id.treatment_list, 0, R.id.parant_layout);
        // Items are zero-based, so month item 2 is the third month and day item 14 is the 15th.
        // The day is set last so that the day wheel already holds the chosen month's length.
        dragTo(date, R.id.month, 2);
        dragTo(date, R.id.year, 2020 - FIRST_YEAR);
        dragTo(date, R.id.day, 14);
        // Screens.done taps the header Done and opens the screen that was started, which is the
        // list again.
        Activity list = Screens.done(date);
        assertEquals("March 15, 2020", value(list, 0));

        // Reopening must put each wheel back on the item that was saved, and Done without changes
        // must keep the same text.
        date = Screens.tapRow(list, R.id.treatment_list, 0, R.id.parant_layout);
        assertEquals(2, wheel(date, R.id.month).getCurrentItem());
        assertEquals(14, wheel(date, R.id.day).getCurrentItem());
        assertEquals(2020 - FIRST_YEAR, wheel(date, R.id.year).getCurrentItem());
        assertEquals("March 15, 2020", value(Screens.done(date), 0));
    }

    @Test
    public void dayWheelHoldsTheDaysOfTheChosenMonth() {
        DiagnosisDateActivity date = Screens.open(DiagnosisDateActivity.class);
        // Starts on the day wheel's last item for a 31-day month, then changes the month and year.
        // Month item 1 (the second month) in a leap year must end at 29, in a common year at 28,
        // and month item 3 (the fourth month) must end at 30.
        dragTo(date, R.id.day, 30);
        dragTo(date, R.id.month, 1);
        dragTo(date, R.id.year, 2000 - FIRST_YEAR);
        assertEquals(29, lastDay(date));
        dragTo(date, R.id.year, 2023 - FIRST_YEAR);
        assertEquals(28, lastDay(date));
        dragTo(date, R.id.month, 3);
        assertEquals(30, lastDay(date));
    }

    @Test
    public void wheelChoicesAreSavedAndPreselected() {
        // Rows opening one-wheel screens; third holds each row's expected third entry, the text
        // shown once item 2 is chosen.
        int[] rows = {1, 3, 6, 9, 10};
        String[] third = {"Lung", "II", "Lumpectomy", "Comfort", "Stable disease"};
        Activity list = Screens.open(TreatmentSummaryActivity.class);
        for (int i = 0; i < rows.length; i++) {
            Activity choice = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            // The detail screen's header must repeat the row's label.
            assertEquals(label(list, rows[i]), Screens.text(choice, R.id.header_text));
            dragTo(choice, R.id.type_or_form, 2);
            list = Screens.done(choice);
            assertEquals(third[i], value(list, rows[i]));
            choice = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            assertEquals(2, wheel(choice, R.id.type_or_form).getCurrentItem());
            list = Screens.done(choice);
        }
    }

    @Test
    public void freeTextIsSavedAndShownAgain() {
        // Rows opening a single text field each; typing a different text per row means a value
        // saved under the wrong row shows up.
        int[] rows = {2, 5, 8, 11};
        int[] fields = {R.id.et_location, R.id.et_histology, R.id.et_clinical_trial, R.id.et_serious_toxicities};
        Activity list = Screens.open(TreatmentSummaryActivity.class);
        for (int i = 0; i < rows.length; i++) {
            Activity screen = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            Screens.type(screen, fields[i], "text " + i);
            list = Screens.done(screen);
            assertEquals("text " + i, value(list, rows[i]));
            screen = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            assertEquals("text " + i, Screens.text(screen, fields[i]));
            list = Screens.done(screen);
        }
    }

    @Test
    public void threeFieldsAreKeptAsOneValueAndSplitBack() {
        int[] rows = {4, 7, 12};
        int[][] fields = {{R.id.et_t_stage, R.id.et_N_stage, R.id.et_m_stage},
                {R.id.et_name, R.id.et_description, R.id.et_comment},
                {R.id.et_type, R.id.et_dose, R.id.et_site}};
        // The second row's middle field is left empty. The list shows only the non-empty parts
        // joined by comma and space, yet reopening must return each typed value, the empty one
        // included, to its own field.
        String[][] typed = {{"T2", "N0", "M0"}, {"FOLFOX", "", "every 2 weeks"}, {"External beam", "50 Gy", "Breast"}};
        String[] shown = {"T2, N0, M0", "FOLFOX, every 2 weeks", "External beam, 50 Gy, Breast"};
        Activity list = Screens.open(TreatmentSummaryActivity.class);
        for (int i = 0; i < rows.length; i++) {
            Activity screen = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            for (int f = 0; f < 3; f++) {
                Screens.type(screen, fields[i][f], typed[i][f]);
            }
            list = Screens.done(screen);
            assertEquals(shown[i], value(list, rows[i]));
            screen = Screens.tapRow(list, R.id.treatment_list, rows[i], R.id.parant_layout);
            for (int f = 0; f < 3; f++) {
                assertEquals(typed[i][f], Screens.text(screen, fields[i][f]));
            }
            list = Screens.done(screen);
        }
    }

    static WheelView wheel(Activity screen, int id) {
        return (WheelView) screen.findViewById(id);
    }

    private static void dragTo(Activity screen, int id, int item) {
        // Drags by the signed difference from the current item; the assertion fails when the wheel
        // cannot reach the item, for example past its last one.
        Screens.drag(wheel(screen, id), item - wheel(screen, id).getCurrentItem());
        assertEquals(item, wheel(screen, id).getCurrentItem());
    }

    private static int lastDay(Activity date) {
        // 40 items is more than any month has, so the wheel stops on its last day; adding 1 turns
        // that zero-based item into a day number.
        Screens.drag(wheel(date, R.id.day), 40);
        return wheel(date, R.id.day).getCurrentItem() + 1;
    }

    private static String label(Activity list, int row) {
        // label reads a row's treatment_type, and value reads its description.
        return Screens.text(Screens.row(list, R.id.treatment_list, row), R.id.treatment_type);
    }

    private static String value(Activity list, int row) {
        return Screens.text(Screens.row(list, R.id.treatment_list, row), R.id.description);
    }
}
