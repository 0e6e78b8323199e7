/*
 * Local line detail that sorts by the digits in its name. QueryBusLine hands its ordering to this
 * compareTo when both sides carry one.
 */
package com.yw.android.xianbus.response.query;

import com.yw.android.library.common.basebean.BaseResponse;
import com.yw.android.library.common.util.LOG;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryLocalBusLineDetail extends BaseResponse implements
        Comparable {
    private static final String TAG = "QueryLocalBusLineDetail";

    public int state;

    public int type;

    public String name;

    public String lineId;

    public String lineNo;

    public String firstTime;

    public String lastTime;

    public String sortPolicy;

    public int stationsNm;

    public String version;

    public String desc;

    public String price;

    public int direction;

    public String startSn;

    public String endSn;

    @Override
    public int compareTo(Object other) {
        int result = 0;

        // A null argument sorts before this object.
        if (other == null) {
            result = 1;
        } else {
            try {
                // A wrong argument type, a null name, a name with no digits or a digit run too
                // large for int makes this throw. The catch logs it and returns 0, so the pair
                // counts as equal.
                final QueryLocalBusLineDetail that = (QueryLocalBusLineDetail) other;

                // 只比较路线名称中的数字部分
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher mo1 = p.matcher(that.name);
                Matcher mo2 = p.matcher(name);

                String routename1 = mo1.replaceAll("").trim();
                String routename2 = mo2.replaceAll("").trim();

                // Ascending by line number: "23" against "5" gives 23 - 5 = 18, so this sorts
                // after. "K5" and "5" both reduce to 5 and tie.
                result = Integer.parseInt(routename2)
                        - Integer.parseInt(routename1);
            } catch (Throwable e) {
                LOG.e(TAG, "[this :" + this.toString() + "][ that : "
                        + other.toString() + "] compareTo (Throwable)" + e);
                result = 0;
            }
        }

        return result;

    }
}
