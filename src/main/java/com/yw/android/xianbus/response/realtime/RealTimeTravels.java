/*
 * Predicted arrival at a station, ordered by travelTime so the soonest arrival comes first.
 */
package com.yw.android.xianbus.response.realtime;

import com.yw.android.library.common.basebean.BaseResponse;
import com.yw.android.library.common.util.LOG;

/**
 * 车辆到达的站
 */
public class RealTimeTravels extends BaseResponse implements Comparable {
    private static final String TAG = "RealTimeTravels";

    public int order;

    public long travelTime;

    public long arrivalTime;

    public double pRate;

    /**
     * i starts at 1, so a null argument sorts before this object. Only the sign of the long
     * difference is used, which avoids cutting it down to int: 120 against 300 gives -1, and equal
     * times give 0. A wrong argument type is logged and treated as equal.
     */
    @Override
    public int compareTo(Object o) {
        int i = 1;

        if (o != null) {
            try {
                RealTimeTravels that = (RealTimeTravels) o;

                if ((this.travelTime - that.travelTime) != 0) {
                    i = (this.travelTime - that.travelTime) <= 0 ? -1 : 1;
                } else {
                    i = 0;
                }

            } catch (Throwable e) {
                LOG.e(TAG, "[this :" + this.toString() + "][ that : "
                        + o.toString() + "] compareTo (Throwable)" + e);
                i = 0;
            }
        }

        return i;
    }
}
