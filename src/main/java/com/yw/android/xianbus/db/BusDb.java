/*
 * Wraps one SQLite database, opened through BusDbHelper with the line, line_detail and
 * history_line tables, as a process-wide singleton whose instance methods are synchronized. Each
 * data method first reopens the writable database if the cached handle is null or closed, then
 * queries or writes. Writes stamp create_time and last_update with the current time in
 * milliseconds. Reads map cursor columns by position, so they depend on the column order in
 * BusDbHelper's CREATE statements. Errors while reading a cursor are logged and yield an empty or
 * partial list, null or -1.
 */
package com.yw.android.xianbus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.response.HistoryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryLocalBusLineDetail;

import java.util.ArrayList;
import java.util.List;

public class BusDb {

    /**
     * Passed to BusDbHelper; raising it makes SQLiteOpenHelper call onUpgrade, which is empty.
     */
    private static final int VERSION = 1;

    /**
     * File name handed to SQLiteOpenHelper, which places the database in the app's databases
     * folder.
     */
    private static final String DB_NAME = "xian_bus.db";

    private static BusDb mBusDb;

    private BusDb(Context context) {
        dbHelper = new BusDbHelper(context.getApplicationContext(), DB_NAME, null, VERSION);
        // Opening the writable database here runs BusDbHelper.onCreate on first use, so the tables
        // exist before any method below runs.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Also serves as the lock object inside getInstance.
     */
    private static final String TAG = "MovingDB";

    private BusDbHelper dbHelper;

    private SQLiteDatabase db;

    /**
     * Static synchronized, so concurrent first calls are serialized on the class and only one
     * instance is built; the context matters only on that first call.
     */
    public synchronized static BusDb getInstance(Context context) {
        if (mBusDb == null) {
            synchronized (TAG) {
                mBusDb = new BusDb(context);
            }
        }
        return mBusDb;
    }

    /**
     * Empties line_detail, line and history_line in that order. delete returns a row count of zero
     * or more, so the result is false only when a delete throws, and the tables after the failing
     * one are left untouched.
     */
    public synchronized boolean deleteAll() {
        // Reopens the database if the cached handle was closed elsewhere; the same guard starts
        // every method below.
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        boolean result = true;
        try {
            result = db.delete(BusDBConstant.TABLE_LINE_DETAIL, null, null) >= 0;
            result = result && db.delete(BusDBConstant.TABLE_LINE, null, null) >= 0;
            result = result && db.delete(BusDBConstant.TABLE_HISTORY_LINE, null, null) >= 0;
        } catch (Throwable e) {
            result = false;
            LOG.e(TAG, "deleteAll (Throwable)" + e);
        }
        return result;
    }

    /**
     * Records a viewed line in history_line, keyed by ROUTENAME. A new name is inserted and its
     * row id is returned, or -1 if the insert fails. An existing name only gets last_update
     * refreshed, and the count of updated rows is returned, e.g. 1. Null input returns -1.
     */
    public synchronized long putHistoryBusLine(HistoryBusLine mHistoryBusLine) {
        if (mHistoryBusLine == null) {
            return -1;
        }
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        // Looks up by ROUTENAME, not by the lineId primary key, so a new route name whose lineId
        // is already stored makes the insert below return -1.
        HistoryBusLine mTmpHistoryBusLine = getHistoryBusLineByRoutename(mHistoryBusLine.ROUTENAME);
        if (mTmpHistoryBusLine != null) {
            return updateHistoryBusLine(mHistoryBusLine.ROUTENAME);
        }
        ContentValues values = new ContentValues();
        values.put("lineId", mHistoryBusLine.lineId);
        values.put("ROUTENAME", mHistoryBusLine.ROUTENAME);
        values.put("name", mHistoryBusLine.name);
        values.put("ROUTEID", mHistoryBusLine.ROUTEID);
        values.put(BusDBConstant.CREATE_TIME, System.currentTimeMillis());
        // last_update is what getAllHistoryBusLine sorts by, so a fresh row sorts by its insert
        // time.
        values.put(BusDBConstant.LAST_UPDATE, System.currentTimeMillis());
        return db.insert(BusDBConstant.TABLE_HISTORY_LINE, null, values);
    }

    public synchronized long updateHistoryBusLine(String mRouteName) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put(BusDBConstant.LAST_UPDATE, System.currentTimeMillis());
        // Null becomes an empty string so the bound argument is never null; it then matches only
        // rows whose ROUTENAME is empty.
        return db.update(BusDBConstant.TABLE_HISTORY_LINE, values, "ROUTENAME = ?", new String[]{mRouteName == null ? "" : mRouteName});
    }

