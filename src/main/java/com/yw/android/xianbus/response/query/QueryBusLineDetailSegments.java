/*
 * One route segment, with its IDs, station count, first and last send times, end-station names and
 * the ordered stations that getBusState reads.
 */
package com.yw.android.xianbus.response.query;

import com.yw.android.library.common.basebean.BaseResponse;

import java.util.List;

public class QueryBusLineDetailSegments extends BaseResponse {

    public String ROUTEID;

    public String SEGMENTID;

    public int STATIONNUM;

    public String FSTSENDTIME;

    public String LSTSENDTIME;

    public String FSTSTATIONNAME;

    public String LSTSTATIONNAME;

    public List<QueryBusLineDetailState> STATIONS;
}
