/*
 * Bus line record that holds lower-case lineId and name fields next to separate upper-case
 * ROUTENAME and ROUTEID fields.
 */
package com.yw.android.xianbus.response;

import com.yw.android.library.common.basebean.BaseResponse;

public class HistoryBusLine extends BaseResponse {
    public String lineId;
    // 路线名称
    public String name;

    public String ROUTENAME;

    public String ROUTEID;

}
