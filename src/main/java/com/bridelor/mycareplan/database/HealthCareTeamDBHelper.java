/*
 * Stores the health-care team contact list in the healthcareteam table of the shared
 * mycareplan.db, with one row per contact keyed by an integer id. Writes go through insertData.
 * updateEntries replaces the whole stored list by emptying the table and then calling insertData
 * with the new list. getAllEntries reads every row into HealthCareTeam objects. It also creates
 * the table when the query fails, because onCreate runs only for whichever helper first made the
 * file.
 */
package com.bridelor.mycareplan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridelor.mycareplan.classes.HealthCareTeam;

import java.util.ArrayList;
import java.util.List;

public class HealthCareTeamDBHelper extends SQLiteOpenHelper {

    public static final String TABLE_HEALTH_CARE_TEAM = "healthcareteam";
    public static final String CONTACT_ID = "_id";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String EMAIL = "email";


    private static final String DATABASE_NAME = "mycareplan.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The integer primary key is SQLite's rowid alias, and the column order here fixes indexes 0
     * to 3 read in getAllEntries.
     */
    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_HEALTH_CARE_TEAM + "(" + CONTACT_ID + " integer not null primary key, " + NAME +   " text not null, " + NUMBER +  " string , " +
            EMAIL + " text" + ");";


    public HealthCareTeamDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(HealthAssessmentDBHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HEALTH_CARE_TEAM);
        onCreate(db);
    }

    public void insertData(List<HealthCareTeam> team) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (HealthCareTeam t : team) {
            ContentValues values = new ContentValues();
            values.put(CONTACT_ID, t.getID());
            values.put(NAME, t.getName());
            values.put(NUMBER, t.getNumber());
            values.put(EMAIL, t.getEmail());
            // A contact whose id already exists makes insert return -1, and that contact is
            // skipped.
            db.insert(TABLE_HEALTH_CARE_TEAM, null, values);
        }
        db.close();
    }

    public void updateEntries(List<HealthCareTeam> team) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clearing first means contacts absent from the new list are removed rather than left as
        // they were.
        db.execSQL("delete from " + TABLE_HEALTH_CARE_TEAM);
        db.close();
        // insertData opens its own writable handle, since the one above has been closed.
        insertData(team);
    }

    public List<HealthCareTeam> getAllEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<HealthCareTeam> team = new ArrayList<>();
        try {
            Cursor cursor;
            cursor = db.query(false, TABLE_HEALTH_CARE_TEAM, null, null, null, null, null, null, null);
            if (cursor != null) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Columns come back in creation order: id, name, number, email.
                    team.add(new HealthCareTeam(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        } catch (SQLiteException e) {
            // Creates the missing table so later calls succeed; this call returns whatever was
            // read before the failure, which is empty when the query threw.
            onCreate(db);
        } finally {
            db.close();
        }
        return team;
    }

    public void deleteHealthCareTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Every row is removed but the table stays; a failure is only printed, and close()
            // still runs.
            db.delete(TABLE_HEALTH_CARE_TEAM, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        close();
    }
}
