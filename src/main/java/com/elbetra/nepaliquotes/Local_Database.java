/*
 * Keeps downloaded quotes in one SQLite table, all_data. Each row holds the server id (gid),
 * title, body, category type, a status text and a favourite flag, next to an autoincrement local
 * id. Sync inserts rows here, the three list queries read them back newest local id first, and the
 * favourite methods flip the flag by server id. The list queries close their cursor and handle
 * before returning.
 */
package com.elbetra.nepaliquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Local_Database extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME="Database_quotes";
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_ALL_DATA="all_data";
    private static final String KEY_ID="id";
    private static final String KEY_ID_MAIN="gid";
    private static final String KEY_TITLE="title";
    private static final String KEY_BODY="body";
    private static final String KEY_TYPE="type";
    private static final String KEY_STATUS="status";
    private static final String KEY_FAVOURITE="favourite";
    public Local_Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
       // The column order here fixes the cursor indexes used below: 0 id, 1 gid, 2 title, 3 body,
       // 4 type, 5 status, 6 favourite.
       db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_ALL_DATA
               +"("+KEY_ID+" integer primary key autoincrement, "+KEY_ID_MAIN+" integer,"+KEY_TITLE+" text ,"+KEY_BODY+" text ,"+KEY_TYPE+" text,"+KEY_STATUS+" text,"+KEY_FAVOURITE+" text "
               +");");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Every model becomes a new row, so a gid that is already stored is inserted again rather than
     * replaced. Status is set to "1" and favourite to 0 for every row, and the writable handle is
     * opened and closed once per row.
     */
    public void insert_all_data(List<My_Model> my_models){
        ContentValues cv;
        for (int i=0;i<my_models.size();i++)
        {
            cv=new ContentValues();
            cv.put(KEY_ID_MAIN,my_models.get(i).gid);
            cv.put(KEY_TITLE,my_models.get(i).title);
            cv.put(KEY_BODY,my_models.get(i).body);
            cv.put(KEY_TYPE,my_models.get(i).tag);
            cv.put(KEY_STATUS ,"1");
            cv.put(KEY_FAVOURITE ,0);
            SQLiteDatabase sql=this.getWritableDatabase();
            sql.insert(TABLE_ALL_DATA,null,cv);
            sql.close();
        }
    }
    public ArrayList<My_Model> fetch_all_data(){
        ArrayList<My_Model> my_models=new ArrayList<>();
        SQLiteDatabase sql=this.getReadableDatabase();
        // Excludes types 5 and 6, orders by newest local id and stops after 50 rows. c starts at 1
        // and grows after each add, so the 50th add makes it 51 and the loop condition fails.
        Cursor cr=sql.rawQuery("SELECT  * FROM ".concat(TABLE_ALL_DATA).concat(" WHERE ").concat(KEY_TYPE).concat("<>'6' and ").concat(KEY_TYPE).concat("<>'5'").concat(" ORDER BY ").concat(KEY_ID).concat(" DESC"),null);
        int c=1;
        if (cr.moveToFirst())
        {

            do {
                // The constructor arguments follow the column indexes: title 2, body 3, type 4,
                // gid 1, favourite 6.
                My_Model m=new My_Model(cr.getString(2),cr.getString(3),cr.getString(4),cr.getInt(1),cr.getInt(6));
                my_models.add(m);
                c++;
            }while (cr.moveToNext() && c<=50);

        }
        cr.close();
        sql.close();
        return my_models;
    }
    public ArrayList<My_Model> fetch_fav_data(){
        ArrayList<My_Model> my_models=new ArrayList<>();
        SQLiteDatabase sql=this.getReadableDatabase();
        // Returns only rows whose favourite flag equals 1, newest first, with no row limit.
        Cursor cr=sql.rawQuery("SELECT  * FROM ".concat(TABLE_ALL_DATA).concat(" WHERE ").concat(KEY_FAVOURITE).concat("=1").concat(" ORDER BY ").concat(KEY_ID).concat(" DESC"),null);

        if (cr.moveToFirst())
        {

            do {
                My_Model m=new My_Model(cr.getString(2),cr.getString(3),cr.getString(4),cr.getInt(1),cr.getInt(6));
                my_models.add(m);

            }while (cr.moveToNext());

        }
        cr.close();
        sql.close();
        return my_models;
    }
    public ArrayList<My_Model> fetch_specific_data(String type){
        ArrayList<My_Model> my_models=new ArrayList<>();
        SQLiteDatabase sql=this.getReadableDatabase();
        // The category is bound as a query argument and compared with the stored type text. For
        // example, "2" returns every row of that category, newest first.
        Cursor cr=sql.rawQuery("SELECT  * FROM ".concat(TABLE_ALL_DATA).concat(" WHERE ").concat(KEY_TYPE).concat("=?").concat(" ORDER BY ").concat(KEY_ID).concat(" DESC"),new String[]{String.valueOf(type)});
        if (cr.moveToFirst())
        {
            do {
               My_Model m=new My_Model(cr.getString(2),cr.getString(3),cr.getString(4),cr.getInt(1),cr.getInt(6));
                my_models.add(m);

            }while (cr.moveToNext());

        }
        cr.close();
        sql.close();
        return my_models;
    }
    public void add_to_fav(int id){
        SQLiteDatabase sql=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(KEY_FAVOURITE,1);
        // Matches on gid, the server id, not on the local id, so every row sharing that gid is
        // updated.
        sql.update(TABLE_ALL_DATA, cv, KEY_ID_MAIN+"="+id, null);

    }
    public void remove_from_fav(int id){
        SQLiteDatabase sql=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(KEY_FAVOURITE,0);
        sql.update(TABLE_ALL_DATA, cv, KEY_ID_MAIN+"="+id, null);
    }
    /**
     * Returns the gid column of the last row in the cursor's order, or 0 when the table is empty.
     * Pull_Data sends this value as its id parameter.
     */
    public int fetch_last_id(){
        int last_id=0;
        SQLiteDatabase sql=this.getReadableDatabase();
        Cursor cr=sql.rawQuery("SELECT  "+KEY_ID_MAIN+" FROM "+TABLE_ALL_DATA,null);
        cr.moveToLast();
        if (cr.getCount()>0){
            last_id=cr.getInt(0);
            cr.close();
            sql.close();
        }
        return last_id;

    }
}
