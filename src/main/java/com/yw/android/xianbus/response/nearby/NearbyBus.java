/*
 * A nearby bus stop as response data, with its coordinates held as strings, its road and station
 * names, and the lines that serve it.
 */
package com.yw.android.xianbus.response.nearby;

import com.yw.android.library.common.basebean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NearbyBus extends BaseResponse {

    // 公交站的纬度
    public String LATITUDE;
    // 公交站的经度
    public String LONGITUDE;

    /**
     * Starts as an empty list, so a newly built instance has a non-null line list.
     */
    public List<NearbyBusLine> BUSLINE = new ArrayList<NearbyBusLine>();

    public String ROADNAME;

    public String STATIONID;

    public String STATIONNAME;
}
