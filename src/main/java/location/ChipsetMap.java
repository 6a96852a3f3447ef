/*
 * Raw HashMap whose contents depend on the constructor argument. Kind 2 maps ViewSettings keys to
 * coder and filter objects, while any other kind, including 0 and 1, puts the same twelve
 * string-to-string pairs. Each branch ends with return, so the switch never falls through even
 * though default sits before case 1.
 */
package location;

import app.codec2.BuiltinCoder;
import app.codec2.DelayedTimerTask;
import app.codec2.InflateDecoder;
import app.codec2.ViewSettings;
import filter.FilterOptions;

import java.util.HashMap;

public final class ChipsetMap extends HashMap {
    public ChipsetMap(int kind) {
        // Kind 0, which PlatformConstants passes, reaches default.
        switch (kind) {
            case 2:
                put(ViewSettings.COPY, new BuiltinCoder(2));
                put(ViewSettings.CODER_KIND_6, new BuiltinCoder(6));
                put(ViewSettings.LZMA2, new BuiltinCoder(5));
                // InflateDecoder takes a one-element class array holding Number.class, not a
                // number as the BuiltinCoder entries do.
                put(ViewSettings.INFLATE, new InflateDecoder(new Class[]{Number.class}));
                put(ViewSettings.CODER_KIND_3, new BuiltinCoder(3));
                put(ViewSettings.CODER_KIND_1, new BuiltinCoder(1));
                put(ViewSettings.CODER_KIND_0, new BuiltinCoder(0));
                put(ViewSettings.FILTER_KIND_5, new DelayedTimerTask(new FilterOptions(5)));
                // Filter kinds 3, 0 and 4 use the two-argument FilterOptions with a second value
                // of 0; kinds 5, 2 and 1 use the one-argument form.
                put(ViewSettings.FILTER_KIND_3, new DelayedTimerTask(new FilterOptions(3, 0)));
                put(ViewSettings.FILTER_KIND_2, new DelayedTimerTask(new FilterOptions(2)));
                put(ViewSettings.FILTER_KIND_0, new DelayedTimerTask(new FilterOptions(0, 0)));
                put(ViewSettings.FILTER_KIND_1, new DelayedTimerTask(new FilterOptions(1)));
                put(ViewSettings.FILTER_KIND_4, new DelayedTimerTask(new FilterOptions(4, 0)));
                // DELTA_FILTER maps to a BuiltinCoder, not a DelayedTimerTask like the other
                // filter keys.
                put(ViewSettings.DELTA_FILTER, new BuiltinCoder(4));
                return;
            default:
                put("", "");
                put("msmnile", "snapdragon855");
                put("lito", "snapdragon765");
                put("kona", "snapdragon865");
                put("lahaina", "snapdragon888");
                put("kirin970", "kirin970");
                put("kirin980", "kirin980");
                put("kirin990", "kirin990");
                put("erd9815_r", "exynos1080");
                put("mt6853", "tj720");
                put("mt6873", "tj800");
                put("mt6885", "tj1000");
                return;
            // Case 1 repeats the default entries one for one, so kinds 0 and 1 yield equal maps.
            case 1:
                put("", "");
                put("msmnile", "snapdragon855");
                put("lito", "snapdragon765");
                put("kona", "snapdragon865");
                put("lahaina", "snapdragon888");
                put("kirin970", "kirin970");
                put("kirin980", "kirin980");
                put("kirin990", "kirin990");
                put("erd9815_r", "exynos1080");
                put("mt6853", "tj720");
                put("mt6873", "tj800");
                put("mt6885", "tj1000");
                return;
        }
    }
}
