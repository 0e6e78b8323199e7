/*
 * String key constants for location, line, route, station name, index, detail and renewal values,
 * kept in one place so the code that writes a key and the code that reads it use the same text.
 */
package com.yw.android.xianbus.util;

public class BusConstant {

    /**
     * 当前位置-纬度
     */
    public static final String LATITUDE_KEY = "Latitude";

    /**
     * 当前位置-经度
     */
    public static final String LONGITUDE_KEY = "Longitude";

    public static final String LINE_ID_KEY = "lineId";

    public static final String START_STATE_NAME_KET = "StartStateName";

    public static final String CUR_STATE_NAME_KET = "CurStateName";

    public static final String ROUTE_NAME_KEY = "routeName";

    public static final String MIN_INDEX_KEY = "MinIndex";

    public static final String QUERY_BUS_LINE_DETAIL_KEY = "QueryBusLineDetail";

    public static final String AUTO_RENEW_KEY = "auto_renew";
}
