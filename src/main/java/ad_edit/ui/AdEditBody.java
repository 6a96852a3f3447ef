/*
 * Composes a full-width list host whose bottom padding equals how far usedHeight falls short of
 * totalHeight, painted with the color scheme's background. The padding, the width and the
 * background are built into one Modifier. That Modifier is remembered and rebuilt only when either
 * height, the color scheme or the density changes. The Modifier and a composable AdEditScreen
 * lambda go to LazyListHost.LazyListBoxContent. AdEditScreen receives the same two MutableIntState
 * objects, so it shares their live values rather than a copy. AdEditColumnContent creates this
 * lambda inside a text-selection-color provider, so everything composed here sees those selection
 * colors.
 */
package ad_edit.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.unit.Density;

import app.imagepager.FocusManager2;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.ui4.LazyListHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.DensityJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.BackgroundKtJvm;

public final class AdEditBody extends Lambda implements Function2 {
    /**
     * Values captured from the enclosing composable. invoke reads only colors, density,
     * totalHeight and usedHeight itself, and passes every field except colors on to AdEditScreen
     * unchanged.
     */
    public final ColorScheme2 colors;
    public final Density density;
    public final MutableIntState totalHeight;
    public final MutableIntState usedHeight;
    public final AdEditState state;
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
    public final ThemeColors themeColors;
    public final Function2 secondBiCallback;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;

    /**
     * Only stores its arguments; super(2) gives the lambda the arity of the two-argument invoke.
     */
    public AdEditBody(ColorScheme2 colors, Density density, MutableIntState totalHeight, MutableIntState usedHeight, AdEditState state, boolean firstFlag, Function1 firstCallback, FocusRequester firstFocusRequester, FocusManager2 focusManager, Arrangement.HorizontalOrVertical arrangement, Function0 firstAction, Function1 secondCallback, MutableInteractionSource firstInteractionSource, boolean secondFlag, AppTypography typography, long packedValue, int firstNumber, Function2 firstBiCallback, MutableInteractionSource secondInteractionSource, Function1 thirdCallback, MutableInteractionSource thirdInteractionSource, Function1 fourthCallback, FocusRequester secondFocusRequester, Function1 fifthCallback, FocusRequester thirdFocusRequester, Function1 sixthCallback, FocusRequester fourthFocusRequester, Function1 seventhCallback, MutableIntState intState, Function0 secondAction, ThemeDimensions themeSettings, int secondNumber, Function1 eighthCallback, Function1 ninthCallback, int thirdNumber, ThemeColors themeColors, Function2 secondBiCallback, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction) {
        super(2);
        this.colors = colors;
        this.density = density;
        this.totalHeight = totalHeight;
        this.usedHeight = usedHeight;
        this.state = state;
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
        this.themeColors = themeColors;
        this.secondBiCallback = secondBiCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
    }

    /**
     * Called by Compose with the composer and its change flags. It returns Unit because Function2
     * must return an Object.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ComposerImpl composerImpl;
        // When the flags mark no input as changed and the composer is already skipping, the
        // previous output of this group is reused and nothing below runs.
        if ((((Number) p1).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Reading both heights here, during composition, makes this scope recompose whenever
            // either state is written.
            SnapshotMutableIntStateImpl totalHeightState = (SnapshotMutableIntStateImpl) this.totalHeight;
            int total = totalHeightState.getIntValue();
            SnapshotMutableIntStateImpl usedHeightState = (SnapshotMutableIntStateImpl) this.usedHeight;
            int used = usedHeightState.getIntValue();
            ComposerImpl currentComposer = (ComposerImpl) composer;
            // The group opened here holds the remembered modifier. It must be closed by the
            // endReplaceableGroup below before the list host is composed.
            currentComposer.startReplaceableGroup(1707203487);
            // The non-short-circuit | makes every changed call run, because each call stores its
            // key in the slot table. Skipping one would misalign the comparisons on the next
            // recomposition.
            boolean heightsChanged = currentComposer.changed(total) | currentComposer.changed(used);
            ColorScheme2 colorScheme2 = this.colors;
            boolean colorsChanged = heightsChanged | currentComposer.changed(colorScheme2);
            Density density = this.density;
            boolean changed = colorsChanged | currentComposer.changed(density);
            Object remembered = currentComposer.rememberedValue();
            // Rebuilds the modifier when any key changed, or on first composition while the slot
            // still holds the empty sentinel. Example: total 900 px and used 600 px at density 2.0
            // give max(300, 0) = 300 px, which is 150 dp of bottom padding; used 1000 px gives 0.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Bottom padding is the height difference, never negative.
                remembered = BackgroundKtJvm.background_bw27NRU(SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0f, 0.0f, 0.0f, DensityJvm.toDp_u2uoSUM(density, Math.max(totalHeightState.getIntValue() - usedHeightState.getIntValue(), 0)), 7, null), 1.0f), colorScheme2.background, RectangleShapeKt.getRectangleShape());
                currentComposer.updateRememberedValue(remembered);
            }
            // The cast holds because this group's slot is only written with the Modifier built
            // above.
            Modifier modifier = (Modifier) remembered;
            currentComposer.endReplaceableGroup();
            // The list host gets the remembered modifier and a composable lambda wrapping
            // AdEditScreen. The state objects, not their current int values, are passed, so the
            // inner content reads them in its own scope.
            LazyListHost.LazyListBoxContent(modifier, false, null, null, null, null, null, false, true, ComposableLambdaKt.composableLambda(currentComposer, -19287126, true, new AdEditScreen(this.state, this.density, this.firstFlag, this.firstCallback, this.firstFocusRequester, this.focusManager, this.arrangement, this.firstAction, this.secondCallback, this.firstInteractionSource, this.secondFlag, this.typography, this.packedValue, this.firstNumber, this.firstBiCallback, this.secondInteractionSource, this.thirdCallback, this.thirdInteractionSource, this.fourthCallback, this.secondFocusRequester, this.fifthCallback, this.thirdFocusRequester, this.sixthCallback, this.fourthFocusRequester, this.seventhCallback, this.intState, this.totalHeight, this.usedHeight, this.secondAction, this.themeSettings, this.secondNumber, this.eighthCallback, this.ninthCallback, this.thirdNumber, this.themeColors, this.secondBiCallback, this.thirdAction, this.fourthAction, this.fifthAction)), currentComposer, 905969664, 254);
        }
        return Unit.INSTANCE;
    }
}
