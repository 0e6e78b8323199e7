/*
 * One bus line at a nearby stop, with a numeric route ID, route names and a segment ID.
 */
package com.yw.android.xianbus.response.nearby;

import com.yw.android.library.common.basebean.BaseResponse;

public class NearbyBusLine extends BaseResponse {

    // 路线ID
    public int ROUTEID;
    // 路线名称
    public String ROUTENAME;

    public String CROUTENAME;

    public String CROUTEID;

    public String SEGMENTID;

}
