/*
 * Stores one on/off flag per wellness item in the wellness table of the shared mycareplan.db. It
 * reuses HealthAssessment objects as the row type, with the item name in _id and the flag in
 * value. insertData adds rows, updateEntries rewrites existing ones, getAllEntries reads them
 * back, and deleteWellnessTable empties the table. getAllEntries also creates the table when its
 * query fails, since onCreate runs only for the helper that first made the shared file.
 */
package com.bridelor.mycareplan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridelor.mycareplan.classes.HealthAssessment;

import java.util.ArrayList;
import java.util.List;

public class WellnessDBHelper extends SQLiteOpenHelper {

    public static final String TABLE_WELLNESS = "wellness";
    public static final String WELLNESS_TYPE = "_id";
    public static final String VALUE = "value";

    private static final String DATABASE_NAME = "mycareplan.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_WELLNESS + "(" + WELLNESS_TYPE + " text not null primary key, "
    + VALUE + " integer not null default 0);";

    public WellnessDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(TABLE_CREATE);
    }

    public void insertData(List<HealthAssessment> assessmentSummary) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (HealthAssessment assessment : assessmentSummary) {
            ContentValues values = new ContentValues();
            values.put(WELLNESS_TYPE, assessment.getDisorder());
            values.put(VALUE, assessment.getIsDisorder());
            // An item name that already has a row makes insert return -1, and the stored flag is
            // kept.
            db.insert(TABLE_WELLNESS, null, values);
        }
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(WellnessDBHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WELLNESS);
        onCreate(db);
    }

    public void updateEntries(List<HealthAssessment> assessmentSummary) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (HealthAssessment ha : assessmentSummary) {
            ContentValues values = new ContentValues();
            values.put(WELLNESS_TYPE, ha.getDisorder());
            values.put(VALUE, ha.getIsDisorder());
            String[] whereArgs = {ha.getDisorder()};
            // Only rows whose _id matches the item name change; items with no stored row are not
            // added.
            db.update(TABLE_WELLNESS, values, WELLNESS_TYPE + "=?", whereArgs);
        }
        db.close();
    }

    public List<HealthAssessment> getAllEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<HealthAssessment> assessment = new ArrayList<>();

        try {
            Cursor cursor;
            cursor = db.query(false, TABLE_WELLNESS , null, null, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Boolean b = false;
                    // Only a stored 1 maps to true; 0 or any other integer, such as 2, reads as
                    // false.
                    if (cursor.getInt(1) == 1) {
                        b = true;
                    }
                    assessment.add(new HealthAssessment(cursor.getString(0), b));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        } catch (SQLiteException e) {
            // Creates the missing table so the next call finds it; this call returns what was read
            // before the failure, which is empty when the query threw.
            onCreate(db);
        } finally {
            // This runs on both paths, so the handle is closed even after the recovery in the
            // catch.
            db.close();
        }
        return assessment;
    }

    public void deleteWellnessTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Every row is removed but the table stays; a failure is only printed, and close()
            // still runs.
            db.delete(TABLE_WELLNESS, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        close();
    }
}
