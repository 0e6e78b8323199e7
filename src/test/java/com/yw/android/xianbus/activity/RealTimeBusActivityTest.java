/*
 * Tests RealTimeBusActivity against the loopback bus server. intent() builds the start intent, and
 * open() waits until card 1's time text is filled. clear() empties that text so that refilled()
 * can detect the next reply. Tests cover choosing the current station, rendering the arrival
 * cards, edge values fed straight into GetRealTimeData, and new requests from a station tap, the
 * floating button and reversal. They also cover error toasts and the auto-refresh menu with its
 * timer thread.
 */
package com.yw.android.xianbus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yw.android.library.common.util.PreferenceUtil;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.TestServer;
import com.yw.android.xianbus.response.realtime.RealTimeData;
import com.yw.android.xianbus.util.BusConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Real-time arrivals and auto refresh against the bus-server stand-in (lines 603路, 5路, 600路 of its
 * data set).
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeBusActivityTest {

    /**
     * The three arrival cards in display order. The helpers index this array with n - 1, so n runs
     * from 1 to 3.
     */
    private static final int[] CARDS = {R.id.realtime_bus_detail_card_1, R.id.realtime_bus_detail_card_2, R.id.realtime_bus_detail_card_3};

    @Before
    public void setUp() {
        // Restarting puts back the host property in case an earlier test changed it.
        TestServer.start();
    }

    static Intent intent(String lineId, String start, String cur, int minIndex) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RealTimeBusActivity.class);
        i.putExtra(BusConstant.LINE_ID_KEY, lineId);
        // The route name is fixed to 603路. BusDetailActivityTest overrides it when the name
        // matters.
        i.putExtra(BusConstant.ROUTE_NAME_KEY, "603路");
        i.putExtra(BusConstant.START_STATE_NAME_KET, start);
        i.putExtra(BusConstant.CUR_STATE_NAME_KET, cur);
        i.putExtra(BusConstant.MIN_INDEX_KEY, minIndex);
        return i;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        TestServer.await(done);
        // await returns quietly on timeout, so the condition is checked once more to fail the
        // test.
        assertTrue(done.getAsBoolean());
    }

    static TextView card(RealTimeBusActivity a, int n, int id) {
        return (TextView) a.findViewById(CARDS[n - 1]).findViewById(id);
    }

    static String text(RealTimeBusActivity a, int n, int id) {
        return card(a, n, id).getText().toString();
    }

    static int shown(RealTimeBusActivity a, int n) {
        return a.findViewById(CARDS[n - 1]).getVisibility();
    }

    /** Starts the screen and waits for the second reply, the one that fills the cards. */
    static RealTimeBusActivity open(Intent i) throws InterruptedException {
        RealTimeBusActivity a = Robolectric.buildActivity(RealTimeBusActivity.class, i).setup().get();
        refilled(a);
        return a;
    }

    static void refilled(RealTimeBusActivity a) throws InterruptedException {
        // Only card 1's time text is watched, so a reply that leaves card 1 empty never counts as
        // a refill.
        waitFor(() -> text(a, 1, R.id.bus_detail_card_time).length() > 0);
    }

    /** Card 1 emptied, so that the next reply shows by filling it again. */
    static void clear(RealTimeBusActivity a) {
        card(a, 1, R.id.bus_detail_card_time).setText("");
    }

    @Test
    public void firstLoadReversesOnceToTheOtherLine() throws Exception {
        // 火车站 starts neither direction of 603路: one reversal, then the line is shown.
        RealTimeBusActivity a = open(intent("029-603-1", "火车站", "南门", 0));
        // The screen swapped the line id in its own intent to the other direction.
        assertEquals("029-603-0", a.getIntent().getStringExtra(BusConstant.LINE_ID_KEY));
        assertEquals("龙首村->大雁塔", a.mTrip.getText().toString());
        assertEquals("票价：2元", a.mPrice.getText().toString());
        // The station list for the chosen direction fills eight recycler items.
        assertEquals(8, a.mRecyclerView.getAdapter().getItemCount());
        // 南门 is station index 4 on 029-603-0.
        assertEquals(4, a.curIndex);
    }

    @Test
    public void choosesExactThenContainedThenMinIndex() throws Exception {
        // an exact match at station 0 wins over MinIndex
        assertEquals(0, open(intent("029-603-0", "龙首村", "龙首村", 3)).curIndex);
        // No station is named exactly 小寨站, so the partial-name match picks index 6 ahead of
        // MinIndex 3.
        assertEquals(6, open(intent("029-603-0", "龙首村", "小寨站", 3)).curIndex);
        // With neither an exact nor a partial match, MinIndex 2 is used as given.
        assertEquals(2, open(intent("029-603-0", "龙首村", "火车站", 2)).curIndex);
    }

    @Test
    public void cardsShowTheServersArrivals() throws Exception {
        RealTimeBusActivity a = open(intent("029-603-0", "龙首村", "小寨", 0));
        assertEquals("即将到站", text(a, 1, R.id.bus_detail_card_time));
        // The card is marked INVISIBLE, not GONE, so it keeps its space while the stop and
        // distance line is hidden.
        assertEquals(View.INVISIBLE, card(a, 1, R.id.bus_detail_surplus).getVisibility());
        assertEquals("15分钟", text(a, 2, R.id.bus_detail_card_time) + text(a, 2, R.id.bus_detail_card_time_unit));
        assertEquals("3站/4.5公里", text(a, 2, R.id.bus_detail_surplus));
        // Only two arrivals came back, so the third card is removed from the layout.
        assertEquals(View.GONE, shown(a, 3));

        a = open(intent("029-5-1", "小寨", "南门", 0));
        assertEquals("票价：1元", a.mPrice.getText().toString());
        assertEquals("20秒", text(a, 1, R.id.bus_detail_card_time) + text(a, 1, R.id.bus_detail_card_time_unit));
        // When the bus is less than a stop away, the remainder shows metres only.
        assertEquals("100米", text(a, 1, R.id.bus_detail_surplus));

        a = open(intent("029-5-1", "小寨", "钟楼", 0));
        assertEquals("3分钟", text(a, 1, R.id.bus_detail_card_time) + text(a, 1, R.id.bus_detail_card_time_unit));
        // Distances under 1000 m stay in metres after the stop count.
        assertEquals("1站/979米", text(a, 1, R.id.bus_detail_surplus));

        a = open(intent("029-600-1", "长乐公园", "东门", 0));
        // With no buses on the line, card 1 shows the first and last departure times instead of an
        // arrival.
        assertEquals("暂无车辆，首末班 06:30-21:30", text(a, 1, R.id.bus_detail_card_time));
        assertEquals(View.GONE, shown(a, 2));
        assertEquals(View.GONE, shown(a, 3));
    }

    @Test
    public void cardBoundaries() throws Exception {
        RealTimeBusActivity a = open(intent("029-603-0", "龙首村", "北门", 0));
        // four arrivals for three cards: 10 s still counts as seconds, 1000 m stays in metres,
        // a bus past the station hides the count, no stops and no metres leave it empty;
        // fractional rates and positions parse, and a bus's later travel finds its bus
        a.GetRealTimeData(RealTimeData.fromJson("{errmsg:'',data:{targetOrder:2,line:{price:'2'},"
                + "stations:[{sn:龙首村,distanceToSp:700},{sn:B,distanceToSp:300},{sn:C},{sn:D}],buses:["
                + "{order:1,travels:[{travelTime:3600,pRate:0.9375}]},{order:2,travels:[{travelTime:61}]},"
                + "{order:3,travels:[{travelTime:60}],beforeLat:34.266138,beforeLng:108.940155},"
                + "{order:0,travels:[{travelTime:7200},{travelTime:10}]}]}}"));
        // Cards are sorted by travel time: 10 s from bus order 0, then 60 s and 61 s, and the 3600
        // s bus is left out. Order 0 to targetOrder 2 passes stations 0 and 1, so the count is 2
        // stops and 700 + 300 = 1000 m.
        assertEquals("10秒", text(a, 1, R.id.bus_detail_card_time) + text(a, 1, R.id.bus_detail_card_time_unit));
        assertEquals("2站/1000米", text(a, 1, R.id.bus_detail_surplus));
        // Bus order 3 is beyond targetOrder 2, so its count is hidden, and 60 s is still shown in
        // seconds.
        assertEquals("60秒", text(a, 2, R.id.bus_detail_card_time) + text(a, 2, R.id.bus_detail_card_time_unit));
        assertEquals(View.INVISIBLE, card(a, 2, R.id.bus_detail_surplus).getVisibility());
        // 61 s becomes 1 minute, so minutes are rounded down.
        assertEquals("1分钟", text(a, 3, R.id.bus_detail_card_time) + text(a, 3, R.id.bus_detail_card_time_unit));
        // Bus order 2 equals targetOrder, so there are no stops and no metres: the text is empty
        // while the card stays visible.
        assertEquals("", text(a, 3, R.id.bus_detail_surplus));
        assertEquals(View.VISIBLE, shown(a, 3));
    }

    @Test
    public void stationTapFabAndReversalRequestAgain() throws Exception {
        RealTimeBusActivity a = open(intent("029-603-0", "龙首村", "南门", 0));
        // Running pending main-looper work first stops a late reply from the first load from
        // refilling the card after it is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        clear(a);
        // Tapping station 6 selects it and starts a new request.
        a.mRecyclerView.findViewHolderForAdapterPosition(6).itemView.performClick();
        refilled(a);
        assertEquals(6, a.curIndex);
        assertEquals("即将到站", text(a, 1, R.id.bus_detail_card_time));

        clear(a);
        a.fab.performClick();
        refilled(a);

        clear(a);
        a.mReversal.performClick();
        refilled(a);
        // Reversal switches the line id's direction suffix in the intent.
        assertEquals("029-603-1", a.getIntent().getStringExtra(BusConstant.LINE_ID_KEY));
        assertEquals("大雁塔->龙首村", a.mTrip.getText().toString());
        // curIndex is recomputed for the reversed stop order, not kept at 6.
        assertEquals(1, a.curIndex);
    }

    @Test
    public void tipsForNoLineIdAndServerErrmsg() throws Exception {
        RealTimeBusActivity a = open(intent("029-603-0", "龙首村", "南门", 0));
        // With the line id removed, the floating button gives a toast instead of sending a
        // request.
        a.getIntent().removeExtra(BusConstant.LINE_ID_KEY);
        a.fab.performClick();
        assertEquals("暂无该线路的实时信息", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(RealTimeBusActivity.class, intent("029-9-0", "龙首村", "南门", 0)).setup();
        waitFor(() -> "线路不存在: 029-9-0".equals(ShadowToast.getTextOfLatestToast()));

        // a reply that could not be read
        a.GetRealTimeData(null);
        // A null reply gives the same toast as a missing line id.
        assertEquals("暂无该线路的实时信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoRefreshItemsAndTheMinuteTick() throws Exception {
        // The set of threads taken before setup lets the loop below find the one the activity
        // starts.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<RealTimeBusActivity> c = Robolectric.buildActivity(RealTimeBusActivity.class, intent("029-603-0", "龙首村", "南门", 0)).setup();
        RealTimeBusActivity a = c.get();
        refilled(a);
        Thread timer = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The timer is identified as a new thread whose class is nested in
            // RealTimeBusActivity.
            if (!before.contains(t) && t.getClass().getEnclosingClass() == RealTimeBusActivity.class) {
                timer = t;
            }
        }
        assertNotNull(timer);

        item(a, R.id.action_auto_renew_close);
        assertEquals("自动刷新已经关闭", ShadowToast.getTextOfLatestToast());
        clear(a);
        // interrupting its sleep makes the minute pass now
        timer.interrupt();
        // Ten rounds of looper idling and short sleeps give a refresh time to happen. The card
        // stays empty because auto refresh is off.
        for (int n = 0; n < 10; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("", text(a, 1, R.id.bus_detail_card_time));

        item(a, R.id.action_auto_renew_open);
        assertEquals("已开启自动刷新", ShadowToast.getTextOfLatestToast());
        // A second open gives a different toast, saying refresh is already on.
        item(a, R.id.action_auto_renew_open);
        assertEquals("自动刷新已经开启", ShadowToast.getTextOfLatestToast());
        timer.interrupt();
        // refilled confirms that the timer's tick now sends a request again.
        refilled(a);

        item(a, R.id.action_auto_renew_close);
        assertEquals("已关闭自动刷新", ShadowToast.getTextOfLatestToast());
        // The choice is saved in preferences. The default of true means the check passes only if
        // false was stored.
        assertTrue(!PreferenceUtil.getInstance().getBoolean(BusConstant.AUTO_RENEW_KEY, true));

        // leaving the screen ends its timer
        c.destroy();
        // destroy must stop the timer thread within 5 s, or the isAlive check fails.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    static void item(RealTimeBusActivity a, int id) {
        // performIdentifierAction returns true only when the toolbar menu handled the item.
        assertTrue(a.toolbar.getMenu().performIdentifierAction(id, 0));
    }
}
