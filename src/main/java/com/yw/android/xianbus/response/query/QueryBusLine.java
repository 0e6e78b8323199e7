/*
 * A route search result that orders itself by line number. When both sides carry a local detail,
 * the order comes from that detail. Otherwise each ROUTENAME is stripped to its digits and the two
 * are compared as integers, so higher line numbers sort later.
 */
package com.yw.android.xianbus.response.query;

import com.yw.android.library.common.basebean.BaseResponse;
import com.yw.android.library.common.util.LOG;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryBusLine extends BaseResponse implements Comparable {
    private static final String TAG = "QueryBusLine";

    public String ROUTENAME;

    public String ROUTEID;

    public String COMPARELINEID;

    public boolean IsLive;

    public String COMPARELINESERIAL;

    /**
     * Optional local detail. When both compared objects have one, it decides the order instead of
     * ROUTENAME.
     */
    public QueryLocalBusLineDetail mQueryLocalBusLineDetail;

    @Override
    public int compareTo(Object other) {
        int result;
        // A null argument always sorts before this object.
        if ((mQueryLocalBusLineDetail != null) && (other != null)
                && (((QueryBusLine) other).mQueryLocalBusLineDetail != null)) {

            result = mQueryLocalBusLineDetail
                    .compareTo(((QueryBusLine) other).mQueryLocalBusLineDetail);

        } else if (other == null) {
            result = 1;
        } else {
            // A failure here is logged and the pair is treated as equal. Failures include a wrong
            // argument type, a null ROUTENAME, a name with no digits (parseInt gets an empty
            // string) and a digit run beyond int range.
            try {
                final QueryBusLine that = (QueryBusLine) other;

                // 只比较路线名称中的数字部分
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher mo1 = p.matcher(that.ROUTENAME);
                Matcher mo2 = p.matcher(ROUTENAME);

                String routename1 = mo1.replaceAll("").trim();
                String routename2 = mo2.replaceAll("").trim();

                // Ascending: "15" against "9" gives 15 - 9 = 6, so this one sorts after. "K600"
                // and "600" both reduce to 600 and tie.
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
