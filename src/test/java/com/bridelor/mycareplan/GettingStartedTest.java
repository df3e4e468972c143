/*
 * Checks where Getting Started, settings, the main menu and the info button lead, under
 * Robolectric. Each test opens a screen through Screens, taps a view or a menu item, and then
 * inspects the next started activity or the screen it opens. Where texts come from string arrays,
 * they are compared against those resources.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.bridelor.mycareplan.controller.FollowUpCareActivity;
import com.bridelor.mycareplan.controller.GettingStartedActivity;
import com.bridelor.mycareplan.controller.HealthAssessmentActivity;
import com.bridelor.mycareplan.controller.HealthCareTeamActivity;
import com.bridelor.mycareplan.controller.InfoActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;
import com.bridelor.mycareplan.controller.SettingActivity;
import com.bridelor.mycareplan.controller.SettingItemsActivity;
import com.bridelor.mycareplan.controller.TreatmentSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 4 and 16: what Getting Started and the main menu open. */
@RunWith(RobolectricTestRunner.class)
public class GettingStartedTest {

    @Test
    public void privacyLinkOpensTheStatementInABrowser() {
        GettingStartedActivity screen = Screens.open(GettingStartedActivity.class);
        Screens.tap(screen.findViewById(R.id.privacy));
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The privacy link must start a view intent on the privacy statement's address, for a
        // browser to handle.
        assertEquals("http://www.privacy-host.example/mobile-privacy-statement", browse.getDataString());
    }

    @Test
    public void privacyLinkWithoutABrowserShowsAToast() {
        GettingStartedActivity screen = Screens.open(GettingStartedActivity.class);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, as on a device with no browser; the screen must then start nothing
        // and show a toast naming the web browser.
        shadowOf(screen.getApplication()).checkActivities(true);
        Screens.tap(screen.findViewById(R.id.privacy));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("webbrowser"));
    }

    @Test
    public void settingsShowTheVersionAndOpenEachText() {
        GettingStartedActivity screen = Screens.open(GettingStartedActivity.class);
        // The screen fills a RoboMenu as it would the real options menu, and the settings item is
        // then selected by hand in place of a user tap.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        Activity settings = Screens.next(screen);
        assertTrue(settings instanceof SettingActivity);

        View versionRow = Screens.row(settings, R.id.listview_setting, 0);
        // Row 0 shows the version and opens nothing when tapped.
        assertEquals("1.0", Screens.text(versionRow, R.id.navigator_text));
        Screens.tap(versionRow.findViewById(R.id.navigator_layout));
        assertNull(shadowOf(settings).getNextStartedActivity());

        String[] titles = {"Privacy statement", "EULA", "Software copyright"};
        int[] firstTitles = {R.array.setting_sections_privacy_statement_title,
                R.array.setting_sections_eula_title, R.array.setting_sections_copyright_title};
        // Rows 1 to 3 each open the texts screen; titles and firstTitles are indexed by row - 1,
        // so row 2 must be titled "EULA" and list the first title of the EULA array.
        for (int row = 1; row <= 3; row++) {
            Activity texts = Screens.tapRow(settings, R.id.listview_setting, row, R.id.navigator_layout);
            assertTrue(texts instanceof SettingItemsActivity);
            assertEquals(titles[row - 1], Screens.text(texts, R.id.header_text));
            View item = Screens.row(texts, R.id.listview_setting, 0);
            assertEquals(texts.getResources().getStringArray(firstTitles[row - 1])[0],
                    Screens.text(item, R.id.header_text));
        }
    }

    @Test
    public void mainMenuRowsOpenTheirSections() {
        GettingStartedActivity screen = Screens.open(GettingStartedActivity.class);
        Screens.tap(screen.findViewById(R.id.start_your_care_plan));
        Activity menu = Screens.next(screen);
        assertTrue(menu instanceof MainMenuActivity);
        assertEquals(4, ((ListView) menu.findViewById(R.id.listview)).getAdapter().getCount());

        Class<?>[] sections = {HealthCareTeamActivity.class, HealthAssessmentActivity.class,
                TreatmentSummaryActivity.class, FollowUpCareActivity.class};
        for (int row = 0; row < sections.length; row++) {
            // A fresh menu is opened on each pass, since tapping a row finishes the menu it was
            // tapped in, as the isFinishing check asserts.
            Activity mainMenu = Screens.open(MainMenuActivity.class);
            assertEquals(sections[row], Screens.tapRow(mainMenu, R.id.listview, row, R.id.navigator_layout).getClass());
            assertTrue(mainMenu.isFinishing());
        }
    }

    @Test
    public void infoShowsTheInformationTexts() {
        MainMenuActivity menu = Screens.open(MainMenuActivity.class);
        Screens.tap(menu.findViewById(R.id.info_image));
        Activity info = Screens.next(menu);
        assertTrue(info instanceof InfoActivity);
        assertEquals("Information", Screens.text(info, R.id.header_text));
        ListView list = info.findViewById(R.id.listview_setting);
        String[] titles = info.getResources().getStringArray(R.array.info_title);
        String[] texts = info.getResources().getStringArray(R.array.info_description);
        // The info list has one row per title; the last row is checked against the last title and
        // the last description, so the two arrays must line up.
        assertEquals(titles.length, list.getAdapter().getCount());
        View last = Screens.row(info, R.id.listview_setting, titles.length - 1);
        assertEquals(titles[titles.length - 1], Screens.text(last, R.id.header_text));
        assertEquals(texts[texts.length - 1], Screens.text(last, R.id.description_text));
    }
}
