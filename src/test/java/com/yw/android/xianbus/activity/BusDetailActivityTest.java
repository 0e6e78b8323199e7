package com.yw.android.xianbus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.TestServer;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;
import com.yw.android.xianbus.util.BusConstant;
import com.yw.android.xianbus.ws.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The line detail opened from the real-time screen's menu (215路, a loop, from the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class BusDetailActivityTest {

    @Test
    public void lineDetailInBothDirections() throws Exception {
        TestServer.start();
        // The request blocks the test thread until the first response body arrives, so the detail
        // is ready before any activity is built.
        QueryBusLineDetail detail = JsonUtils.fromJson(ApiService.getApi().GetBusLineById("1215").toBlocking().first().string(), QueryBusLineDetail.class);
        // The helper fills in 603路 as the route name, so the correct name is put over it on the
        // next line.
        Intent i = RealTimeBusActivityTest.intent("029-215-0", "西门", "南门", 0);
        i.putExtra(BusConstant.ROUTE_NAME_KEY, "215路");
        i.putExtra(BusConstant.QUERY_BUS_LINE_DETAIL_KEY, detail);
        RealTimeBusActivity rt = Robolectric.buildActivity(RealTimeBusActivity.class, i).setup().get();
        RealTimeBusActivityTest.item(rt, R.id.action_bus_detail);

        BusDetailActivity a = Robolectric.buildActivity(BusDetailActivity.class, shadowOf(rt).getNextStartedActivity()).setup().get();
        assertEquals("215路", a.toolbar.getTitle().toString());
        // On a loop line the trip starts and ends at the same stop.
        assertEquals("西门->西门", a.mTrip.getText().toString());
        assertEquals("首班：07:00", a.mStartTime.getText().toString());
        assertEquals("末班：20:00", a.mEndTime.getText().toString());
        // 西门 南门 东门 北门 西门: the repeat is dropped
        assertEquals(4, a.mListView.getAdapter().getCount());
        // Rows are numbered from 1, so position 1 holds the second stop.
        assertEquals("2 南门", row(a.mListView, 1));

        a.fab.performClick();
        assertEquals(4, a.mListView.getAdapter().getCount());
        // The other direction lists the same four stops in reverse, so 北门 follows 西门.
        assertEquals("2 北门", row(a.mListView, 1));
        a.fab.performClick();
        // A second click returns to the first direction.
        assertEquals("2 南门", row(a.mListView, 1));
    }

    static String row(ListView lv, int position) {
        // CustomSimpleIconItem gives its key text the id 2
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(2)).getText().toString();
    }
}
