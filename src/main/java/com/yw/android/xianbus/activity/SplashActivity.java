/*
 * Splash screen that passes its ad placement id to the library's splash activity through
 * getAdPlaceId. It then starts MainActivity and finishes itself, so the splash is removed from the
 * back stack.
 */
package com.yw.android.xianbus.activity;

import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends com.yw.android.baiduad.SplashActivity {
    @Override
    public String getAdPlaceId() {
        return "3899399";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void jumpToMain() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
