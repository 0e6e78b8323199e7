package com.yw.android.xianbus.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.response.realtime.RealTimeBusData;
import com.yw.android.xianbus.response.realtime.RealTimeData;

import java.io.IOException;

/**
 * Gson adapter that reads the top-level fields of a realtime response, data with Gson's own reading.
 */
public class RealTimeDataTypeAdapter extends TypeAdapter<RealTimeData> {
    private static final String TAG = "RealTimeDataTypeAdapter";

    /**
     * Writes only three top-level strings; data is never written.
     */
    @Override
    public void write(JsonWriter out, RealTimeData value) throws IOException {

        out.beginObject();
        out.name("errmsg").value(value.errmsg);
        out.name("status").value(value.status);
        out.name("sversion").value(value.sversion);
        out.endObject();

    }

    // "data": {
    // "notify": 0,
    // "targetOrder": 4,
    // "stations": [
    // {
    // "order": 5,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1400",
    // "sId": "JWcIHy2"
    // },
    // {
    // "order": 6,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1390",
    // "sId": "f4jAzAU8"
    // },
    // {
    // "order": 7,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1380",
    // "sId": "wgvKJsR4"
    // },
    // {
    // "order": 8,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1370",
    // "sId": "QbCiHwho"
    // },
    // {
    // "order": 9,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1360",
    // "sId": "rjVpi34X"
    // },
    // {
    // "order": 10,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1350",
    // "sId": "qHwH1RdX"
    // },
    // {
    // "order": 11,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1340",
    // "sId": "Ubl4lDM6"
    // },
    // {
    // "order": 12,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1330",
    // "sId": "NmonZiYI"
    // },
    // {
    // "order": 13,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1320",
    // "sId": "EVk8zTas"
    // },
    // {
    // "order": 14,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1310",
    // "sId": "InX51jrR"
    // },
    // {
    // "order": 15,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1300",
    // "sId": "FRwZVHsk"
    // },
    // {
    // "order": 16,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1290",
    // "sId": "G5wBJXz9"
    // },
    // {
    // "order": 17,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1280",
    // "sId": "ChiSEZcE"
    // },
    // {
    // "order": 18,
    // "distanceToSc": 0,
    // "distanceToSp": 0,
    // "sn": "MT1270",
    // "sId": "AdVf7F24"
    // }
    // ],
    // "feed": 1,
    // "fav": 0,
    // "neighbours": [],
    // "others": [],
    // "depTable": "",
    // "depDes": "",
    // "buses": []
    // },
    @Override
    public RealTimeData read(JsonReader in) throws IOException {
        // Starts empty; any key absent from the input leaves its field at the default.
        RealTimeData mRealTimeData = new RealTimeData();

        in.beginObject();

        // Keys may come in any order, because each one is matched by name.
        while (in.hasNext()) {

            String name = in.nextName();
            LOG.d(TAG, name);

            switch (name) {
                case "errmsg":
                    // JsonReader.nextString accepts a string or a number and throws on a JSON
                    // null, so errmsg, status and sversion must not be null in the input.
                    mRealTimeData.errmsg = in.nextString();
                    break;
                case "status":
                    mRealTimeData.status = in.nextString();
                    LOG.d(TAG, "status : " + mRealTimeData.status);
                    break;
                case "sversion":
                    mRealTimeData.sversion = in.nextString();
                    break;
                case "data":
                    /**
                     * "data": { "roads": [ [ { "TVL": 5.71, "TPC": 43.3 }, {
                     * "TVL": 10.83, "TPC": 54.7 } ], [ { "TVL": 14.14, "TPC":
                     * 65.4 }, { "TVL": 20.21, "TPC": 3.72 } ], [ { "TVL":
                     * 16.61, "TPC": 1.02 }, { "TVL": 27.82, "TPC": 1.71 } ], [
                     * { "TVL": 21.7, "TPC": 28.9 }, { "TVL": 29.6, "TPC": 7.4
                     * } ] ],
                     */
                    RealTimeBusData data = JsonUtils.getGson().fromJson(in, RealTimeBusData.class);
                    mRealTimeData.data = data;

                    LOG.d(TAG, "data : " + data);
                    break;
                default:
                    break;
            }
        }
        in.endObject();

        return mRealTimeData;
    }
}
