package com.yw.android.xianbus.model;

import com.google.gson.internal.LinkedTreeMap;
import com.yw.android.xianbus.TestServer;
import com.yw.android.xianbus.contract.RealTimeBusContract;
import com.yw.android.xianbus.presenter.RealTimeBusPresenter;
import com.yw.android.xianbus.response.realtime.RealTimeBus;
import com.yw.android.xianbus.response.realtime.RealTimeBusData;
import com.yw.android.xianbus.response.realtime.RealTimeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RealTimeBusModelTest implements RealTimeBusContract.View {

    private final RealTimeBusPresenter presenter = new RealTimeBusPresenter();
    private RealTimeData data;
    private int stops;

    @Before
    public void setUp() {
        TestServer.start();
        presenter.setVM(this, new RealTimeBusModel());
    }

    @Test
    public void realTimeDataForNamedStation() throws Exception {
        presenter.GetRealTimeData("029-603-0", "", "小寨", "大雁塔", "");
        TestServer.await(() -> stops > 0);
        assertEquals("", data.errmsg);
        RealTimeBusData d = data.data;
        assertEquals("2", d.mRealTimeBusDetailine.price);
        assertEquals("龙首村", d.mRealTimeBusDetailine.startSn);
        assertEquals("大雁塔", d.mRealTimeBusDetailine.endSn);
        assertEquals(8, d.stations.size());
        assertEquals(6, d.targetOrder);
        assertEquals("029-603-1", ((LinkedTreeMap) d.otherlines.get(0)).get("lineId"));
        assertEquals(2, d.buses.size());
        // travel time follows the metres the screen adds up: distanceToSc plus the stations' distanceToSp
        for (RealTimeBus bus : d.buses) {
            int metres = bus.distanceToSc;
            for (int i = bus.order; i < d.targetOrder; i++) {
                metres += d.stations.get(i).distanceToSp;
            }
            assertEquals(metres / 5, bus.mRealTimeTravels.get(0).travelTime);
        }
        assertEquals(6, d.buses.get(1).mRealTimeTravels.get(0).travelTime);
    }

    @Test
    public void unknownLineGivesErrmsg() throws Exception {
        presenter.GetRealTimeData("029-999-0", "", "", "", "");
        TestServer.await(() -> stops > 0);
        assertTrue(data.errmsg.contains("029-999-0"));
        assertNull(data.data);
    }

    @Override
    public void GetRealTimeData(RealTimeData data) {
        this.data = data;
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        stops++;
    }
}
