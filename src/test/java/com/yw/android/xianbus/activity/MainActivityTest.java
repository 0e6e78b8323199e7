/*
 * Drives MainActivity under Robolectric against the loopback bus server. Before each test, setUp
 * clears three singletons, restarts the server and grants fine location; each test then launches
 * the screen and waits for the bundled data to load. Helpers read each row as space-joined text,
 * type into the search box, and tap rows to capture the started intent. Tests cover the bundled
 * details, online and offline search, the extras passed to RealTimeBusActivity, nearby stops from
 * a location fix, and history shown when the search box is empty. Each wait stops silently after
 * about 5 s, so a timeout shows up as a failed assertion afterwards.
 */
package com.yw.android.xianbus.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yw.android.lib.gaodelocation.LocationManage;
import com.yw.android.library.common.util.PreferenceUtil;
import com.yw.android.xianbus.TestServer;
import com.yw.android.xianbus.db.BusDBUtil;
import com.yw.android.xianbus.db.BusDb;
import com.yw.android.xianbus.response.HistoryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;
import com.yw.android.xianbus.util.BusConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bundled data, search, opening a line, nearby stops and history through MainActivity against the
 * bus-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();


    /** These singletons outlive a test's application; each test starts them again. */
    public static void setUpApp() throws Exception {
        // The fields are private and static, so they are reset through reflection. A renamed field
        // makes getDeclaredField throw NoSuchFieldException, and every test then fails in setup.
        for (Field f : new Field[]{LocationManage.class.getDeclaredField("instance"),
                BusDb.class.getDeclaredField("mBusDb"), BusDBUtil.class.getDeclaredField("mInstance")}) {
            f.setAccessible(true);
            // The target is null because the fields are static. Clearing them makes the next
            // getInstance build fresh objects bound to this test's application.
            f.set(null, null);
        }
        // start keeps one server per JVM but sets the host property again on each call, which
        // undoes any test that pointed it elsewhere.
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the screen and waits for the bundled lines (four lines, two directions each). */
    public static MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Eight detail rows means four lines times two directions. If the wait times out the
        // activity is still returned, and a later assertion reports the problem.
        TestServer.await(() -> BusDb.getInstance(a).getAllBusLineDetail() == 8);
        return a;
    }

    /** Each row's texts, as the screen shows them. */
    public static List<String> rows(MainActivity a) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < a.mListView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new view for every row. trim removes
            // the leading space that text puts before the first piece.
            r.add(text(a.mListView.getAdapter().getView(i, null, a.mListView)).trim());
        }
        return r;
    }

    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // Non-empty texts of nested children are joined with one leading space each. For example,
        // children "600路" and "土门->长乐公园" give " 600路 土门->长乐公园", which rows then trims.
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            s += t.isEmpty() ? "" : " " + t;
        }
        return s;
    }

    private Intent tap(MainActivity a, int position) throws InterruptedException {
        // The view argument is null and the id equals the position. The call goes straight to the
        // list's item-click listener.
        a.mListView.performItemClick(null, position, position);
        // peek leaves the intent queued, so the get call on the next line can still take it.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private MainActivity search(MainActivity a, String name, int rows) throws InterruptedException {
        a.mSearch.setText(name);
        // The wait ends only when the row count matches and the first row starts with the typed
        // name. This keeps a stale list from an earlier query with the same count from passing.
        TestServer.await(() -> rows(a).size() == rows && rows(a).get(0).startsWith(name));
        return a;
    }

    @Before
    public void setUp() throws Exception {
        setUpApp();
    }

    @After
    public void tearDown() {
        // Restores the server's host property after a test that pointed it at a closed port.
        TestServer.start();
    }

    @Test
    public void startLoadsBundledLines() throws Exception {
        launch(null);
        assertEquals(8, BusDb.getInstance(app).getAllBusLineDetail());
        assertEquals("029-600-1", BusDb.getInstance(app).getBusLineDetailByName("600").get(1).lineId);
    }

    @Test
    public void searchListsServerLinesWithTrip() throws Exception {
        MainActivity a = search(launch(null), "60", 2);
        assertEquals(Arrays.asList("600路 土门->长乐公园", "603路 龙首村->大雁塔"), rows(a));
        // Lines returned by the server are stored, so both matching lines are in the database
        // afterwards.
        assertEquals(2, BusDb.getInstance(app).getBusLineByName("60").size());
    }

    @Test
    public void searchWithoutServerListsStoredLinesAndTips() throws Exception {
        // Port 0 picks a free port, and the socket closes at the end of the block. Nothing listens
        // there afterwards, so requests fail with a connection error.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("xianbus.api.host", "http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        for (String[] l : new String[][]{{"1603", "603路"}, {"1600", "600路"}}) {
            QueryBusLine line = new QueryBusLine();
            line.ROUTEID = l[0];
            line.ROUTENAME = l[1];
            // Only ROUTEID and ROUTENAME are set. These stored rows are what the offline search
            // has to find.
            BusDb.getInstance(app).insertBusLine(line);
        }
        MainActivity a = search(launch(null), "60", 2);
        // The failure is reported as a toast. Waiting for it ensures the request has failed before
        // the rows are compared.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // stored 603路 first: the offline search sorts too
        assertEquals(Arrays.asList("600路 土门->长乐公园", "603路 龙首村->大雁塔"), rows(a));
        assertEquals("GetBusLineByName : 网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedLineGoesToHistoryAndOpensRealTimeAtNearestStation() throws Exception {
        // Saved coordinates near 南门 make it the nearest station on the line that is tapped.
        PreferenceUtil.getInstance().putString(BusConstant.LATITUDE_KEY, "34.2531"); // 南门
        PreferenceUtil.getInstance().putString(BusConstant.LONGITUDE_KEY, "108.9466");
        Intent i = tap(search(launch(null), "603", 1), 0);
        assertEquals(RealTimeBusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("029-603-0", i.getStringExtra("lineId"));
        assertEquals("603路", i.getStringExtra("routeName"));
        assertEquals("龙首村", i.getStringExtra("StartStateName"));
        assertEquals("南门", i.getStringExtra("CurStateName"));
        // 南门 is at index 4 on direction 0 of 603路, the same index RealTimeBusActivityTest expects
        // as curIndex.
        assertEquals(4, i.getIntExtra("MinIndex", -1));
        // The whole detail object travels in the intent as a Serializable extra, with two
        // segments.
        assertEquals(2, ((QueryBusLineDetail) i.getSerializableExtra("QueryBusLineDetail")).SEGMENTS.size());
        // Tapping a row also records its line first in history.
        assertEquals("603路", BusDb.getInstance(app).getAllHistoryBusLine().get(0).ROUTENAME);
    }

    @Test
    public void fixIsSavedAndNearbyLineOpensAtItsStation() throws Exception {
        MainActivity a = launch(null);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(34.2570);
        l.setLongitude(108.9468);
        l.setElapsedRealtimeNanos(10_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        // Six rows appear: three lines for each of the two nearby stations named below.
        TestServer.await(() -> rows(a).size() == 6);
        // The latitude is stored in the double's string form, so the trailing zero of 34.2570 is
        // dropped.
        assertEquals("34.257", PreferenceUtil.getInstance().getString(BusConstant.LATITUDE_KEY, null));
        assertEquals("108.9468", PreferenceUtil.getInstance().getString(BusConstant.LONGITUDE_KEY, null));
        // 南门 433 m: 603, 5, 215; 钟楼 444 m: 603, 5, 600
        assertEquals("603路 附近：南门", rows(a).get(0));
        // The first three rows belong to the nearer station, so the fourth row is the first one
        // for 钟楼.
        assertEquals("603路 附近：钟楼", rows(a).get(3));
        Intent i = tap(a, 3);
        assertEquals("钟楼", i.getStringExtra("CurStateName"));
        assertEquals(4, i.getIntExtra("MinIndex", -1));
    }

    @Test
    public void recentLinesShowWhenSearchIsEmptyAndReopen() throws Exception {
        HistoryBusLine h = new HistoryBusLine();
        h.lineId = "029-5-0";
        h.ROUTENAME = "5路";
        h.ROUTEID = "1005";
        // Stored before launch so that, with an empty search box, the history entry is the only
        // row shown.
        BusDb.getInstance(app).putHistoryBusLine(h);
        MainActivity a = launch(null);
        assertEquals(Collections.singletonList("5路 最近查询"), rows(a));
        search(a, "603", 1);
        // The assertion follows at once with no wait, so clearing the box must restore the history
        // row synchronously.
        a.mSearch.setText("");
        assertEquals(Collections.singletonList("5路 最近查询"), rows(a));
        Intent i = tap(a, 0);
        assertEquals("029-5-0", i.getStringExtra("lineId"));
        // The history entry sets no start station, so 火车站 comes from the line data stored for
        // 029-5-0.
        assertEquals("火车站", i.getStringExtra("StartStateName"));
    }
}
