/*
 * A single station on a route segment. STATIONID is the key getBusState uses to drop repeats.
 */
package com.yw.android.xianbus.response.query;

import com.yw.android.library.common.basebean.BaseResponse;

public class QueryBusLineDetailState extends BaseResponse {

    public String DUALSERIALID;

    public String STATIONID;

    public String STATIONNAME;

    public String LATITUDE;

    public String LONGITUDE;
}
