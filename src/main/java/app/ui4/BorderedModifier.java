/*
 * Turns a text field's modifier into a bordered one, chosen by the variant's ordinal: ordinal 2
 * always adds an outline-coloured border of borderWidth with horizontal padding, ordinal 5 adds a
 * primary-coloured border of focusedBorderWidth with no padding while the interaction source
 * reports focus, and any other ordinal returns the modifier unchanged. Focus is collected as
 * State, so a focus change recomposes this call and adds or removes the border. Each branch runs
 * in its own replaceable group nested in an outer group, and every group is closed before
 * returning.
 */
package app.ui4;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui6.BorderPaddingModifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.jvm.PaddingKtJvm;
import androidx.compose.ui.platform.InspectableValueKt;
import app.jvm.BorderStrokeKtJvm;

public final class BorderedModifier extends Lambda implements Function3 {
    public final ColorScheme2 colors;
    public final ComposableSizes dimensions;
    public final LayoutDirection layoutDirection;
    public final InteractionSource interactionSource;
    public final TextFieldType variant;

    public BorderedModifier(
            InteractionSource interactionSource,
            TextFieldType variant,
            ColorScheme2 colors,
            ComposableSizes dimensions,
            LayoutDirection layoutDirection) {
        super(3);
        this.interactionSource = interactionSource;
        this.variant = variant;
        this.colors = colors;
        this.dimensions = dimensions;
        this.layoutDirection = layoutDirection;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-772853467);
        // Collected before the switch for every variant, though only ordinal 5 reads it.
        State stateA = FocusInteractionKt.collectIsFocusedAsState(this.interactionSource, composerImpl, 0);
        Composer.Companion.getClass();
        // Branches depend on TextFieldType ordinals, so reordering its constants moves borders to
        // other variants.
        switch (this.variant.ordinal()) {
            case 2:
                // Border is always drawn, with horizontal padding
                composerImpl.startReplaceableGroup(433526034);
                composerImpl.startReplaceableGroup(433526079);
                // Non-short-circuit | makes both changed() calls run and record their values on
                // every pass; with || the dimensions check would be skipped whenever colors
                // changed.
                boolean zG = composerImpl.changed(this.colors) | composerImpl.changed(this.dimensions);
                Object objR = composerImpl.rememberedValue();
                // Rebuilt when colors or dimensions change, or when the slot is empty on first
                // composition; otherwise the remembered stroke is reused.
                if (zG || objR == Composer.Companion.getEmpty()) {
                    objR = BorderStrokeKtJvm.BorderStroke_cXLIe8U(this.dimensions.borderWidth, this.colors.outline);
                    composerImpl.updateRememberedValue(objR);
                }
                BorderStroke borderStroke = (BorderStroke) objR;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(433526260);
                boolean zG2 = composerImpl.changed(this.dimensions);
                Object objR2 = composerImpl.rememberedValue();
                if (zG2 || objR2 == Composer.Companion.getEmpty()) {
                    // Mask 2 marks the second argument as defaulted, so only horizontalPadding is
                    // taken from dimensions.
                    objR2 = PaddingKtJvm.PaddingValues_YgX7TsA$default(this.dimensions.horizontalPadding, 0.0f, 2, null);
                    composerImpl.updateRememberedValue(objR2);
                }
                PaddingValues paddingValues = (PaddingValues) objR2;
                composerImpl.endReplaceableGroup();
                // composed defers building the BorderPaddingModifier until the modifier is applied
                // to a layout; no inspector info is attached.
                modifier = ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new BorderPaddingModifier(borderStroke, paddingValues, this.layoutDirection));
                composerImpl.endReplaceableGroup();
                break;
            case 5:
                // Border is drawn only while focused
                composerImpl.startReplaceableGroup(433526450);
                // Reading the focus state here ties this composition to focus changes.
                if (((Boolean) stateA.getValue()).booleanValue()) {
                    composerImpl.startReplaceableGroup(433526519);
                    boolean zG3 = composerImpl.changed(this.colors) | composerImpl.changed(this.dimensions);
                    Object objR3 = composerImpl.rememberedValue();
                    if (zG3 || objR3 == Composer.Companion.getEmpty()) {
                        objR3 = BorderStrokeKtJvm.BorderStroke_cXLIe8U(this.dimensions.focusedBorderWidth, this.colors.primary);
                        composerImpl.updateRememberedValue(objR3);
                    }
                    BorderStroke borderStroke2 = (BorderStroke) objR3;
                    composerImpl.endReplaceableGroup();
                    // Mask 3 defaults both padding arguments, giving zero padding so only the
                    // focused border is added.
                    modifier = ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new BorderPaddingModifier(borderStroke2, PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null), this.layoutDirection));
                }
                composerImpl.endReplaceableGroup();
                break;
            default:
                // An empty group still marks this branch, so a variant change swaps one keyed
                // group for another rather than misaligning remembered slots.
                composerImpl.startReplaceableGroup(433526786);
                composerImpl.endReplaceableGroup();
                break;
        }
        composerImpl.endReplaceableGroup();
        return modifier;
    }
}
