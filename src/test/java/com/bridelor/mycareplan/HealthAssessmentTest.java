/*
 * Drives the health assessment screen as a user would and checks its switches. Their labels, read
 * row by row, must already be in sorted order and number seven. A switch turned on must still be
 * on in a freshly opened screen, whether the user left by Done or by back. The second test swaps
 * in an empty adapter and expects no rows. Both helpers go through Screens.row, which scrolls a
 * row into view before it is read.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.bridelor.mycareplan.adapters.ToggleSwitchListAdapter;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.controller.HealthAssessmentActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the assessment's switches from the data file, sorted, kept by Done and by back. */
@RunWith(RobolectricTestRunner.class)
public class HealthAssessmentTest {

    @Test
    public void switchesAreSortedAndKept() {
        // Row 1 of the main menu is the second row; its navigator_layout is tapped and the screen
        // it starts is opened.
        Activity assessment = Screens.tapRow(Screens.open(MainMenuActivity.class), R.id.listview, 1, R.id.navigator_layout);
        List<String> labels = labels(assessment);
        // Sorting a copy and comparing it with the original passes only if the labels already came
        // in natural String order.
        List<String> sorted = new ArrayList<String>(labels);
        Collections.sort(sorted);
        assertEquals(sorted, labels);
        assertEquals(7, labels.size());

        // Positions are looked up by label so the test does not hard-code where each condition
        // sits; reusing this labels list on reopened screens assumes every opening lists them in
        // the same order.
        ToggleButton diabetes = toggle(assessment, labels.indexOf("Diabetes"));
        assertFalse(diabetes.isChecked());
        Screens.tap(diabetes);
        Screens.tap(assessment.findViewById(R.id.done_button));
        assertTrue(Screens.next(assessment) instanceof MainMenuActivity);

        // A new instance opened without an intent, so the checked state can only come from what
        // Done saved.
        HealthAssessmentActivity reopened = Screens.open(HealthAssessmentActivity.class);
        assertTrue(toggle(reopened, labels.indexOf("Diabetes")).isChecked());
        // An untouched switch must stay off, so saving turns on only what was tapped.
        assertFalse(toggle(reopened, labels.indexOf("Arthritis")).isChecked());

        Screens.tap(toggle(reopened, labels.indexOf("Arthritis")));
        // Leaving by back must save as well: the screen opened next shows the switch on.
        reopened.onBackPressed();
        assertTrue(toggle(Screens.open(HealthAssessmentActivity.class), labels.indexOf("Arthritis")).isChecked());
    }

    @Test
    public void anEmptyListOfSwitchesShowsNoRows() {
        Activity assessment = Screens.open(HealthAssessmentActivity.class);
        ListView list = assessment.findViewById(R.id.disorderlist);
        // An empty list of conditions must give zero rows, with no placeholder row.
        list.setAdapter(new ToggleSwitchListAdapter(assessment, new ArrayList<HealthAssessment>()));
        assertEquals(0, list.getCount());
    }

    private static ToggleButton toggle(Activity assessment, int position) {
        return (ToggleButton) Screens.row(assessment, R.id.disorderlist, position).findViewById(R.id.toggle_button);
    }

    private static List<String> labels(Activity assessment) {
        ListView list = assessment.findViewById(R.id.disorderlist);
        List<String> labels = new ArrayList<String>();
        // Bounded by the adapter's count rather than the list's children, because a ListView only
        // holds views for the rows on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Screens.row(assessment, R.id.disorderlist, i);
            labels.add(Screens.text(row, R.id.toggle_text));
        }
        return labels;
    }
}
