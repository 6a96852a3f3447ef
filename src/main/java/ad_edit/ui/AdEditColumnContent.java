/*
 * Lays out a full-size Box painted with the scheme background, then fills it according to
 * AdEditState flags. When showsContent is set, it provides text selection colors made from the
 * scheme and composes an AdEditBody lambda inside that provider, forwarding the captured values.
 * When showsUploadProgress is set, it adds an UploadProgress element centered in the box and fed
 * with the state's progress, detail and uploadAction. The two flags are checked independently, so
 * the box can hold the body, the progress element, both, or neither. The background modifier and
 * the selection colors are remembered and rebuilt only when their keys change.
 */
package ad_edit.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import app.jvm.TextSelectionColorsJvm;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;

import app.ui.GeneralHelpers;
import app.imagepager.FocusManager2;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.ui4.UploadProgressContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.UpdaterJvm;
import app.jvm.BackgroundKtJvm;

public final class AdEditColumnContent extends Lambda implements Function3 {
    /**
     * Captured values. Every field except uploadAction reaches AdEditBody, and uploadAction goes
     * only to UploadProgress.
     */
    public final ColorScheme2 colors;
    public final AdEditState state;
    public final ThemeColors themeColors;
    public final Function0 uploadAction;
    public final Density density;
    public final MutableIntState totalHeight;
    public final MutableIntState usedHeight;
    public final boolean firstFlag;
    public final Function1 firstCallback;
    public final FocusRequester firstFocusRequester;
    public final FocusManager2 focusManager;
    public final Arrangement.HorizontalOrVertical arrangement;
    public final Function0 firstAction;
    public final Function1 secondCallback;
    public final MutableInteractionSource firstInteractionSource;
    public final boolean secondFlag;
    public final AppTypography typography;
    public final long packedValue;
    public final int firstNumber;
    public final Function2 firstBiCallback;
    public final MutableInteractionSource secondInteractionSource;
    public final Function1 thirdCallback;
    public final MutableInteractionSource thirdInteractionSource;
    public final Function1 fourthCallback;
    public final FocusRequester secondFocusRequester;
    public final Function1 fifthCallback;
    public final FocusRequester thirdFocusRequester;
    public final Function1 sixthCallback;
    public final FocusRequester fourthFocusRequester;
    public final Function1 seventhCallback;
    public final MutableIntState intState;
    public final Function0 secondAction;
    public final ThemeDimensions themeSettings;
    public final int secondNumber;
    public final Function1 eighthCallback;
    public final Function1 ninthCallback;
    public final int thirdNumber;
    public final Function2 secondBiCallback;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;

    /**
     * Only stores its arguments; super(3) matches the three-argument invoke, which receives the
     * column scope, the composer and the change flags.
     */
    public AdEditColumnContent(ColorScheme2 colors, AdEditState state, ThemeColors themeColors, Function0 uploadAction, Density density, MutableIntState totalHeight, MutableIntState usedHeight, boolean firstFlag, Function1 firstCallback, FocusRequester firstFocusRequester, FocusManager2 focusManager, Arrangement.HorizontalOrVertical arrangement, Function0 firstAction, Function1 secondCallback, MutableInteractionSource firstInteractionSource, boolean secondFlag, AppTypography typography, long packedValue, int firstNumber, Function2 firstBiCallback, MutableInteractionSource secondInteractionSource, Function1 thirdCallback, MutableInteractionSource thirdInteractionSource, Function1 fourthCallback, FocusRequester secondFocusRequester, Function1 fifthCallback, FocusRequester thirdFocusRequester, Function1 sixthCallback, FocusRequester fourthFocusRequester, Function1 seventhCallback, MutableIntState intState, Function0 secondAction, ThemeDimensions themeSettings, int secondNumber, Function1 eighthCallback, Function1 ninthCallback, int thirdNumber, Function2 secondBiCallback, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction) {
        super(3);
        this.colors = colors;
        this.state = state;
        this.themeColors = themeColors;
        this.uploadAction = uploadAction;
        this.density = density;
        this.totalHeight = totalHeight;
        this.usedHeight = usedHeight;
        this.firstFlag = firstFlag;
        this.firstCallback = firstCallback;
        this.firstFocusRequester = firstFocusRequester;
        this.focusManager = focusManager;
        this.arrangement = arrangement;
        this.firstAction = firstAction;
        this.secondCallback = secondCallback;
        this.firstInteractionSource = firstInteractionSource;
        this.secondFlag = secondFlag;
        this.typography = typography;
        this.packedValue = packedValue;
        this.firstNumber = firstNumber;
        this.firstBiCallback = firstBiCallback;
        this.secondInteractionSource = secondInteractionSource;
        this.thirdCallback = thirdCallback;
        this.thirdInteractionSource = thirdInteractionSource;
        this.fourthCallback = fourthCallback;
        this.secondFocusRequester = secondFocusRequester;
        this.fifthCallback = fifthCallback;
        this.thirdFocusRequester = thirdFocusRequester;
        this.sixthCallback = sixthCallback;
        this.fourthFocusRequester = fourthFocusRequester;
        this.seventhCallback = seventhCallback;
        this.intState = intState;
        this.secondAction = secondAction;
        this.themeSettings = themeSettings;
        this.secondNumber = secondNumber;
        this.eighthCallback = eighthCallback;
        this.ninthCallback = ninthCallback;
        this.thirdNumber = thirdNumber;
        this.secondBiCallback = secondBiCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
    }

