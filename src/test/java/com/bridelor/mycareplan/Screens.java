package com.bridelor.mycareplan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.mycareplan.widget.WheelView;

import org.robolectric.Robolectric;

/** Drives the app's screens as a user would: open, tap, type, drag, and follow to the next screen. */
public final class Screens {
    /**
     * Only static helpers; no instances.
     */
    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views are laid out and isShown() can hold.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the given one started last, now open. */
    public static Activity next(Activity from) {
        // This takes the intent off Robolectric's record, so a second call for the same start
        // finds nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The same intent is passed on so its extras reach the new screen. An intent with no
            // component throws NullPointerException here.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view that is shown and runs what the tap queued. */
    public static void tap(View view) {
        // A hidden or detached view fails the test, because a user could not tap it.
        assertTrue("not shown", view.isShown());
        view.performClick();
        // Runs what the click posted to the main looper, so started screens and view updates exist
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the given row of a list, then follows to the screen it opened. */
    public static Activity tapRow(Activity screen, int listId, int position, int viewId) {
        View row = row(screen, listId, position);
        // A viewId of 0 taps the row itself.
        tap(viewId == 0 ? row : row.findViewById(viewId));
        return next(screen);
    }

    /** The row of a list as the list shows it, scrolled to it. */
    public static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // Only visible rows have child views. The selection scrolls the row into view first.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible row: with position 12 and first visible 8,
        // this is child 4.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        // EditText is a TextView, so typed fields can be read back too.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Presses the header's Done and follows to the screen it goes back to. */
    public static Activity done(Activity screen) {
        // Done must start a screen, not only finish, or next() fails with "no screen was started".
        tap(screen.findViewById(R.id.header_done_button));
        return next(screen);
    }

    /** Drags a wheel slowly by whole items: up (positive) moves to later items. */
    public static void drag(WheelView wheel, int items) {
        long now = SystemClock.uptimeMillis();
        float y = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < Math.abs(items); i++) {
            int before = wheel.getCurrentItem();
            // Moves 1 px per event until the item changes. Each item is capped at the wheel's
            // height in pixels, so a wheel at its end stops instead of looping. Positive items
            // lower y, which moves the finger up.
            for (int px = 0; px < wheel.getHeight() && wheel.getCurrentItem() == before; px++) {
                y -= Math.signum(items);
                wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
            }
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
