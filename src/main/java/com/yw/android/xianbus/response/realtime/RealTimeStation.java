/*
 * One realtime station entry, with its order, a distance value and the sn and sId strings.
 */
package com.yw.android.xianbus.response.realtime;

import com.yw.android.library.common.basebean.BaseResponse;

/**
 * 实时站点数据
 */
public class RealTimeStation extends BaseResponse {

    public int order;

    public int distanceToSp;
    public String sn;
    public String sId;

}
