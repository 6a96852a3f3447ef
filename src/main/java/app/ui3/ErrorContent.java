/*
 * Composable error panel: a padded column, horizontally centered and stacked from the top, holding
 * a centered "something went wrong" text, a full-width secondary Help button that calls
 * onHelpClick and a full-width tertiary Try again button that calls onRetryClick. The column is
 * built inline: groups are opened, the layout node is created or reused, its measure policy,
 * composition locals and key hash are set, then the padding modifier is materialized before the
 * children are emitted. Both button labels are remembered and rebuilt only when the current
 * Resources change.
 */
package app.ui3;

import app.jvm.TextAlignJvm;
import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import app.credential.ObjectUtils;
import app.resources2.StringResources;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.GeneralHelpers;
import app.ui4.ButtonPosition;
import app.ui4.ButtonStyles;
import app.ui4.StyleSize;
import app.ui4.TextAttributes2;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.PaddingKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.TextAlignCompanionJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.TextKtJvm;

public final class ErrorContent extends Lambda implements Function2 {
    /**
     * The two padding values apply around the whole column, horizontal on the sides and vertical
     * on top and bottom.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    public final AppTypography2 theme;
    public final ColorScheme2 colors;
    public final ComposableSizes dimens;
    /**
     * Passed unchanged as the click handlers of the Help and Try again buttons.
     */
    public final Function0 onHelpClick;
    public final Function0 onRetryClick;

    public ErrorContent(float f,
                        float f10,
                        AppTypography2 appTypography2,
                        ColorScheme2 colorScheme2,
                        ComposableSizes composableSizes,
                        Function0 function0,
                        Function0 function02) {
        super(2);
        this.horizontalPadding = f;
        this.verticalPadding = f10;
        this.theme = appTypography2;
        this.colors = colorScheme2;
        this.dimens = composableSizes;
        this.onHelpClick = function0;
        this.onRetryClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed-flags test passes and the composer is skipping, the whole panel is
        // skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            float f = this.horizontalPadding;
            float f10 = this.verticalPadding;
            Modifier paddedModifier = PaddingKtJvm.padding_VpY3zN4(companion, f, f10);
            Alignment.Companion companion2 = Alignment.Companion;
            Alignment.Horizontal horizontal = companion2.getCenterHorizontally();
            Function0 function0 = this.onHelpClick;
            Function0 function02 = this.onRetryClick;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            // Children are placed from the top and centered horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The key hash and composition locals are read before the node starts so they can be
            // written onto it below.
            int intValue = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 function03 = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl skippableContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(paddedModifier);
            // An applier of the wrong type stops composition here, before any node is started.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new node is built with the node constructor on first insertion; on recomposition
            // the node already at this position is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(function03);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function22 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so unchanged recompositions skip the write.
            if (composerImpl.getInserting() || !ObjectUtils.isEqual(composerImpl.rememberedValue(), intValue)) {
                GeneralHelpers.recordCall(intValue, composerImpl, intValue, function22);
            }
            boolean z = false;
            // The padding modifier is materialized on the node before any child is emitted.
            GeneralHelpers.invokeLambdaWithKey(0, skippableContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Resources also serve as the key for both remembered labels below.
            Resources resources = ComposeResources.currentResources(composerImpl);
            String strStringResource = ComposeUtils.rememberString(resources, StringResources.nd_SomethingWentWrong, composerImpl);

            TextStyle textStyle = this.theme.bodyMedium;
            long j3 = this.colors.onBackground;
            TextAlign.Companion.getClass();
            int centerAlign = TextAlignCompanionJvm.getCenter_e0LSkKk();
            // The message uses the bodyMedium style, the onBackground color and center alignment.
            TextKtJvm.Text__4IGK_g(strStringResource, null, j3, 0L, null, null, null, 0L, null, TextAlignJvm.box_impl(centerAlign), 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65018);
            ComposableSizes composableSizes = this.dimens;
            // Top spacing from dimens with zero on the other sides, stretched to full width; the
            // retry button repeats this with buttonTopSpacing.
            Modifier helpModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, composableSizes.textTopSpacing, 0.0f, 0.0f, 13, null), 1.0f);
            StyleSize style = StyleSize.Large;
            composerImpl.startReplaceableGroup(-1453590271);
            boolean zG = composerImpl.changed(resources);
            Object objR = composerImpl.rememberedValue();
            // The label is rebuilt when Resources change or the slot is still empty, as on first
            // composition; otherwise the stored one is reused.
            if (zG || objR == Composer.Companion.getEmpty()) {
                objR = new TextAttributes2(resources.getString(StringResources.Help), 0L, 0L, null, 62);
                composerImpl.updateRememberedValue(objR);
            }
            TextAttributes2 helpText = (TextAttributes2) objR;
            composerImpl.endReplaceableGroup();
            // Help takes the TOP position with Large size.
            ButtonStyles.secondaryButton(helpModifier, null, false, false, null, ButtonPosition.TOP, style, null, null, null, null, null, null, null, helpText, null, function0, composerImpl, 1769472, 0, 49054);
            Modifier retryModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, composableSizes.buttonTopSpacing, 0.0f, 0.0f, 13, null), 1.0f);
            composerImpl.startReplaceableGroup(-1453589956);
            boolean zG2 = composerImpl.changed(resources);
            Object objR2 = composerImpl.rememberedValue();
            if (zG2 || objR2 == Composer.Companion.getEmpty()) {
                objR2 = new TextAttributes2(resources.getString(StringResources.nd_TryAgain), 0L, 0L, null, 62);
                composerImpl.updateRememberedValue(objR2);
            }
            TextAttributes2 retryText = (TextAttributes2) objR2;
            // z is false, so the group opened for the retry label is ended here.
            if (z) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
            // Try again takes the BOTTOM position and is passed false through z.
            ButtonStyles.tertiaryButton(retryModifier, null, z, false, null, ButtonPosition.BOTTOM, null, null, null, null, null, null, retryText, null, null, function02, composerImpl, 196608, 0, 28638);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
