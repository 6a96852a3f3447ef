/*
 * Holds three Dp heights for the status bar, the input-method area and the navigation bar, with
 * value equality, hashing and a Dp-formatted text form.
 */
package app.ui4;

import androidx.compose.ui.unit.Dp;
import app.ui.GeneralHelpers;
import app.jvm.DpJvm;

public final class InsetValues {
    public final float statusBarHeight;
    public final float imeHeight;
    public final float navigationBarHeight;

    /**
     * Values are stored exactly as passed, with no clamping, so negative or NaN heights are kept.
     */
    public InsetValues(float statusBarHeight, float imeHeight, float navigationBarHeight) {
        this.statusBarHeight = statusBarHeight;
        this.imeHeight = imeHeight;
        this.navigationBarHeight = navigationBarHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetValues)) {
            return false;
        }
        // Each height is compared with Dp equality, so the three must all match for instances to
        // be equal.
        if (!DpJvm.equals_impl0(this.statusBarHeight, ((InsetValues) other).statusBarHeight) || !DpJvm.equals_impl0(this.imeHeight, ((InsetValues) other).imeHeight) || !DpJvm.equals_impl0(this.navigationBarHeight, ((InsetValues) other).navigationBarHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from statusBarHeight's Float hash times 31. imeHeight is folded in with
        // GeneralHelpers.hashFloat at multiplier 31, and navigationBarHeight's Float hash is added
        // last.
        int iHashCode = Float.hashCode(this.statusBarHeight) * 31;
        int i = GeneralHelpers.hashFloat(this.imeHeight, iHashCode, 31);
        return Float.hashCode(this.navigationBarHeight) + i;
    }

    @Override
    public final String toString() {
        String strB = DpJvm.toString_impl(this.statusBarHeight);
        String strB2 = DpJvm.toString_impl(this.imeHeight);
        String strB3 = DpJvm.toString_impl(this.navigationBarHeight);
        // Each height is shown through Dp's string form, and appendTwoStrings adds the last value
        // followed by the closing parenthesis.
        return GeneralHelpers.appendTwoStrings(new StringBuilder("InsetValues(statusBarHeight=").append(strB).append(", imeHeight=").append(strB2).append(", navigationBarHeight="), strB3, ")");
    }
}
