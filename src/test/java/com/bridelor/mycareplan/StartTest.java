/*
 * Checks how the app starts. The launcher screen is found from the package manager's launch
 * intent, so the test follows the manifest instead of naming a class. The splash must show the
 * app's name and finish once the main looper's clock passes two seconds, and not before, after
 * which the screen it started must be Getting Started. The second test reads each constant of R by
 * reflection and checks that the resource table gives that number the same entry name and type
 * name.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelor.mycareplan.controller.GettingStartedActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the manifest's launcher shows the splash, then Getting Started after 2 seconds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenGettingStarted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN and LAUNCHER activity; its
        // component's class name is loaded by reflection below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Screens.open(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // layout_splash_screen shows the app's name
        assertEquals(context.getString(R.string.app_name), firstText(splash));

        // idleFor moves the paused main looper's clock forward and runs what has come due. At 1900
        // ms the splash must still be open; another 100 ms, 2000 in all, must have finished it, so
        // the delay falls in the range above 1900 and up to 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Activity gettingStarted = Screens.next(splash);
        assertTrue(gettingStarted instanceof GettingStartedActivity);
        assertTrue(gettingStarted.findViewById(R.id.start_your_care_plan).isShown());
    }

    /** Every resource that exists keeps the number the committed R.java gives it. */
    @Test
    public void resourcesKeepTheirNumbersInR() throws Exception {
        // Each nested class of R (such as string, id or layout) is matched against the resource
        // table: entry name to field name, and type name to the class's simple name.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so no instance is needed.
                int id = field.getInt(null);
                try {
                    assertEquals(field.getName(), resources.getResourceEntryName(id));
                    assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                    found++;
                } catch (Resources.NotFoundException absent) {
                    // a resource no job uses need not exist
                }
            }
        }
        // Ids missing from the table are skipped, so requiring more than 100 matches keeps the
        // test from passing with almost nothing checked.
        assertTrue(found > 100);
    }

    private static String firstText(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Takes the first child of the layout's root, so the splash layout must have a ViewGroup
        // root whose first child is a TextView; anything else throws ClassCastException.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
