package com.yw.android.baiduad;

public final class R {
    public static final class xml {
        public static final int bd_file_paths = 2131165184;
        public static final int network_security_config = 2131165185;
    }

    public static final class string {
        public static final int app_name = 2131296300;
        public static final int baiduad_appid = 2131296302;
    }

    public static final class layout {
        public static final int baiduad_splash = 2130968610;
    }

    public static final class id {
        public static final int baiduad_splash = 2131689612;
    }
}
