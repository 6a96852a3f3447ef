package app.sheet;

import androidx.compose.material.ModalBottomSheetValue;

import a9.for_;
import b9.case_;
import app.credential.aux;

/**
 * Guard for sheet target states: any state other than Hidden passes, and Hidden passes only when
 * allowHidden is true.
 */
public final class AllowHiddenCheck extends case_ implements for_ {

    public final boolean allowHidden;

    public AllowHiddenCheck(boolean z) {
        super(1);
        this.allowHidden = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalBottomSheetValue modalBottomSheetValue = (ModalBottomSheetValue) obj;
        aux.x(modalBottomSheetValue, "it");
        return (!(modalBottomSheetValue == ModalBottomSheetValue.Hidden) || this.allowHidden) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
