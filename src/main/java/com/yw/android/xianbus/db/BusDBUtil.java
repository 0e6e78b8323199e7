/*
 * Seeds the local line_detail table from a bundled asset once per asset version, and can copy a
 * raw database resource into the app's databases folder. updateDataBase reads the stored version
 * from PreferenceUtil and inserts through BusDb when the row counts differ. It then records the
 * new version, so later calls do nothing.
 */
package com.yw.android.xianbus.db;

import android.content.Context;

import com.yw.android.library.common.util.FileUtil;
import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.library.common.util.PreferenceUtil;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.response.query.QueryLocalBusLineDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BusDBUtil {

    private static final String TAG = "BusDBUtil";

    /**
     * Raising this above the stored preference value makes updateDataBase run again; the
     * preference defaults to 0 when it was never written.
     */
    private static final int ASSERT_BD_VERSION = 1;

    private static final String ASSERT_DB_VERSION_KEY = "ASSERT_DB_VERSION_KEY";

    private static BusDBUtil mInstance = null;

    private static String DATABASE_PATH;

    private static String dbName = "xianbus.db";

    private Context context;

    private BusDBUtil(Context context) {
        this.context = context;
        String packageName = context.getPackageName();
        // DATABASE_PATH is static but set here, so checkDataBase and copyDataBase see a path only
        // after the first getInstance.
        DATABASE_PATH = "/data/data/" + packageName + "/databases/";
    }

    public static BusDBUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TAG) {
                mInstance = new BusDBUtil(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    private boolean checkDataBase() {
        String databaseFilename = DATABASE_PATH + dbName;
        File db = new File(databaseFilename);
        return db.exists();
    }

    public void updateDataBase() throws IOException {
        int oldVersion = PreferenceUtil.getInstance().getInt(ASSERT_DB_VERSION_KEY, 0);
        if (oldVersion < ASSERT_BD_VERSION) {
            LOG.i(TAG, "[oldVersion : " + oldVersion + " ][newVersion : " + ASSERT_BD_VERSION + " ] updateDataBase");
            List<String> mResult = FileUtil.getFromAssetsToList("xian_bus");
            // Compares the line_detail row count with the asset's line count. For example, 0 rows
            // against 300 lines on a first run starts the insert loop. Equal counts skip it, and
            // -1 from a failed count also differs and starts it.
            int mBusLine = BusDb.getInstance(context).getAllBusLineDetail();
            int mAssertBusLine = mResult.size();
            if (mBusLine != mAssertBusLine) {
                LOG.w(TAG, "[QueryBusLine : " + mBusLine + "][AssertBusLine : " + mAssertBusLine + "] insert to sql");
                QueryLocalBusLineDetail mQueryLocalBusLineDetail;
                for (String mString : mResult) {
                    mQueryLocalBusLineDetail = JsonUtils.fromJson(mString, QueryLocalBusLineDetail.class);
                    // A line whose lineId is already stored fails as a primary-key conflict and is
                    // not inserted, so running the loop again does not duplicate rows.
                    BusDb.getInstance(context).insertBusLineDetail(mQueryLocalBusLineDetail);
                }
            }
            // Stored only after the loop; if anything earlier throws, the version stays old and
            // the next call tries again.
            PreferenceUtil.getInstance().putInt(ASSERT_DB_VERSION_KEY, ASSERT_BD_VERSION);
            LOG.i(TAG, "[oldVersion : " + oldVersion + " ][newVersion : " + ASSERT_BD_VERSION + " ] updateDataBase succeed");
        }
    }

    /**
     * 拷贝数据库
     */
    private void copyDataBase() throws IOException {
        boolean isExist = checkDataBase();
        if (!isExist) {
            String databaseFilenames = DATABASE_PATH + dbName;
            File dir = new File(DATABASE_PATH);
            if (!dir.exists()) {
                dir.mkdir();
            }
            FileOutputStream os = new FileOutputStream(databaseFilenames);
            //得到资源
            InputStream is = context.getResources().openRawResource(R.raw.xian_bus);
            //用流读取
            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
                os.flush();
            }
            is.close();
            os.close();
        } else {
            LOG.e(TAG, "old exist");
        }
    }

}
