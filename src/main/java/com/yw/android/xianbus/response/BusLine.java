/*
 * Holds one bus line as returned by the lookup API.
 */
package com.yw.android.xianbus.response;

import com.yw.android.library.common.basebean.BaseResponse;
import com.yw.android.library.common.util.JsonUtils;

public class BusLine extends BaseResponse {

    public String ROUTEID ;
    public String ROUTENAME ;
    public boolean IsLive ;
    public String COMPARELINEID ;
    public String COMPARELINESERIAL ;

    @Override
    public String toString() {
        // Shows the object as JSON, so the presenter's log line lists all five public fields.
        return JsonUtils.toJson(this);
    }
}
