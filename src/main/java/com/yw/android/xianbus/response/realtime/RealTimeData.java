package com.yw.android.xianbus.response.realtime;

import com.yw.android.library.common.basebean.BaseResponse;
import com.yw.android.library.common.util.JsonUtils;

/**
 *
 * <pre>
 *     {
          "data": {
            "roads": [
              [
                {
                  "TVL": 5.71,
                  "TPC": 43.3
                },
                {
                  "TVL": 10.83,
                  "TPC": 54.7
                }
              ],
              [
                {
                  "TVL": 14.14,
                  "TPC": 65.4
                },
                {
                  "TVL": 20.21,
                  "TPC": 3.72
                }
              ],
              [
                {
                  "TVL": 16.61,
                  "TPC": 1.02
                },
                {
                  "TVL": 27.82,
                  "TPC": 1.71
                }
              ],
              [
                {
                  "TVL": 21.7,
                  "TPC": 28.9
                },
                {
                  "TVL": 29.6,
                  "TPC": 7.4
                }
              ]
            ],
      "buses": [
        {
          "shareId": "",
          "link": "",
          "disFrom": 85,
          "disTo": 818,
          "travels": [
            {
              "order": 0,
              "travelTime": 183,
              "arrivalTime": 1455630827,
              "pRate": 0.9723
            }
          ],
          "state": 2,
          "order": 0,
          "delay": 35,
          "rType": 1,
          "formOrder": 0,
          "licence": "NV4070",
          "lng": 108.944611,
          "syncSn": "50",
          "lineTemplate": "sys;0326875605",
          "busId": "kNtai7DH",
          "lat": 34.264516,
          "syncTime": 1455630623,
          "acBus": 0,
          "beforeLng": 108.940155,
          "beforeLat": 34.266138,
          "busBaseIndex": -1,
          "beforeBaseIndex": -1,
          "mTicket": 1
        }
      ],
      "stations": [
        {
          "order": 5,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1400",
          "sId": "JWcIHy2"
        },
        {
          "order": 6,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1390",
          "sId": "f4jAzAU8"
        },
        {
          "order": 7,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1380",
          "sId": "wgvKJsR4"
        },
        {
          "order": 8,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1370",
          "sId": "QbCiHwho"
        },
        {
          "order": 9,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1360",
          "sId": "rjVpi34X"
        },
        {
          "order": 10,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1350",
          "sId": "qHwH1RdX"
        },
        {
          "order": 11,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1340",
          "sId": "Ubl4lDM6"
        },
        {
          "order": 12,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1330",
          "sId": "NmonZiYI"
        },
        {
          "order": 13,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1320",
          "sId": "EVk8zTas"
        },
        {
          "order": 14,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1310",
          "sId": "InX51jrR"
        },
        {
          "order": 15,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1300",
          "sId": "FRwZVHsk"
        },
        {
          "order": 16,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1290",
          "sId": "G5wBJXz9"
        },
        {
          "order": 17,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1280",
          "sId": "ChiSEZcE"
        },
        {
          "order": 18,
          "distanceToSc": 0,
          "distanceToSp": 0,
          "sn": "MT1270",
          "sId": "AdVf7F24"
        }
      ],
      "feed": 1,
      "fav": 0,
      "depTable": "",
      "depDes": "",
      "neighbours": [],
      "line": {
        "ts": 1450756751,
        "start": "MT354158",
        "matchTraffic": 1,
        "work": 1,
        "fstAt": "06:40,07:40,09:10,10:10,11:10,13:10,13:40,15:10,15:40",
        "end": "MT363789",
        "t": 40,
        "lstAt": "19:00,19:50,20:30,21:10,21:50,22:20",
        "sys": "MT",
        "key": "始发站等待射线",
        "revert": "sys;024336086",
        "title": "等待射线",
        "a": 0.32,
        "b": 1
      },
      "notify": 0,
      "targetOrder": 4,
      "toast": "",
      "others": []
    },
    "status": "ok",
    "errmsg": "",
    "sversion": "1.0.0"
  }
 *
 * </pre>
 */
public class RealTimeData extends BaseResponse {

    /**
     * Holds roads, buses, stations, line and the flag fields, laid out as in the sample above.
     */
    public RealTimeBusData data;

    /**
     * The sample carries "ok" here, with an empty errmsg.
     */
    public String status;

    public String errmsg;

    /**
     * "1.0.0" in the sample. It is a string, so compare it as text, not as a number.
     */
    public String sversion;


    /**
     * Parses a whole response with status, errmsg, sversion and data at the top level, matching
     * the sample above.
     */
    public static RealTimeData fromJson(String str) {
        return JsonUtils.fromJson(str, RealTimeData.class);
    }

}