    /**
     * 按最后更新时间倒序, 最多返回 8 条
     */
    public synchronized List<HistoryBusLine> getAllHistoryBusLine() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        // Null columns select every column in table order, which the positional getString calls
        // below rely on.
        Cursor cursor = db.query(BusDBConstant.TABLE_HISTORY_LINE, null, null, null, null, null, BusDBConstant.LAST_UPDATE + " desc");
        List<HistoryBusLine> mHistoryBusLineList = new ArrayList<>();
        int limit = 0;
        HistoryBusLine mHistoryBusLine;
        try {
            if (cursor != null) {
                // limit counts the rows taken. The body runs while limit is 0 through 7, so after
                // the 8th row limit is 8 and the loop stops. Columns 0 to 3 are lineId, name,
                // ROUTENAME and ROUTEID.
                while (limit <= 7 && cursor.moveToNext()) {
                    limit++;
                    mHistoryBusLine = new HistoryBusLine();
                    mHistoryBusLine.lineId = cursor.getString(0);
                    mHistoryBusLine.name = cursor.getString(1);
                    mHistoryBusLine.ROUTENAME = cursor.getString(2);
                    mHistoryBusLine.ROUTEID = cursor.getString(3);
                    mHistoryBusLineList.add(mHistoryBusLine);
                }
            }
        } catch (Throwable e) {
            // A failure while reading returns the rows read so far.
            LOG.e(TAG, "getAllBusLine (Throwable)" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mHistoryBusLineList;
    }

    /**
     * Existence check for putHistoryBusLine. It returns the first row with this ROUTENAME, filling
     * lineId, name and ROUTENAME, or null when no row matches or reading fails.
     */
    private synchronized HistoryBusLine getHistoryBusLineByRoutename(String mRouteName) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        Cursor cursor = db.query(BusDBConstant.TABLE_HISTORY_LINE, null, "ROUTENAME = ?", new String[]{mRouteName == null ? "" : mRouteName}, null, null, null);
        HistoryBusLine mHistoryBusLine;
        try {
            if (cursor != null && cursor.moveToNext()) {
                mHistoryBusLine = new HistoryBusLine();
                mHistoryBusLine.lineId = cursor.getString(0);
                mHistoryBusLine.name = cursor.getString(1);
                mHistoryBusLine.ROUTENAME = cursor.getString(2);
                return mHistoryBusLine;
            }
        } catch (Throwable e) {
            LOG.e(TAG, "getAllBusLine (Throwable)" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Adds one line_detail row. lineId is the primary key, so a duplicate lineId makes insert
     * return -1 instead of replacing the row, and null input also returns -1.
     */
    public synchronized long insertBusLineDetail(QueryLocalBusLineDetail mQueryLocalBusLineDetail) {
        if (mQueryLocalBusLineDetail == null) {
            return -1;
        }
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("direction", mQueryLocalBusLineDetail.direction);
        values.put("lineId", mQueryLocalBusLineDetail.lineId);
        values.put("firstTime", mQueryLocalBusLineDetail.firstTime);
        values.put("name", mQueryLocalBusLineDetail.name);
        values.put("price", mQueryLocalBusLineDetail.price);
        values.put("stationsNm", mQueryLocalBusLineDetail.stationsNm);
        values.put("startSn", mQueryLocalBusLineDetail.startSn);
        values.put("state", mQueryLocalBusLineDetail.state);
        values.put("version", mQueryLocalBusLineDetail.version);
        values.put("lineNo", mQueryLocalBusLineDetail.lineNo);
        values.put("sortPolicy", mQueryLocalBusLineDetail.sortPolicy);
        values.put("endSn", mQueryLocalBusLineDetail.endSn);
        values.put("lastTime", mQueryLocalBusLineDetail.lastTime);
        values.put("type", mQueryLocalBusLineDetail.type);
        values.put("desc", mQueryLocalBusLineDetail.desc);
        values.put(BusDBConstant.CREATE_TIME, System.currentTimeMillis());
        values.put(BusDBConstant.LAST_UPDATE, System.currentTimeMillis());
        return db.insert(BusDBConstant.TABLE_LINE_DETAIL, null, values);
    }

    /**
     * Adds one line row keyed by ROUTEID, returning the new row id, or -1 for null input or a
     * failed insert such as a duplicate ROUTEID.
     */
    public synchronized long insertBusLine(QueryBusLine mQueryBusLine) {
        if (mQueryBusLine == null) {
            return -1;
        }
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("ROUTEID", mQueryBusLine.ROUTEID);
        values.put("ROUTENAME", mQueryBusLine.ROUTENAME);
        values.put("COMPARELINEID", mQueryBusLine.COMPARELINEID);
        values.put("COMPARELINESERIAL", mQueryBusLine.COMPARELINESERIAL);
        // IsLive is stored as the text true or false, which getBusLineByName turns back into a
        // boolean with Boolean.parseBoolean.
        values.put("IsLive", mQueryBusLine.IsLive ? "true" : "false");
        values.put(BusDBConstant.CREATE_TIME, System.currentTimeMillis());
        values.put(BusDBConstant.LAST_UPDATE, System.currentTimeMillis());
        return db.insert(BusDBConstant.TABLE_LINE, null, values);
    }

    public synchronized List<QueryBusLine> getBusLineByName(String mName) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        List<QueryBusLine> mQueryBusLineList = new ArrayList<>();
        QueryBusLine mQueryBusLine;
        // Matches every line row whose ROUTENAME contains mName, e.g. 6 matches 16 and 600. A % or
        // _ inside mName also acts as a wildcard, and null becomes an empty pattern that matches
        // only empty names.
        Cursor cursor = db.query(BusDBConstant.TABLE_LINE, null, "ROUTENAME like ?", new String[]{mName == null ? "" : '%' + mName + '%'}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mQueryBusLine = new QueryBusLine();
                    mQueryBusLine.ROUTEID = cursor.getString(0);
                    mQueryBusLine.ROUTENAME = cursor.getString(1);
                    mQueryBusLine.COMPARELINEID = cursor.getString(2);
                    mQueryBusLine.COMPARELINESERIAL = cursor.getString(3);
                    mQueryBusLine.IsLive = Boolean.parseBoolean(cursor.getString(4));
                    mQueryBusLineList.add(mQueryBusLine);
                }
            }
        } catch (Throwable e) {
            LOG.e(TAG, "getAllBusLine (Throwable)" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mQueryBusLineList;
    }

    /**
     * @return line_detail 表的行数, 出错时为 -1
     */
    public synchronized int getAllBusLineDetail() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        Cursor cursor = db.query(BusDBConstant.TABLE_LINE_DETAIL, null, null, null, null, null, null);
        int mResult;
        try {
            // A null cursor throws here and is caught, giving -1; this count is what
            // updateDataBase compares with the asset size.
            mResult = cursor.getCount();
        } catch (Throwable e) {
            LOG.e(TAG, "getAllBusLineDetail (Throwable)" + e);
            mResult = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mResult;
    }

    /**
     * Uses the same substring match as getBusLineByName, on line_detail's name column; columns 0
     * to 14 are read in the order of CREATE_LINEDETAIL.
     */
    public synchronized List<QueryLocalBusLineDetail> getBusLineDetailByName(String mName) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        List<QueryLocalBusLineDetail> mQueryLocalBusLineDetailList = new ArrayList<>();
        QueryLocalBusLineDetail mQueryLocalBusLineDetail;
        Cursor cursor = db.query(BusDBConstant.TABLE_LINE_DETAIL, null, "name like ?", new String[]{mName == null ? "" : '%' + mName + '%'}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    mQueryLocalBusLineDetail = new QueryLocalBusLineDetail();
                    mQueryLocalBusLineDetail.direction = cursor.getInt(0);
                    mQueryLocalBusLineDetail.lineId = cursor.getString(1);
                    mQueryLocalBusLineDetail.firstTime = cursor.getString(2);
                    mQueryLocalBusLineDetail.name = cursor.getString(3);
                    mQueryLocalBusLineDetail.price = cursor.getString(4);
                    mQueryLocalBusLineDetail.stationsNm = cursor.getInt(5);
                    mQueryLocalBusLineDetail.startSn = cursor.getString(6);
                    mQueryLocalBusLineDetail.state = cursor.getInt(7);
                    mQueryLocalBusLineDetail.version = cursor.getString(8);
                    mQueryLocalBusLineDetail.lineNo = cursor.getString(9);
                    mQueryLocalBusLineDetail.sortPolicy = cursor.getString(10);
                    mQueryLocalBusLineDetail.endSn = cursor.getString(11);
                    mQueryLocalBusLineDetail.lastTime = cursor.getString(12);
                    mQueryLocalBusLineDetail.type = cursor.getInt(13);
                    mQueryLocalBusLineDetail.desc = cursor.getString(14);
                    mQueryLocalBusLineDetailList.add(mQueryLocalBusLineDetail);
                }
            }
        } catch (Throwable e) {
            LOG.e(TAG, "getAllBusLineDetail (Throwable)" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mQueryLocalBusLineDetailList;
    }

    /**
     * Exact match on name, returning only the first matching row, or null when no row matches or
     * reading fails.
     */
    public synchronized QueryLocalBusLineDetail getBusLineDetailByNameOnlyOne(String mName) {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        QueryLocalBusLineDetail mQueryLocalBusLineDetail;
        Cursor cursor = db.query(BusDBConstant.TABLE_LINE_DETAIL, null, "name = ?", new String[]{mName == null ? "" : mName}, null, null, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                mQueryLocalBusLineDetail = new QueryLocalBusLineDetail();
                mQueryLocalBusLineDetail.direction = cursor.getInt(0);
                mQueryLocalBusLineDetail.lineId = cursor.getString(1);
                mQueryLocalBusLineDetail.firstTime = cursor.getString(2);
                mQueryLocalBusLineDetail.name = cursor.getString(3);
                mQueryLocalBusLineDetail.price = cursor.getString(4);
                mQueryLocalBusLineDetail.stationsNm = cursor.getInt(5);
                mQueryLocalBusLineDetail.startSn = cursor.getString(6);
                mQueryLocalBusLineDetail.state = cursor.getInt(7);
                mQueryLocalBusLineDetail.version = cursor.getString(8);
                mQueryLocalBusLineDetail.lineNo = cursor.getString(9);
                mQueryLocalBusLineDetail.sortPolicy = cursor.getString(10);
                mQueryLocalBusLineDetail.endSn = cursor.getString(11);
                mQueryLocalBusLineDetail.lastTime = cursor.getString(12);
                mQueryLocalBusLineDetail.type = cursor.getInt(13);
                mQueryLocalBusLineDetail.desc = cursor.getString(14);
                return mQueryLocalBusLineDetail;
            }
        } catch (Throwable e) {
            LOG.e(TAG, "getAllBusLineDetail (Throwable)" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
