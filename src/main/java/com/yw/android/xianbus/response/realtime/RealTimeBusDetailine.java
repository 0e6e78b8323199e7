package com.yw.android.xianbus.response.realtime;

import com.yw.android.library.common.basebean.BaseResponse;

/**
 * 实时线路信息 {"price": "2", "startSn": "龙首村", "endSn": "大雁塔", "desc": "首末班 06:00-22:30"}
 */
public class RealTimeBusDetailine extends BaseResponse {

    /**
     * 票价, 可能带 "元"
     */
    public String price;

    public String startSn;

    public String endSn;

    /**
     * 没有车辆时显示
     */
    public String desc;
}
