package com.huawei.hms.safetydetect;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_endisable_service = 2131624002;

        private layout() {
        }
    }

    public static final class id {
        public static int enable_service_text = 2131427929;

        private id() {
        }
    }

    public static final class color {
        public static int emui_color_gray_1 = 2131099899;
        public static int emui_color_gray_10 = 2131099900;
        public static int emui_color_gray_7 = 2131099901;

        private color() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 2132018232;
        public static int hms_bindfaildlg_message = 2132018233;
        public static int hms_bindfaildlg_title = 2132018234;
        public static int hms_confirm = 2132018240;
        public static int hms_is_spoof = 2132018249;
        public static int hms_spoof_hints = 2132018252;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 2132083018;

        private style() {
        }
    }
}
