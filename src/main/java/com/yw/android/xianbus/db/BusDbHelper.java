/*
 * Defines the schema of the local bus database. SQLiteOpenHelper calls onCreate once, when the
 * file is first opened, to create the line_detail, line and history_line tables, and not again for
 * that file.
 */
package com.yw.android.xianbus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BusDbHelper extends SQLiteOpenHelper {

    /**
     * TABLE_LINE_DETAIL : line_detail
     */
    private static final String CREATE_LINEDETAIL = "create table line_detail(direction integer,lineId text(20),firstTime text(20),name text(10),price text(10), stationsNm integer, startSn text(20),state integer, version text(10), lineNo text(20),sortPolicy text(20),endSn text(20),lastTime text(20),type integer, desc text(200),create_time long,last_update long,primary key(lineId))";

    /**
     * TABLE_LINE : line
     */
    private static final String CREATE_LINE = "create table line(ROUTEID text(20),ROUTENAME text(20),COMPARELINEID text(10),COMPARELINESERIAL text(10), IsLive text(10), create_time long,last_update long,primary key(ROUTEID))";

    /**
     * TABLE_HISTORY_LINE : history_line
     */
    private static final String CREATE_HISTORY_LINE = "create table history_line(lineId text(20),name text(20),ROUTENAME text(10),ROUTEID text(20),create_time long,last_update long,primary key(lineId))";

    /**
     * 构造
     *
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    public BusDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LINEDETAIL);
        db.execSQL(CREATE_LINE);
        db.execSQL(CREATE_HISTORY_LINE);
    }

    /**
     * Empty: with VERSION at 1 it is not called, and raising the version would leave existing
     * tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
