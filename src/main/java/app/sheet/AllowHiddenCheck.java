/*
 * Function1 predicate over a bottom-sheet value that answers true for every value except Hidden,
 * and answers allowHidden for Hidden.
 */
package app.sheet;

import androidx.compose.material.ModalBottomSheetValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AllowHiddenCheck extends Lambda implements Function1 {

    public final boolean allowHidden;

    public AllowHiddenCheck(boolean z) {
        super(1);
        this.allowHidden = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalBottomSheetValue modalBottomSheetValue = (ModalBottomSheetValue) obj;
        Intrinsics.checkNotNullParameter(modalBottomSheetValue, "it");
        // Example: Hidden with allowHidden false gives false; Expanded gives true whatever
        // allowHidden holds.
        return (!(modalBottomSheetValue == ModalBottomSheetValue.Hidden) || this.allowHidden) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
