/*
 * Tests the local bus database under Robolectric. The first test checks that BusDBUtil imports
 * line details from the app's assets only once for a given version. The second test checks that
 * BusDb's history list is ordered newest first, holds at most eight entries and moves a repeated
 * line to the top instead of duplicating it. Each test first calls deleteAll, so earlier tests do
 * not affect the counts.
 */
package com.yw.android.xianbus.db;

import android.content.Context;

import com.yw.android.xianbus.response.HistoryBusLine;
import com.yw.android.xianbus.response.query.QueryLocalBusLineDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BusDBUtilTest {

    @Test
    public void updateDataBaseLoadsAssetsOncePerVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BusDb db = BusDb.getInstance(app);
        // The table is emptied first so that the count of eight below comes only from this import.
        db.deleteAll();
        BusDBUtil.getInstance(app).updateDataBase();
        // four lines, two directions each
        assertEquals(8, db.getAllBusLineDetail());
        // "603" must resolve to its direction-0 row. The lineId ending in -0 and the start and end
        // stations confirm that the asset rows were mapped field by field.
        QueryLocalBusLineDetail detail = db.getBusLineDetailByNameOnlyOne("603");
        assertEquals("029-603-0", detail.lineId);
        assertEquals("龙首村", detail.startSn);
        assertEquals("大雁塔", detail.endSn);

        // the version is saved, so a second call imports nothing
        db.deleteAll();
        BusDBUtil.getInstance(app).updateDataBase();
        // A result of zero shows that updateDataBase skipped the import because the version was
        // already saved. It does not show that the assets are empty, because the first call
        // returned eight rows.
        assertEquals(0, db.getAllBusLineDetail());
    }

    @Test
    public void historyListsTheNewestEightAndRefreshesARepeat() throws InterruptedException {
        BusDb db = BusDb.getInstance(RuntimeEnvironment.getApplication());
        db.deleteAll();
        // Nine inserts, one more than the history shows, so the oldest entry (1路) must drop out of
        // the list.
        for (int i = 1; i <= 9; i++) {
            HistoryBusLine line = new HistoryBusLine();
            line.lineId = "id" + i;
            line.ROUTENAME = i + "路";
            db.putHistoryBusLine(line);
            // BusDb stamps last_update with the real clock: each line a later one
            Thread.sleep(2);
        }
        HistoryBusLine again = new HistoryBusLine();
        again.lineId = "id3";
        again.ROUTENAME = "3路";
        // id3 is inserted again and should get a new last_update rather than a second row. The
        // expected order is newest first: 3, 9, 8, 7, 6, 5, 4, 2, with 1路 beyond the limit of
        // eight.
        db.putHistoryBusLine(again);
        List<HistoryBusLine> lines = db.getAllHistoryBusLine();
        assertEquals(8, lines.size());
        // If the repeat were stored as a new row, 3路 would appear twice and 2路 would be pushed out
        // of index 7.
        assertEquals("3路", lines.get(0).ROUTENAME);
        assertEquals("9路", lines.get(1).ROUTENAME);
        assertEquals("2路", lines.get(7).ROUTENAME);
    }
}
