package com.yw.android.lib.location;

public final class R {
    public static final class drawable {
        public static final int ic_menu_mylocation = 2130837631;
    }
}
