package com.yw.android.xianbus.db;

import android.content.Context;

import com.yw.android.xianbus.response.query.QueryLocalBusLineDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BusDBUtilTest {

    @Test
    public void updateDataBaseLoadsAssetsOncePerVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BusDb db = BusDb.getInstance(app);
        db.deleteAll();
        BusDBUtil.getInstance(app).updateDataBase();
        // four lines, two directions each
        assertEquals(8, db.getAllBusLineDetail());
        QueryLocalBusLineDetail detail = db.getBusLineDetailByNameOnlyOne("603");
        assertEquals("029-603-0", detail.lineId);
        assertEquals("龙首村", detail.startSn);
        assertEquals("大雁塔", detail.endSn);

        // the version is saved, so a second call imports nothing
        db.deleteAll();
        BusDBUtil.getInstance(app).updateDataBase();
        assertEquals(0, db.getAllBusLineDetail());
    }
}
