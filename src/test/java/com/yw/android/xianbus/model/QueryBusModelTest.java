package com.yw.android.xianbus.model;

import android.content.Context;

import com.yw.android.xianbus.R;
import com.yw.android.xianbus.TestServer;
import com.yw.android.xianbus.contract.QueryBusContract;
import com.yw.android.xianbus.db.BusDBUtil;
import com.yw.android.xianbus.db.BusDb;
import com.yw.android.xianbus.presenter.QueryBusPresenter;
import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QueryBusModelTest implements QueryBusContract.View {

    private final Context app = RuntimeEnvironment.getApplication();
    private final QueryBusPresenter presenter = new QueryBusPresenter();
    private List<QueryBusLine> lines;
    private List<NearbyBus> nearby;
    private String lineId;
    private QueryBusLineDetail detail;
    private String tip;
    private int stops;


    @Before
    public void setUp() throws Exception {
        TestServer.start();
        BusDb.getInstance(app).deleteAll();
        BusDBUtil.getInstance(app).updateDataBase();
        presenter.setVM(this, new QueryBusModel());
    }

    @After
    public void tearDown() {
        TestServer.start();
    }

    @Test
    public void nameSearchStoresLinesAttachesLocalDetailSorted() throws Exception {
        presenter.GetBusLineByName("60", true);
        TestServer.await(() -> stops > 0);
        // the server answers 603路 before 600路
        assertEquals(2, lines.size());
        assertEquals("600路", lines.get(0).ROUTENAME);
        assertEquals("603路", lines.get(1).ROUTENAME);
        assertEquals("029-600-0", lines.get(0).mQueryLocalBusLineDetail.lineId);
        assertEquals("龙首村", lines.get(1).mQueryLocalBusLineDetail.startSn);
        assertEquals(2, BusDb.getInstance(app).getBusLineByName("60").size());
    }

    @Test
    public void nameSearchWithoutServerShowsNetTip() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        System.setProperty("xianbus.api.host", "http://127.0.0.1:" + port + "/");
        presenter.GetBusLineByName("60", true);
        TestServer.await(() -> stops > 0);
        assertEquals("GetBusLineByName : " + app.getString(R.string.err_net), tip);
        assertNull(lines);
    }

    @Test
    public void offlineSearchReadsStoredLines() throws Exception {
        for (String[] l : new String[][]{{"1603", "603路"}, {"1005", "5路"}, {"1600", "600路"}}) {
            QueryBusLine line = new QueryBusLine();
            line.ROUTEID = l[0];
            line.ROUTENAME = l[1];
            BusDb.getInstance(app).insertBusLine(line);
        }
        presenter.GetBusLineByNameFromLocal("60");
        TestServer.await(() -> stops > 0);
        assertEquals(2, lines.size());
        assertEquals("600路", lines.get(0).ROUTENAME);
        assertEquals("029-603-0", lines.get(1).mQueryLocalBusLineDetail.lineId);
    }

    @Test
    public void lineByIdGivesBothDirections() throws Exception {
        presenter.GetBusLineById("029-603-0", "603路", "1603");
        TestServer.await(() -> stops > 0);
        assertEquals("029-603-0", lineId);
        assertEquals(2, detail.SEGMENTS.size());
        assertEquals("龙首村", detail.getBusState(0).get(0).STATIONNAME);
        assertEquals("大雁塔", detail.SEGMENTS.get(1).FSTSTATIONNAME);
        assertEquals("龙首村", detail.SEGMENTS.get(1).LSTSTATIONNAME);
        assertTrue(detail.SEGMENTS.get(0).FSTSENDTIME.matches("\\d{4}-\\d\\d-\\d\\d 06:00:00"));
    }

    @Test
    public void nearbyGivesStationsWithin800m() throws Exception {
        // 钟楼 444 m and 南门 433 m away, 北大街 over 1 km
        presenter.GetNearbyBus("108.9468", "34.2570");
        TestServer.await(() -> nearby != null);
        assertEquals(2, nearby.size());
        assertEquals("南门", nearby.get(0).STATIONNAME);
        assertEquals("钟楼", nearby.get(1).STATIONNAME);
        assertEquals(1215, nearby.get(0).BUSLINE.get(2).ROUTEID);
    }

    @Override
    public void GetNearbyBus(List<NearbyBus> s) {
        nearby = s;
    }

    @Override
    public void GetBusLineByName(List<QueryBusLine> line) {
        lines = line;
    }

    @Override
    public void GetBusLineById(String direction, String lineNo, QueryBusLineDetail detail) {
        this.lineId = direction;
        this.detail = detail;
    }

    @Override
    public void showErrorTip(String msg) {
        tip = msg;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        stops++;
    }
}
