/*
 * Comparator whose constructor mode picks one of seven orderings. Mode 0 orders layout nodes by
 * z-index, then place order. Mode 1 orders pairs by second minus first. Modes 2 to 5 delegate file
 * and location comparisons, and any other mode orders strings longest first.
 */
package sorting;

import androidx.compose.ui.node.LayoutNode;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.huawei.hms.locationSdk.a0;
import com.huawei.hms.locationSdk.b0_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Comparator;

import app.util.FieldValue;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        float pos4;
        float pos3;
        FieldValue pair;
        FieldValue pair2;

        switch (this.mode) {
            case 0:
                // Orders ascending by this float. Equal values, including 0.0 and -0.0, fall
                // through to the place-order tie-break.
                pos3 = ((LayoutNode) first).getMeasurePassDelegate$ui_release().getZIndex$ui_release();
                pos4 = ((LayoutNode) second).getMeasurePassDelegate$ui_release().getZIndex$ui_release();
                if (pos3 == pos4) {
                    return Intrinsics.compare(((LayoutNode) first).getPlaceOrder$ui_release(), ((LayoutNode) second).getPlaceOrder$ui_release());
                }
                // Reached only for unequal values; NaN never equals itself, so it skips the
                // tie-break, and Float.compare ranks it above every other value.
                return Float.compare(pos3, pos4);
            case 1:
                pair2 = (FieldValue) first;
                pair = (FieldValue) second;
                // Ascending by span: (2,7) has span 5 and (1,3) span 2, so the result is 3 and
                // (1,3) sorts first.
                return (((Number) pair2.second).intValue() - ((Number) pair2.first).intValue()) - (((Number) pair.second).intValue() - ((Number) pair.first).intValue());
            case 2:
                // Modes 2 and 3 cast both arguments to File and return the delegate's result
                // unchanged.
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            case 3:
                return CrashlyticsReportPersistence.a((File) first, (File) second);
            case 4:
                // Modes 4 and 5 likewise cast to a0 and delegate.
                return b0_2.d((a0) first, (a0) second);
            case 5:
                return b0_2.c((a0) first, (a0) second);
            default:
                // Longer strings first, nulls last; equal lengths compare naturally.
                String text = (String) first;
                String other = (String) second;
                if (text == null) {
                    return other == null ? 0 : 1;
                }
                if (other == null || text.length() > other.length()) {
                    return -1;
                }
                if (text.length() < other.length()) {
                    return 1;
                }
                // Same-length strings fall back to lexical order, so "abc" sorts before "abd".
                return text.compareTo(other);
        }

    }
}
