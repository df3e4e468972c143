/*
 * Stores follow-up care entries as rows of the followupcare table in the shared mycareplan.db
 * file, with one row per entry type keyed by the _id column. insertData adds rows, updateEntries
 * rewrites rows whose key already exists, getAllEntries reads every row back into FollowUpCare
 * objects, and deleteFollowupCareTable empties the table. The table is created when the file is
 * first made and again on every open. That way it exists even when a different helper on the same
 * file created the database.
 */
package com.bridelor.mycareplan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridelor.mycareplan.classes.FollowUpCare;

import java.util.ArrayList;
import java.util.List;

public class FollowUpCareDBHelper extends SQLiteOpenHelper {
    /**
     * The follow-up type is stored in the primary key column, so each type can hold at most one
     * row.
     */
    public static final String TYPE = "_id";
    public static final String FREQUENCY = "frequency";

    public static final String TABLE_FOLLOW_UP_CARE = "followupcare";
    private static final String CONTACT = "contact";
    private static final String OTHER = "other";


    private static final String DATABASE_NAME = "mycareplan.db";
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_FOLLOW_UP_CARE + "(" + TYPE + " text not null primary key, " + FREQUENCY + " text, " + CONTACT + " text, " + OTHER + " text);";

    public FollowUpCareDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(TABLE_CREATE);
    }

    // Another helper of mycareplan.db may have made the file, and then onCreate never runs here
    @Override
    public void onOpen(SQLiteDatabase database) {
        database.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(HealthAssessmentDBHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // Only this helper's table is dropped; the other tables in mycareplan.db are left to their
        // own helpers.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLLOW_UP_CARE);
        onCreate(db);
    }

    public void insertData(List<FollowUpCare> folloUpCare) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (FollowUpCare followUp : folloUpCare) {
            ContentValues values = new ContentValues();
            values.put(TYPE, followUp.getType());
            values.put(FREQUENCY, followUp.getFrequency());
            values.put(CONTACT, followUp.getContact());
            values.put(OTHER, followUp.getOtherDetail());
            // For a type that already has a row, insert returns -1 instead of throwing and the
            // stored row is kept, so repeating a call adds no duplicates.
            db.insert(TABLE_FOLLOW_UP_CARE, null, values);
        }
        db.close();
    }


    public void updateEntries(List<FollowUpCare> followUpCare) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (FollowUpCare fuc : followUpCare) {
            ContentValues values = new ContentValues();
            values.put(TYPE, fuc.getType());
            values.put(FREQUENCY, fuc.getFrequency());
            values.put(CONTACT, fuc.getContact());
            values.put(OTHER, fuc.getOtherDetail());
            String[] whereArgs = {fuc.getType()};
            // Only the row whose _id equals the entry's type is changed; an entry with no stored
            // row is skipped, not inserted.
            db.update(TABLE_FOLLOW_UP_CARE, values, TYPE + "=?", whereArgs);
        }
    }

    public List<FollowUpCare> getAllEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.query(false, TABLE_FOLLOW_UP_CARE, null, null, null, null, null, null, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();

        List<FollowUpCare> fuc = new ArrayList<>();
        while (!c.isAfterLast()) {
            // The query used a null projection, so the indexes follow creation order: type,
            // frequency, contact, other.
            fuc.add(new FollowUpCare(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();
        return fuc;
    }

    public void deleteFollowupCareTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table, and close() then closes the
        // helper's open database.
        db.delete(TABLE_FOLLOW_UP_CARE, null, null);
        close();
    }
}
