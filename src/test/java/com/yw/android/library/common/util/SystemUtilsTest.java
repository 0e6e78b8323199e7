/*
 * Exercises SystemUtils against Robolectric's shadows of the connectivity, telephony and package
 * services, changing their state mid-test so both branches are checked. It also covers ImageUtil
 * and ReflectUtil. The last test checks that the real-time type adapter reads exactly one JSON
 * object from a reader positioned inside an enclosing array.
 */
package com.yw.android.library.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.gson.stream.JsonReader;
import com.yw.android.xianbus.response.realtime.RealTimeData;
import com.yw.android.xianbus.typeadapter.RealTimeDataTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

/** The system, image, reflection and type-adapter utilities. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's default connectivity shadow reports an active, connected network, so both
        // checks start out true.
        assertTrue(SystemUtils.getNetworkAvalible(app));
        assertTrue(SystemUtils.isConnectNet(app));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the type falls back to "unknown" and both connectivity
        // checks turn false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("unknown", SystemUtils.getNetworkType(app));
        assertFalse(SystemUtils.getNetworkAvalible(app));
        assertFalse(SystemUtils.isConnectNet(app));
        // A null context also gives "unknown" instead of throwing.
        assertEquals("unknown", SystemUtils.getNetworkType(null));
    }

    @Test
    public void deviceIdsAndVersions() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SystemUtils.valid(null));
        // An all-zero id is rejected, while "0:0" passes, so a separator character is enough for
        // an id to count as valid.
        assertFalse(SystemUtils.valid("0000"));
        assertTrue(SystemUtils.valid("0:0"));
        // No IMEI on the device: a generated id stands in.
        assertTrue(SystemUtils.valid(SystemUtils.getDeviceId(app)));
        // nor when the phone state may not be read
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // Without permission to read phone state, getDeviceId still returns an id that valid
        // accepts.
        assertTrue(SystemUtils.valid(SystemUtils.getDeviceId(app)));
        assertFalse(SystemUtils.getDeviceModel().contains(" "));
        // The one-argument form returns the test app's version name. The form that takes a package
        // name returns -1 for a package that is not installed.
        assertEquals("1.0", SystemUtils.getAPKVersion(app));
        assertEquals(-1, SystemUtils.getAPKVersion(app, "no.such.app"));
        // The permission starts out ungranted, and the check follows the shadow application's
        // granted set.
        assertFalse(SystemUtils.hasLocPermission(app));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(SystemUtils.hasLocPermission(app));
        assertFalse(SystemUtils.isServiceStarted(app, "no.such.Service"));
    }

    @Test
    public void imageUrlsAndLoadedClasses() {
        assertEquals("", ImageUtil.getImageUrl(null));
        assertEquals("http://a/b.png", ImageUtil.getImageUrl("http://a/b.png"));
        assertTrue(ReflectUtil.isJarLoaded("com.google.gson.Gson"));
        assertFalse(ReflectUtil.isJarLoaded("no.such.Clazz"));
    }

    @Test
    public void typeAdapterReadsTopLevelFields() throws Exception {
        // inside an array, so the reader must be left after the object
        JsonReader in = new JsonReader(new StringReader(
                "[{\"status\":\"0\",\"errmsg\":\"none\",\"data\":{\"targetOrder\":4},\"sversion\":\"3\"}]"));
        // Opening the array first leaves the reader at the object, as it would be inside a larger
        // reply.
        in.beginArray();
        RealTimeData data = new RealTimeDataTypeAdapter().read(in);
        // endArray succeeds only if read consumed the whole object, including the sversion field
        // that follows the nested data object.
        in.endArray();
        assertEquals(4, data.data.targetOrder);
        assertEquals("0", data.status);
        assertEquals("none", data.errmsg);
        assertEquals("3", data.sversion);
    }
}
