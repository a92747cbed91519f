/*
 * Opens archive.db through SQLiteOpenHelper and reads, adds and deletes name and number rows in a
 * table named by the caller. onCreate makes the only table, audiocontacts2, the first time the
 * database is opened. Each method gets the database from getReadableDatabase or
 * getWritableDatabase, and the callers close the helper when they are done.
 */
package com.weldavel.archive.constants;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldavel.archive.beans.ContactsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的数据库: 表 audiocontacts2 保存不录音号码 (name, number)
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "archive.db";
    /**
     * Raising this calls onUpgrade, which is empty, so the existing schema and rows would stay as
     * they are.
     */
    private static final int DB_VERSION = 1;

    public DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id keeps the insert order that the select sorts by; number carries no
        // unique constraint, so the same number can be stored twice.
        db.execSQL("CREATE TABLE audiocontacts2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The rows of the table, oldest first.
    public List<ContactsInfoBean> selectdataforaudiocontacts(String table) {
        List<ContactsInfoBean> list = new ArrayList<ContactsInfoBean>();
        // Sorted by _id, so rows come back oldest first: saving 张三 and then 李四 gives 张三 at index
        // 0.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"name", "number"},
                null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new ContactsInfoBean(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertdataforaudiocontacts(String table, ContactsInfoBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("number", bean.getNumber());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that result is
        // discarded here.
        getWritableDatabase().insert(table, null, values);
    }

    public void deletedataforaudiocontacts(String table, String number) {
        // The number is passed as a bound argument; every row with that number is removed, and an
        // unknown number changes nothing.
        getWritableDatabase().delete(table, "number = ?", new String[]{number});
    }
}
