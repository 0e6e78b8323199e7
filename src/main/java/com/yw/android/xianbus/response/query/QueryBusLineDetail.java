/*
 * Detailed route info whose SEGMENTS each hold an ordered station list. getBusState reads one
 * segment's stations and drops repeated station IDs.
 */
package com.yw.android.xianbus.response.query;

import com.yw.android.library.common.basebean.BaseResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QueryBusLineDetail extends BaseResponse {

    public double NORMALVALUE;

    public int AVG_INTERVAL;

    public boolean IsLive;

    public boolean IsSwipe;

    public int RUN_NUMS;

    public String ROUTENAME;

    public String TicketSystem;

    public List<QueryBusLineDetailSegments> SEGMENTS;

    /**
     * Reads the segment at index 0.
     */
    public List<QueryBusLineDetailState> getBusState() {
        return getBusState(0);
    }

    /**
     * Keeps the first occurrence of each STATIONID in list order and skips later entries with the
     * same ID. For example, IDs A, B, A, C give A, B, C. It throws if SEGMENTS is null or index is
     * out of range.
     */
    public List<QueryBusLineDetailState> getBusState(int index) {
        List<QueryBusLineDetailState> mList = SEGMENTS.get(index).STATIONS;

        List<QueryBusLineDetailState> mResult = new ArrayList<QueryBusLineDetailState>();

        Set<String> mSet = new HashSet<String >();

        for (QueryBusLineDetailState mQueryBusLineDetailState : mList) {
            if(!mSet.contains(mQueryBusLineDetailState.STATIONID)){
                mSet.add(mQueryBusLineDetailState.STATIONID);
                mResult.add(mQueryBusLineDetailState);
            }
        }

        return mResult;

    }
}
