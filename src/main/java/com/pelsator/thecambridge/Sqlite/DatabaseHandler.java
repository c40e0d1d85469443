/*
 * SQLite storage for notifications in one table with an auto-assigned id plus message, type and
 * datetime text columns. SQLiteOpenHelper calls onCreate the first time the database file is made,
 * and onUpgrade drops and rebuilds the table, so any version change discards every stored row.
 * Callers insert NotificationModel rows, read them all back, and update or delete them by id. The
 * insert and delete methods close the connection after each call, while the read and update
 * methods leave it open.
 */
package com.pelsator.thecambridge.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelsator.thecambridge.models.NotificationModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "NotificationManager";

    // Contacts table name
    private static final String TABLE_CONTACTS = "Notification";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Column order in the CREATE statement is message, type, datetime after id; getAllContacts
     * reads by index and relies on that order.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATETIME = "datetime";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts that omit id get the
        // next rowid automatically, e.g. 1, 2, 3.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGE + " TEXT,"
                + KEY_TYPE + " TEXT," + KEY_DATETIME + " TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    // code to add the new contact
    public void addContacts(NotificationModel contact) {
        // The id is never set from the model, so any id the model carries is ignored and SQLite
        // assigns a new one.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE, contact.getMessage());
        values.put(KEY_TYPE, contact.getType());
        values.put(KEY_DATETIME, contact.getDateTime());

        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Closing here means the next call through this helper reopens the database.
        db.close(); // Closing database connection
    }

    // Get All relevant Data.
    public List<NotificationModel> getAllContacts() {
        List<NotificationModel> contactList = new ArrayList<NotificationModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        // SELECT * returns columns in table order: 0 id, 1 message, 2 type, 3 datetime.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table makes moveToFirst return false, so the method returns an empty list
        // rather than null.
        if (cursor.moveToFirst()) {
            do {
                NotificationModel contact = new NotificationModel();
                // The id is read as text and parsed back to int, which works because rowids are
                // integers; a value above Integer.MAX_VALUE would throw NumberFormatException.
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setMessage(cursor.getString(1));
                contact.setType(cursor.getString(2));
                contact.setDateTime(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    // code to update Data
    public int updateContact(NotificationModel contact, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE, contact.getMessage());
        values.put(KEY_TYPE, contact.getType());
        values.put(KEY_DATETIME, contact.getDateTime());

        // Returns the number of rows changed: 1 when the id exists, 0 when it does not.
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] {String.valueOf(id)});
    }

    // code to delete Data
    public void deleteContact(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that does not exist simply removes nothing.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] {String.valueOf(id)});
        db.close();
    }

    public void deleteAllContact() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts continue with rowids after the
        // largest remaining one.
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }
}
