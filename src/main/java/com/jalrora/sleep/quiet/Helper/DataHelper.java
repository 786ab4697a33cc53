/*
 * Holds one writable SQLite database named snoredata.db, opened through DataBaseHelper in the
 * constructor and kept open until closeDB. saveData adds a (time, value) row to the snore table,
 * and getData runs a query supplied by the caller and turns each result row into a map.
 */
package com.jalrora.sleep.quiet.Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataHelper {

    private  String DATABASENAME="snoredata.db";
    private Context context;
    private DataBaseHelper helper;
    private SQLiteDatabase database;

    public DataHelper(Context c){
        this.context=c;
        helper = new DataBaseHelper(context, DATABASENAME,null,1);
        database = helper.getWritableDatabase();
    }

    public void saveData(long date,double value){

        String sql = "insert into snore(time,value) values('"+date+"','"+value+"')";
        database.execSQL(sql);

    }

    /**
     * The query's first three columns must be id, time and value in that order, because they are
     * read by index. Each row becomes a map keyed "_id", "time" and "value", and an empty result
     * gives an empty list.
     */
    public List getData(String sql){

        List<Map<String,Object>> values=new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()){
            Map<String ,Object> map = new HashMap<>();
            map.put("_id",cursor.getInt(0));
            map.put("time",cursor.getLong(1));
            map.put("value",cursor.getDouble(2));
            values.add(map);
        }
        cursor.close();

        return values;
    }

    /**
     * After this call the instance can no longer run queries; a new DataHelper opens the database
     * again.
     */
    public void closeDB(){
        database.close();
    }
}
