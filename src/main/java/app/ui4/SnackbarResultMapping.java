/*
 * Maps each SnackbarResult ordinal to a switch case number. Ordinal 1 maps to 1, and every other
 * ordinal stays 0.
 */
package app.ui4;

import androidx.compose.material3.SnackbarResult;

public abstract class SnackbarResultMapping {
    public static final int[] $SwitchMap$androidx$compose$material3$SnackbarResult;

    static {
        int[] mapping = new int[SnackbarResult.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$compose$material3$SnackbarResult = mapping;
    }
}
