/*
 * Payload of a realtime line query, filled by Gson from the response's data object. It holds line
 * info, road-condition rows, buses, stations and assorted flags.
 */
package com.yw.android.xianbus.response.realtime;

import com.google.gson.annotations.SerializedName;
import com.yw.android.library.common.basebean.BaseResponse;

import java.util.List;

public class RealTimeBusData extends BaseResponse {

    /**
     * Read from the JSON key "line" instead of the field name.
     */
    @SerializedName("line")
    public RealTimeBusDetailine mRealTimeBusDetailine;

    /**
     * A list of lists, where each inner list holds RealTimeRoad entries.
     */
    public List<List<RealTimeRoad>> roads;
    public List<RealTimeBus> buses;
    public List<RealTimeStation> stations;
    public int feed;
    public int fav;
    public String depTable;
    public String depDes;
    public int notify;
    // 未启班车辆始发后其次序为0
    public int targetOrder;
    public String toast;
    public List otherlines;
    

}
