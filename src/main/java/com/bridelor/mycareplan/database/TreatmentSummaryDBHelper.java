/*
 * Stores one text description per treatment-summary type in the treatmentsummary table of the
 * shared mycareplan.db, keyed by the type in _id. insertEntries adds many rows, and insertEntry
 * updates or adds a single row. updateEntries changes only rows already present, getEntry and
 * getAllEntries read rows back into TreatmentSummary objects, and deleteTreatmentSummaryTable
 * empties the table. getAllEntries creates the table when its query throws SQLiteException. This
 * covers the case where another helper made the file first and this onCreate never ran.
 */
package com.bridelor.mycareplan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridelor.mycareplan.classes.TreatmentSummary;

import java.util.ArrayList;
import java.util.List;

public class TreatmentSummaryDBHelper extends SQLiteOpenHelper {
    public static final String SUMMARY_TYPE = "_id";
    public static final String DESCRIPTION = "description";
    public static final String TABLE_TREATMENT_SUMMARY = "treatmentsummary";
    private static final String DATABASE_NAME = "mycareplan.db";
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_TREATMENT_SUMMARY + "(" + SUMMARY_TYPE + " text not null primary key, " + DESCRIPTION + " text"
            + ");";


    public TreatmentSummaryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d("MCP", "SQLite Exception");
        database.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(HealthAssessmentDBHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TREATMENT_SUMMARY);
        onCreate(db);
    }

    public void insertEntries(List<TreatmentSummary> treatmentSummary) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (TreatmentSummary summary : treatmentSummary) {
            ContentValues values = new ContentValues();
            values.put(SUMMARY_TYPE, summary.getSummaryType());
            values.put(DESCRIPTION, summary.getDescription());
            // A type that already has a row makes insert return -1, and the stored description is
            // kept.
            db.insert(TABLE_TREATMENT_SUMMARY, null, values);
        }
        db.close();
    }

    public void insertEntry(TreatmentSummary summary) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] whereArgs = {summary.getSummaryType()};
        ContentValues values = new ContentValues();
        values.put(SUMMARY_TYPE, summary.getSummaryType());
        values.put(DESCRIPTION, summary.getDescription());
        // The update runs first. For an existing type the count is 1 and the row is rewritten. For
        // a new type nothing matches, the count is 0, and the insert below adds the row.
        int rowsAffetctd = db.update(TABLE_TREATMENT_SUMMARY, values, SUMMARY_TYPE + "=?", whereArgs);
        if (rowsAffetctd == 0) {
            db.insert(TABLE_TREATMENT_SUMMARY, null, values);
        }
        db.close();

    }

    public TreatmentSummary getEntry(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = {ID};
        // Matching on the primary key means at most one row comes back.
        Cursor c = db.query(false, TABLE_TREATMENT_SUMMARY, null, SUMMARY_TYPE + "=?", whereArgs, null, null, null, null);
        c.moveToFirst();
        // Starts with an empty description, which is what callers get when no row has this type.
        TreatmentSummary summary = new TreatmentSummary(ID, "");
        while (!c.isAfterLast()) {
            // Copies column 1, the description, from the matching row.
            summary.setDescription(c.getString(1));
            c.moveToNext();
        }
        c.close();
        return summary;
    }

    public void updateEntries(List<TreatmentSummary> treatmentSummary) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (TreatmentSummary ts : treatmentSummary) {
            ContentValues values = new ContentValues();
            values.put(SUMMARY_TYPE, ts.getSummaryType());
            values.put(DESCRIPTION, ts.getDescription());
            String[] whereArgs = {ts.getSummaryType()};

            // Entries whose type has no row are left out; insertEntry is the method that also adds
            // them.
            db.update(TABLE_TREATMENT_SUMMARY, values, SUMMARY_TYPE + "=?", whereArgs);
        }
        db.close();
    }


    public List<TreatmentSummary> getAllEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<TreatmentSummary> summary = new ArrayList<>();
        try {


            Cursor c = db.query(false, TABLE_TREATMENT_SUMMARY, null, null, null, null, null, null, null);
            // On an empty table the cursor is already past the end, so the loop adds nothing.
            c.moveToFirst();


            while (!c.isAfterLast()) {
                summary.add(new TreatmentSummary(c.getString(0), c.getString(1)));
                c.moveToNext();
            }
            c.close();
        } catch (SQLiteException e) {
            Log.d("MCP", "SQLite Exception");
            // The query throws when the table is missing. Creating the table here lets later reads
            // and writes find it, and this call returns the list read so far.
            onCreate(db);
        } finally {
            db.close();
        }
        return summary;
    }

    public void deleteTreatmentSummaryTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Every row is removed but the table stays; a failure is only printed, and close()
            // below still runs.
            db.delete(TABLE_TREATMENT_SUMMARY, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        close();
    }
}
