package com.huawei.hms.baselegacyapi;

public final class R {
    private R() {
    }

    public static final class color {
        public static int emui_color_gray_1 = 0x7f0600fb;
        public static int emui_color_gray_7 = 0x7f0600fd;
        public static int emui_color_gray_10 = 0x7f0600fc;

        private color() {
        }
    }

    public static final class id {

        public static int enable_service_text = 0x7f0b0259;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_endisable_service = 0x7f0e0042;

        private layout() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 0x7f140438;
        public static int hms_confirm = 0x7f140440;
        public static int hms_spoof_hints = 0x7f14044c;
        public static int hms_bindfaildlg_message = 0x7f140439;
        public static int hms_bindfaildlg_title = 0x7f14043a;
        public static int hms_is_spoof = 0x7f140449;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 0x7f15014a;

        private style() {
        }
    }

}
