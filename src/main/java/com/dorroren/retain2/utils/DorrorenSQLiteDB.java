/*
 * Keeps app log entries in one SQLite table, one row per LogModel keyed by an autoincrement id.
 * addLog and updateLog write rows, the two getLog overloads read one row by id, getLogs reads
 * every row newest first, and the delete methods remove rows by id or by age;
 * deleteLogBeforeLastWeek reuses getLogs to pick its victims. Writers open the writable database
 * and close it after their statement, while readers close only their cursor. The event type is
 * stored as the enum constant's name and read back with valueOf, and creation_date holds the
 * millisecond value from Date.getTime().
 */
package com.dorroren.retain2.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.collect.Lists;
import com.dorroren.retain2.model.LogModel;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * SQLite database to save the logs
 */

public class DorrorenSQLiteDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DorrorenDB";
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing installs, which
     * discards every stored log.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LOGS = "table_logs";

    public DorrorenSQLiteDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is first created; the drop beforehand keeps CREATE TABLE
     * from failing if the table already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Drop the table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGS);

        // The projections below list detail before code, the reverse of this column order, so
        // readers index columns by projection position, not by this definition.
        String CREATE_TABLE_LOGS = "CREATE TABLE " + TABLE_LOGS + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "eventType TEXT, " +
                "code TEXT, " +
                "detail TEXT, " +
                "full_message TEXT, " +
                "creation_date LONG" +
                ")";
        //create table logs
        db.execSQL(CREATE_TABLE_LOGS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty instead of migrating rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGS);
        onCreate(db);
    }

    // ***adding some info
    public void addLog(LogModel data) {
        // Opening the writable database can create the file and run onCreate before the insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        // A missing event type is stored as defaultError, so every row written here holds a
        // constant name that valueOf in the readers can parse.
        if (data.getEventType() != null) {
            values.put("eventType", data.getEventType().toString());
        } else {
            values.put("eventType", LogModel.EventType.defaultError.toString());
        }


        // Columns left out of values stay NULL in the new row; a NULL creation_date is then read
        // back through getLong when the row is loaded.
        if (data.getDetail() != null) {
            values.put("detail", data.getDetail());
        }
        if (data.getCode() != null) {
            values.put("code", data.getCode());
        }
        if (data.getFullMessage() != null) {
            values.put("full_message", data.getFullMessage());
        }
        if (data.getCreationDate() != null) {
            values.put("creation_date", data.getCreationDate().getTime());
        }
        // Inserting Row
        db.insert(TABLE_LOGS, null, values);
        // Closing here means the next getWritableDatabase or getReadableDatabase call on this
        // helper reopens the database.
        db.close(); // Closing database connection
    }

    ///---- update the info
    public void updateLog(LogModel data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Unlike addLog there are no null checks: a null event type or creation date throws
        // NullPointerException before any update, and null detail, code or message overwrite those
        // columns with NULL.
        values.put("eventType", data.getEventType().toString());
        values.put("detail", data.getDetail());
        values.put("code", data.getCode());
        values.put("full_message", data.getFullMessage());
        values.put("creation_date", data.getCreationDate().getTime());
        // row/column
        db.update(TABLE_LOGS, values, "id" + "=" + data.getId(), null);
        db.close();
    }

    ///--- get an info depending on the ID
    public LogModel getLog(int id) {
        LogModel data;
        SQLiteDatabase db = this.getReadableDatabase();
        // Column indices used below follow this projection: 0 id, 1 eventType, 2 detail, 3 code, 4
        // full_message, 5 creation_date.
        Cursor cursor = db.query(TABLE_LOGS, new String[]{
                        "id",
                        "eventType",
                        "detail",
                        "code",
                        "full_message",
                        "creation_date"}, " id = ?",
                new String[]{String.valueOf(id)},
                null, null, null, null);
        // Only the first matching row is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            data = new LogModel();
            data.setId(cursor.getLong(0));
            // valueOf throws IllegalArgumentException if the stored text is not a
            // LogModel.EventType constant name.
            data.setEventType(LogModel.EventType.valueOf(cursor.getString(1)));
            data.setDetail(cursor.getString(2));
            data.setCode(cursor.getString(3));
            data.setFullMessage(cursor.getString(4));
            Date date = new Date(cursor.getLong(5));
            data.setCreationDate(date);
        } else {
            // No row with that id yields null rather than an empty model.
            data = null;
        }
        // Only the cursor is closed here; the readable database stays open for later calls.
        if (cursor != null)
            cursor.close();
        return data;
    }

    ///--- get an info depending on the ID
    public LogModel getLog(LogModel logModel) {
        // Fills the caller's object in place and returns that same instance, keeping its id; when
        // no row matches, it returns null and leaves the argument unchanged.
        LogModel data;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_LOGS, new String[]{
                        "id",
                        "eventType",
                        "detail",
                        "code",
                        "full_message",
                        "creation_date"}, " id = ?",
                new String[]{String.valueOf(logModel.getId())},
                null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            logModel.setEventType(LogModel.EventType.valueOf(cursor.getString(1)));
            logModel.setDetail(cursor.getString(2));
            logModel.setCode(cursor.getString(3));
            logModel.setFullMessage(cursor.getString(4));
            logModel.setCreationDate(new Date(cursor.getLong(5)));
            data = logModel;
        } else {
            data = null;
        }
        if (cursor != null)
            cursor.close();
        return data;
    }

    /**
     * Returns all rows ordered by creation_date descending, or an empty list when the table is
     * empty, never null.
     */
    public List<LogModel> getLogs() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_LOGS, new String[]{
                        "id",
                        "eventType",
                        "detail",
                        "code",
                        "full_message",
                        "creation_date"}, null,
                null, null, null, "creation_date DESC",
                null);
        List<LogModel> logList = Lists.newArrayList();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Walks the cursor from the first row until past the last, building one LogModel per
            // row in the same newest-first order.
            while (!cursor.isAfterLast()) {
                LogModel data = new LogModel();
                data.setId(cursor.getLong(0));
                data.setEventType(LogModel.EventType.valueOf(cursor.getString(1)));
                data.setDetail(cursor.getString(2));
                data.setCode(cursor.getString(3));
                data.setFullMessage(cursor.getString(4));
                data.setCreationDate(new Date(cursor.getLong(5)));
                logList.add(data);
                cursor.moveToNext();
            }
        }
        if (cursor != null)
            cursor.close();
        return logList;
    }

    //delete an info depending on the ID
    public void deleteLog(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no matching row deletes nothing and raises no error.
        db.delete(TABLE_LOGS, "id" + "=" + id, null);
        db.close();
    }


    //delete an info depending on the ID
    public void deleteLog(LogModel logModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOGS, "id" + "=" + logModel.getId(), null);
        db.close();
    }

    // delete all info older than one week
    public void deleteLogBeforeLastWeek() {
        // Compares calendar dates in the default time zone, ignoring time of day: with today as
        // day D the cutoff is D minus 7, so a log dated D minus 8 is deleted while one dated D
        // minus 7 is kept because isBefore is strict.
        SQLiteDatabase db = this.getWritableDatabase();
        LocalDate localDate = LocalDate.now();
        // Every row is loaded and checked one by one, then deleted individually by id.
        List<LogModel> logList = getLogs();
        for (LogModel logModel : logList) {
            LocalDate date = LocalDate.fromDateFields(logModel.getCreationDate());
            if (date.isBefore(localDate.minusDays(7))) {
                db.delete(TABLE_LOGS, "id" + "=" + logModel.getId(), null);
            }
        }
        db.close();
    }
}
