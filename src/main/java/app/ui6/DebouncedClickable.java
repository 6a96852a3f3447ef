/*
 * Composes a clickable modifier whose click handler is debounced; ComposeUtils.debouncedClickable
 * uses it. On first composition it picks a debounce interval of 200 ms, or 260 ms when the
 * is_tablet resource is true. It remembers that interval together with a last-click time state, an
 * interaction source and the wrapped DebouncedClick, and later compositions reuse those slots. The
 * result is the standard clickable modifier built from the theme's LocalIndication, the stored
 * enabled flag, label and role, and the debounced handler.
 */
package app.ui6;

import android.content.Context;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.ActualAndroid_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.ad.ui.IntCallbackAction;
import app.resources2.BoolIds;
import app.ui.GeneralHelpers;

import kotlin.jvm.internal.Lambda;
import app.jvm.ClickableKtJvm;

public final class DebouncedClickable extends Lambda implements Function3 {
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 onClick;

    public DebouncedClickable(boolean z, String str, Role role, IntCallbackAction intCallbackAction) {
        super(3);
        this.enabled = z;
        this.label = str;
        this.role = role;
        this.onClick = intCallbackAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object objR = GeneralHelpers.saveAndReadInts(composerImpl, -148264185, -845897084);
        Object objA = Composer.Companion.getEmpty();
        // The helper's result is treated as a remembered slot: the Empty sentinel marks first
        // composition, so 200 is stored there.
        if (objR == objA) {
            objR = 200L;
            composerImpl.updateRememberedValue(200L);
        }
        long jLongValue = ((Number) objR).longValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-845897045);
        Object objR2 = composerImpl.rememberedValue();
        if (objR2 == objA) {
            objR2 = 260L;
            composerImpl.updateRememberedValue(260L);
        }
        long jLongValue2 = ((Number) objR2).longValue();
        composerImpl.endReplaceableGroup();
        // The tablet flag is read on every composition, but the interval slot below is filled only
        // once. A later change to that resource does not change the interval while this element
        // stays in the composition.
        int isTablet = BoolIds.is_tablet;
        boolean z = ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getBoolean(isTablet);
        composerImpl.startReplaceableGroup(-845896964);
        Object objR3 = composerImpl.rememberedValue();
        if (objR3 == objA) {
            objR3 = z ? jLongValue2 : jLongValue;
            composerImpl.updateRememberedValue(objR3);
        }
        long jLongValue3 = ((Number) objR3).longValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-845896890);
        Object objR4 = composerImpl.rememberedValue();
        // The last-click time starts at 0 and lives in this slot, so it survives recomposition.
        // Every DebouncedClick built here shares it, including one that replaces an earlier one.
        if (objR4 == objA) {
            int androidFlag = (int) ActualAndroid_androidKt.getMainThreadId();
            objR4 = new ParcelableSnapshotMutableLongState(0L);
            composerImpl.updateRememberedValue(objR4);
        }
        MutableLongState mutableLongState = (MutableLongState) objR4;
        composerImpl.endReplaceableGroup();
        Indication indication = (Indication) composerImpl.consume(IndicationKt.getLocalIndication());
        composerImpl.startReplaceableGroup(-845896478);
        Object objR5 = composerImpl.rememberedValue();
        if (objR5 == objA) {
            objR5 = InteractionSourceKt.MutableInteractionSource();
            composerImpl.updateRememberedValue(objR5);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) objR5;
        composerImpl.endReplaceableGroup();
        boolean z2 = this.enabled;
        String str = this.label;
        Role role = this.role;
        composerImpl.startReplaceableGroup(-845896772);
        Function0 function0 = this.onClick;
        // changedInstance compares onClick by identity, so a caller that passes a fresh lambda on
        // each composition gets a new DebouncedClick every time. The interval and the time state
        // are not keys because their slots never change after first composition.
        boolean zI = composerImpl.changedInstance(function0);
        Object objR6 = composerImpl.rememberedValue();
        if (zI || objR6 == objA) {
            objR6 = new DebouncedClick(jLongValue3, function0, mutableLongState);
            composerImpl.updateRememberedValue(objR6);
        }
        Function0 function02 = (Function0) objR6;
        composerImpl.endReplaceableGroup();
        // The interaction source is remembered, so the indication's pressed state carries across
        // recompositions.
        Modifier modifierA = ClickableKtJvm.clickable_O2vRcR0(modifier, mutableInteractionSource, indication, z2, str, role, function02);
        composerImpl.endReplaceableGroup();
        return modifierA;
    }
}
