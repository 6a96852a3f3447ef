/*
 * Draws the inside of a dropdown field within a Box: a row holding the given text, weighted to
 * take the spare width and ellipsized, followed by a drop-down arrow icon. The row node is created
 * or reused directly through the composer, with its measure policy, composition locals and key
 * hash set by hand. The MutableState expanded drives the arrow's rotation and, together with the
 * read-only expandedState, chooses the icon tint between normalColor and selectedColor. Modifiers,
 * the overflow value and the icon vector sit in remembered slots, rebuilt only when their keys
 * change or the slot is empty.
 */
package app.ui4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.ArrayList;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.GraphicsLayerModifierKtJvm;
import app.jvm.StrokeJoinCompanionJvm;
import app.jvm.UpdaterJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextOverflowJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.IconKtJvm;

public final class DropdownField extends Lambda implements Function3 {
    public final PaddingValues padding;
    public final String text;
    public final long textColor;
    public final TextStyle textStyle;
    public final long normalColor;
    public final long selectedColor;
    /**
     * Read both for the arrow rotation and for the icon tint.
     */
    public final MutableState expanded;
    /**
     * Read only when choosing the icon tint.
     */
    public final State expandedState;

    public DropdownField(
            PaddingValues paddingValues,
            String str,
            long j,
            TextStyle textStyle,
            long j2,
            long j3,
            MutableState mutableState,
            State state) {
        super(3);
        this.padding = paddingValues;
        this.text = str;
        this.textColor = j;
        this.textStyle = textStyle;
        this.normalColor = j2;
        this.selectedColor = j3;
        this.expanded = mutableState;
        this.expandedState = state;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // Bits 1 to 3 carry the change state of boxScope; when they are zero the state is unknown,
        // so it is asked of the composer and recorded as 4 (changed) or 2 (unchanged).
        if ((iIntValue & 14) == 0) {
            iIntValue |= ((ComposerImpl) composer).changed(boxScope) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Skips the whole body, keeping the row already emitted, only when the flags show nothing
        // changed and the composer permits skipping.
        if ((iIntValue & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startReplaceableGroup(544212048);
        Object objR = composerImpl2.rememberedValue();
        Composer.Companion.getClass();
        Object empty = Composer.Companion.getEmpty();
        // Built only when the slot is empty, on first composition, and reused after that.
        if (objR == empty) {
            // Padding comes first, so the full-width fill and the box alignment at the start,
            // vertically centred, apply to the padded area.
            Modifier modifierPadded = SizeKt.fillMaxWidth(PaddingKt.padding(Modifier.Companion, this.padding), 1.0f);
            Alignment.Companion.getClass();
            objR = boxScope.align(modifierPadded, Alignment.Companion.getCenterStart());
            composerImpl2.updateRememberedValue(objR);
        }
        Modifier modifierA = (Modifier) objR;
        composerImpl2.endReplaceableGroup();
        String str = this.text;
        long j = this.textColor;
        TextStyle textStyle = this.textStyle;
        composerImpl2.startReplaceableGroup(693286680);
        Arrangement.INSTANCE.getClass();
        Arrangement.Horizontal horizontal = Arrangement.INSTANCE.getStart();
        Alignment.Companion.getClass();
        // Start arrangement with top alignment is the row's base policy; each child sets its own
        // vertical alignment through its modifier.
        MeasurePolicy measurePolicyA = RowKt.rowMeasurePolicy(horizontal, Alignment.Companion.getTop(), composerImpl2, 0);
        composerImpl2.startReplaceableGroup(-1323940314);
        int i = composerImpl2.getCompoundKeyHash();
        PersistentCompositionLocalMap persistentCompositionLocalMapP = (PersistentCompositionLocalMap) composerImpl2.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 function0 = ComposeUiNode.Companion.getConstructor();
        ComposableLambdaImpl composableLambdaImplA = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierA);
        // invalidApplier does not return; it rejects a composer whose applier has the wrong type.
        if (!(composerImpl2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl2.startReusableNode();
        // When inserting, a new node comes from the node constructor; on recomposition the
        // existing node is reused.
        if (composerImpl2.getInserting()) {
            composerImpl2.createNode(function0);
        } else {
            composerImpl2.useNode();
        }
        // Measure policy and composition locals reach the node through the ComposeUiNode setter
        // functions.
        UpdaterJvm.set_impl(composerImpl2, measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl2, persistentCompositionLocalMapP, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when inserting or when the remembered hash differs from the
        // current one.
        if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i))) {
            GeneralHelpers.recordCall(i, composerImpl2, i, function2);
        }
        SkippableUpdater skippableUpdater = SkippableUpdaterJvm.box_impl(composerImpl2);
        // Applies the row's materialized modifier to the node before its children are emitted.
        GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImplA, skippableUpdater, composerImpl2, 2058660585);
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        composerImpl2.startReplaceableGroup(523720366);
        Object objR2 = composerImpl2.rememberedValue();
        if (objR2 == empty) {
            // weight 1 with fill true gives the text all width left after the icon is measured, so
            // a long text ellipsizes instead of pushing the icon out.
            Modifier modifierA2 = rowScopeInstance.weight(Modifier.Companion, 1.0f, true);
            BiasAlignment.Vertical vertical = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
            objR2 = modifierA2.then(new VerticalAlignElement(vertical));
            composerImpl2.updateRememberedValue(objR2);
        }
        Modifier modifier = (Modifier) objR2;
        // The Ellipsis overflow is boxed into a remembered slot the first time and unboxed on
        // every pass.
        Object objOverflow = GeneralHelpers.saveBoolAndRead(composerImpl2, false, 523720598);
        if (objOverflow == empty) {
            TextOverflow.Companion.getClass();
            TextOverflow textOverflow = TextOverflowJvm.box_impl(TextOverflowCompanionJvm.getEllipsis_gIe3tQ8());
            composerImpl2.updateRememberedValue(textOverflow);
            objOverflow = textOverflow;
        }
        int overflow = TextOverflowJvm.unbox_impl(((TextOverflow) objOverflow));
        composerImpl2.endReplaceableGroup();
        // Text gets the weighted modifier, the text colour, the Ellipsis overflow and the style;
        // the zero and null arguments are left to Text's defaults as marked by the trailing flag
        // words.
        TextKtJvm.Text__4IGK_g(str, modifier, j, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 0, 0, null, textStyle, composerImpl2, 48, 48, 63480);
        MutableState mutableState = this.expanded;
        boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        composerImpl2.startReplaceableGroup(523720662);
        // Keyed on expanded, so the arrow modifier is rebuilt each time the value flips and reused
        // otherwise.
        boolean zH = composerImpl2.changed(zBooleanValue);
        Object objR3 = composerImpl2.rememberedValue();
        if (zH || objR3 == empty) {
            Modifier.Companion companion6 = Modifier.Companion;
            BiasAlignment.Vertical vertical2 = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
            rowScopeInstance.getClass();
            VerticalAlignElement verticalAlignElement = new VerticalAlignElement(vertical2);
            companion6.then(verticalAlignElement);
            // The arrow points up while expanded
            float f = 0.0f;
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                f = 180.0f;
            }
            // Example: expanded true gives f = 180, so the align element is wrapped in a graphics
            // layer turned by 180 degrees; expanded false gives f = 0 and the plain align element
            // is used with no extra layer.
            if (f != 0.0f) {
                objR3 = GraphicsLayerModifierKtJvm.graphicsLayer_Ap8cVGQ$default(verticalAlignElement, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, f, 0.0f, 0L, null, false, null, 0L, 0L, 0, 130815, null);
            } else {
                objR3 = verticalAlignElement;
            }
            composerImpl2.updateRememberedValue(objR3);
        }
        Modifier modifier2 = (Modifier) objR3;
        composerImpl2.endReplaceableGroup();
        boolean zBooleanValue2 = ((Boolean) this.expandedState.getValue()).booleanValue();
        boolean zBooleanValue3 = ((Boolean) mutableState.getValue()).booleanValue();
        composerImpl2.startReplaceableGroup(523720804);
        // Non-short-circuit | makes all four changed() checks run and record their values on every
        // pass.
        boolean zH2 = composerImpl2.changed(zBooleanValue2) | composerImpl2.changed(zBooleanValue3);
        long j2 = this.normalColor;
        boolean zF = zH2 | composerImpl2.changed(j2);
        long j3 = this.selectedColor;
        boolean zF2 = zF | composerImpl2.changed(j3);
        Object objR4 = composerImpl2.rememberedValue();
        if (zF2 || objR4 == empty) {
            // Example: expandedState false and expanded false give selectedColor; if either is
            // true the tint is normalColor.
            long j4 = (!((Boolean) this.expandedState.getValue()).booleanValue() && !((Boolean) mutableState.getValue()).booleanValue()) ? j3 : j2;
            objR4 = GeneralHelpers.createColor(j4, composerImpl2);
        }
        long iconColor = ColorJvm.unbox_impl(((Color) objR4));
        // Remembered without keys, so the slot is filled on first composition only.
        Object objIcon = GeneralHelpers.saveBoolAndRead(composerImpl2, false, 523720960);
        if (objIcon == empty) {
            // The library builds the vector once and keeps it for every later call.
            objIcon = ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE);
            composerImpl2.updateRememberedValue(objIcon);
        }
        ImageVector imageVector = (ImageVector) objIcon;
        composerImpl2.endReplaceableGroup();
        // A null content description marks the arrow as decorative for accessibility services;
        // modifier2 carries the vertical centring and, when expanded, the rotation.
        IconKtJvm.Icon_ww6aTOc(imageVector, null, modifier2, iconColor, composerImpl2, 54, 0);
        GeneralHelpers.saveFourBools(composerImpl2, false, true, false, false);
        return Unit.INSTANCE;
    }
}
