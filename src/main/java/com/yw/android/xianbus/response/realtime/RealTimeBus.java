package com.yw.android.xianbus.response.realtime;

import com.google.gson.annotations.SerializedName;
import com.yw.android.library.common.basebean.BaseResponse;

import java.util.List;

/**
 * 车辆实时数据 {"shareId","","link","","disFrom":932,"disTo":1667,"travels":
 * [{"order":0,"travelTime":300,"arrivalTime":1454672142,"pRate":0.9375} ], "state": 1,
 * "order": 3,"delay": 0,"rType": 14,"formOrder": 509, "licence": "NV3751",
 * "lng": 108.94440214193129,"syncSn": "65","lineTemplate": "sys;0326875605", "busId": "g014YKf5",
 * "lat": 34.24912627880648,"syncTime": 1454671853,"acBus": 0}
 */
public class RealTimeBus extends BaseResponse {

    /**
     * {"order":0}预计抵达的站点
     */
    @SerializedName("travels")
    public List<RealTimeTravels> mRealTimeTravels;

    /**
     * {"state": 1} state ： 车辆运营状态
     * 有效值：0（未运营），1（运营，GPS超过2分钟未上传），2（运营，行驶中），3（运营，进站中）
     */
    public int state;

    /**
     * {"order": 3} 车辆所在segment中站点序号
     */
    public int order;

    /**
     * {"delay": 0} 车辆是否延误，单位秒（早于0，晚于0）
     */
    public int delay;

    /**
     * {"rType": 14} 车辆类型，目前值有：1,13,14
     */
    public int rType;

    /**
     * {"licence": "NV3751"} 车辆牌照
     */
    public String licence;

    /**
     * {"lng": 108.94440214193129} 车辆经度（GPS）
     */
    public double lng;

    /**
     * {"busId": "g014YKf5"} 车辆ID
     */
    public String busId;

    /**
     * {"lat": 34.24912627880648} 车辆纬度（GPS）
     */
    public double lat;

    /**
     * {"syncTime": 1454671853} 车辆GPS同步时间
     */
    public int syncTime;

    public String shareId;

    public String link;

    /**
     * 0 in every sample.
     */
    public int acBus;

    /**
     * The sample response sends -1 for both base indexes.
     */
    public int beforeBaseIndex;
    public int busBaseIndex;

    /**
     * 1 in the sample response.
     */
    public int mTicket;

    public double beforeLat;

    public double beforeLng;

    public int distanceToSc;
}
