/*
 * Names of the three tables and two timestamp columns used by BusDb; each must match the CREATE
 * statements in BusDbHelper.
 */
package com.yw.android.xianbus.db;

public class BusDBConstant {

    public static final String TABLE_LINE = "line";

    public static final String TABLE_LINE_DETAIL = "line_detail";

    public static final String TABLE_HISTORY_LINE = "history_line";

    public static final String CREATE_TIME = "create_time";

    public static final String LAST_UPDATE = "last_update";

}
