/*
 * One road-condition entry holding two double values, TVL and TPC.
 */
package com.yw.android.xianbus.response.realtime;

import com.yw.android.library.common.basebean.BaseResponse;

/**
 * 实时路况
 */
public class RealTimeRoad extends BaseResponse {

    public double TVL;
    public double TPC;
    
}
