/*
 * Opens the app's SQLite database through SQLiteOpenHelper and, only when the database is first
 * created, makes the snore table, with one row per logged reading holding a time and a dB value.
 */
package com.jalrora.sleep.quiet.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the table snore, whose columns stand in the order that DataHelper.getData reads.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table snore(_id integer primary key autoincrement, time integer, value real)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