    /**
     * Composes one Box as column content and returns Unit.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ColumnScope scope = (ColumnScope) p0;
        Composer composer = (Composer) p1;
        ComposerImpl composerImpl;
        // When the change flags match the unchanged pattern and the composer is skipping, the Box
        // and its children are reused as they are.
        if ((((Number) p2).intValue() & 81) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl currentComposer = (ComposerImpl) composer;
            // This group holds the background modifier, keyed only on the color scheme; the empty
            // sentinel marks first composition.
            currentComposer.startReplaceableGroup(-581312705);
            ColorScheme2 colorScheme2 = this.colors;
            boolean colorsChanged = currentComposer.changed(colorScheme2);
            Object remembered = currentComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (colorsChanged || remembered == Composer.Companion.getEmpty()) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                modifierCompanion.then(fillElement);
                // Fills the incoming constraints and paints the scheme background in a rectangle
                // shape behind the box's children.
                remembered = BackgroundKtJvm.background_bw27NRU(fillElement, colorScheme2.background, RectangleShapeKt.getRectangleShape());
                currentComposer.updateRememberedValue(remembered);
            }
            Modifier modifier = (Modifier) remembered;
            currentComposer.endReplaceableGroup();
            currentComposer.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            // Children are stacked from the top-start corner. The false argument keeps the box
            // from passing its minimum constraints on to its children.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, currentComposer, 0);
            currentComposer.startReplaceableGroup(-1323940314);
            // The compound key hash and the current composition locals are captured before the
            // node exists, so they can be attached to it below.
            int compositeKeyHash = currentComposer.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) currentComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 skippableContent = LayoutKt.modifierMaterializerOf(modifier);
            // A layout node can only be emitted under an Applier. invalidApplier throws, so the
            // throw after it is never reached.
            if (!(currentComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // While inserting, a new layout node is created from the factory; on recomposition the
            // existing node is reused instead.
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(nodeFactory);
            } else {
                currentComposer.useNode();
            }
            // The measure policy and the composition locals are pushed into the node, and Updater
            // writes them only when they differ from the stored values.
            UpdaterJvm.set_impl(currentComposer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(currentComposer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a redundant update on every recomposition.
            if (currentComposer.getInserting() || !Intrinsics.areEqual(currentComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                GeneralHelpers.recordCall(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash);
            }
            // Runs the modifier materializer, so the remembered background modifier is applied to
            // this node before any child is composed.
            GeneralHelpers.invokeLambdaWithKey(0, skippableContent, SkippableUpdaterJvm.box_impl(currentComposer), currentComposer, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            currentComposer.startReplaceableGroup(646017490);
            AdEditState adEditState = this.state;
            // Content branch. The selection colors are remembered in their own group, rebuilt when
            // themeColors changes or on first composition, and built from the scheme's primary and
            // textSelection colors.
            if (adEditState.showsContent) {
                ProvidableCompositionLocal selectionColorsLocal = TextSelectionColorsKt.getLocalTextSelectionColors();
                currentComposer.startReplaceableGroup(646017589);
                boolean themeChanged = currentComposer.changed(this.themeColors);
                Object rememberedColors = currentComposer.rememberedValue();
                if (themeChanged || rememberedColors == Composer.Companion.getEmpty()) {
                    rememberedColors = TextSelectionColorsJvm.new_(colorScheme2.primary, colorScheme2.textSelection);
                    currentComposer.updateRememberedValue(rememberedColors);
                }
                TextSelectionColors selectionColors = (TextSelectionColors) rememberedColors;
                currentComposer.endReplaceableGroup();
                // The provider makes every text field composed inside AdEditBody pick up these
                // selection colors.
                CompositionLocalKt.CompositionLocalProvider(selectionColorsLocal.provides(selectionColors), (Function2) ComposableLambdaKt.composableLambda(currentComposer, 768465690, true, new AdEditBody(colorScheme2, this.density, this.totalHeight, this.usedHeight, adEditState, this.firstFlag, this.firstCallback, this.firstFocusRequester, this.focusManager, this.arrangement, this.firstAction, this.secondCallback, this.firstInteractionSource, this.secondFlag, this.typography, this.packedValue, this.firstNumber, this.firstBiCallback, this.secondInteractionSource, this.thirdCallback, this.thirdInteractionSource, this.fourthCallback, this.secondFocusRequester, this.fifthCallback, this.thirdFocusRequester, this.sixthCallback, this.fourthFocusRequester, this.seventhCallback, this.intState, this.secondAction, this.themeSettings, this.secondNumber, this.eighthCallback, this.ninthCallback, this.thirdNumber, this.themeColors, this.secondBiCallback, this.thirdAction, this.fourthAction, this.fifthAction)), currentComposer, 48);
            }
            currentComposer.endReplaceableGroup();
            currentComposer.startReplaceableGroup(-581300484);
            // Progress branch, independent of the content branch. When both flags are set, the
            // progress element is composed after the body, so the box draws it over the body.
            if (adEditState.showsUploadProgress) {
                // The centered alignment modifier has no keys, so it is built once and then read
                // back from the slot on each recomposition.
                Object rememberedModifier = GeneralHelpers.readCompanionValue(currentComposer, 646029664, companion);
                if (rememberedModifier == Composer.Companion.getEmpty()) {
                    rememberedModifier = boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getCenter());
                    currentComposer.updateRememberedValue(rememberedModifier);
                }
                Modifier progressModifier = (Modifier) rememberedModifier;
                currentComposer.endReplaceableGroup();
                // The state's progress and detail values are passed straight through, and
                // uploadAction is the only callback this element receives.
                UploadProgressContent.UploadProgress(progressModifier, adEditState.uploadProgress, adEditState.uploadDetail, this.uploadAction, currentComposer, 6, 0);
            }
            GeneralHelpers.saveFourBools(currentComposer, false, false, true, false);
            currentComposer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
