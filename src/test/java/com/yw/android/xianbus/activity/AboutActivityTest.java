/*
 * Starts AboutActivity through its static helper from a bare host activity and builds it from the
 * captured intent. It then finds the toolbar's navigation button by type and clicks it, expecting
 * the title to read 关于 and the activity to be finishing afterwards.
 */
package com.yw.android.xianbus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About opens and its toolbar's back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void backArrowClosesAbout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.startAboutActivity(host);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs work posted to the main looper so the toolbar's title and navigation are in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关于", a.toolbar.getTitle().toString());
        assertFalse(a.isFinishing());
        // Clicks every ImageButton among the toolbar's children, so the test does not depend on
        // the navigation button's child index.
        for (int k = 0; k < a.toolbar.getChildCount(); k++) {
            if (a.toolbar.getChildAt(k) instanceof ImageButton) {
                a.toolbar.getChildAt(k).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }
}
