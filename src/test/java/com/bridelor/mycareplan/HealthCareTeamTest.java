/*
 * Checks the care team screen against a fake contacts provider that is registered and seeded with
 * two contacts before each test. A pick is simulated: tapping add must start an ACTION_PICK
 * intent, and the test feeds back RESULT_OK with the contact's URI as data, so no contacts app
 * ever runs. Each row must show the name, number and email that the provider holds in three
 * separate tables. A contact picked twice must be refused with a toast, a row's edit_button takes
 * that member out, and the list left when Done is tapped must come back on a freshly opened
 * screen.
 */
package com.bridelor.mycareplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import com.bridelor.mycareplan.controller.HealthCareTeamActivity;
import com.bridelor.mycareplan.controller.MainMenuActivity;

import contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: team members picked from the phone's contacts, kept by Done. */
@RunWith(RobolectricTestRunner.class)
public class HealthCareTeamTest {
    /**
     * URIs returned when the contacts were inserted; the same value is handed back as the pick
     * result's data.
     */
    private Uri oncologist;
    private Uri nurse;

    @Before
    public void phoneHasContacts() {
        // Registers the fake provider under the contacts authority, so that queries made through
        // the content resolver reach it; it must come before addContact, whose inserts go through
        // that resolver.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        oncologist = addContact("Dr. Ada Lovelace", "555-0101", "ada@clinic.example");
        nurse = addContact("Grace Hopper", "555-0102", "grace@clinic.example");
    }

    @Test
    public void membersArePickedFromContactsAndKept() {
        // Row 0 of the main menu opens the team screen.
        Activity team = Screens.tapRow(Screens.open(MainMenuActivity.class), R.id.listview, 0, R.id.navigator_layout);
        pick(team, oncologist);
        View member = Screens.row(team, R.id.contacts_list, 0);
        assertEquals("Dr. Ada Lovelace", Screens.text(member, R.id.contact_name));
        assertEquals("555-0101", Screens.text(member, R.id.contact_number));
        assertEquals("ada@clinic.example", Screens.text(member, R.id.contact_email));

        // Picking the same URI again must leave one member and show the duplicate toast.
        pick(team, oncologist);
        assertEquals("This contact is already in the list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, members(team));

        pick(team, nurse);
        assertEquals(2, members(team));
        // The edit_button of row 0 removes the first member, leaving only the second contact.
        Screens.tap(Screens.row(team, R.id.contacts_list, 0).findViewById(R.id.edit_button));
        assertEquals(1, members(team));

        Screens.tap(team.findViewById(R.id.done_button));
        assertTrue(Screens.next(team) instanceof MainMenuActivity);
        // A fresh instance, so the one remaining member must come from what Done saved.
        HealthCareTeamActivity reopened = Screens.open(HealthCareTeamActivity.class);
        assertEquals(1, members(reopened));
        assertEquals("Grace Hopper", Screens.text(Screens.row(reopened, R.id.contacts_list, 0), R.id.contact_name));
    }

    private static void pick(Activity team, Uri contact) {
        Screens.tap(team.findViewById(R.id.add_button));
        // The intent the screen tried to start; asserting its action checks the screen asks for a
        // pick.
        Intent picker = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // receiveResult delivers the result to the screen as if the picker had returned the
        // contact.
        shadowOf(team).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
    }

    private static int members(Activity team) {
        // Counts through the adapter, so rows scrolled off screen are still counted.
        return ((ListView) team.findViewById(R.id.contacts_list)).getAdapter().getCount();
    }

    /**
     * Inserts a contact and takes its id from the returned URI with parseId, then adds a phone row
     * and an email row keyed by that id through CONTACT_ID. A fresh ContentValues is made for each
     * insert so no key from the previous table is carried over. The contact URI is returned as the
     * one a picker would give.
     */
    private static Uri addContact(String name, String number, String email) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
        long id = ContentUris.parseId(contact);
        values = new ContentValues();
        values.put(Phone.CONTACT_ID, id);
        values.put(Phone.NUMBER, number);
        resolver.insert(Phone.CONTENT_URI, values);
        values = new ContentValues();
        values.put(Email.CONTACT_ID, id);
        values.put(Email.DATA, email);
        resolver.insert(Email.CONTENT_URI, values);
        return contact;
    }
}
