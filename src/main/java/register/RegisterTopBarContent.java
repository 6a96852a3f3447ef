/*
 * Compose lambda that builds the register screen's top bar from the captured colours, typography,
 * shapes and handler. It reads the context's resources and keeps the title text, help text and two
 * interaction sources in remembered slots. It then assembles up to three elements: a back arrow
 * unless AppState hides it, the title, and the help button from RegisterFlatButtonContent. Each
 * element is nested as content inside a line inside an array. All of them are passed to
 * TopBarKt.TopBar over the surface colour.
 */
package register;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.ui.GeneralHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui6.Contents;
import app.ui6.Contents;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.flow.AppState;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.ui4.Content;
import app.ui4.ContentLine;
import app.ui4.ImageAttributes;
import app.ui4.IndicationElement;
import app.ui4.TextAttributes;
import app.ui4.TopBarElementAttributes;
import app.ui4.TopBarKt;

public final class RegisterTopBarContent extends Lambda implements Function2 {

    public final AppTypography2 typography;
    public final AppShapes shapes;
    public final TopBarHandler handler;
    public final ColorScheme2 colors;

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ComposerImpl impl;
        // Same skip check as the other composable lambdas: masked flags equal to 2 plus a skipping
        // composer mean the whole bar is skipped.
        if ((((Number) o1).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ColorScheme2 colors = this.colors;
            // Button colours come from the scheme: onPrimary text on a primary fill with an
            // outline border.
            long buttonText = colors.onPrimary;
            long buttonFill = colors.primary;
            long buttonBorder = colors.outline;
            long topBarBackground = colors.surface;
            AppTypography2 typography = this.typography;
            TextStyle headlineLarge = typography.headlineLarge;
            TextStyle labelSmall = typography.labelSmall;
            Shape extraSmall = this.shapes.extraSmall;
            androidx.compose.runtime.ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The context is read through the LocalContext composition local so that string
            // resources can be loaded below.
            Context context = (Context) composerImpl.consume(localContext);
            Resources resources = context.getResources();
            // The four remembered values below sit in one replaceable group, which must be closed
            // by the endReplaceableGroup call further down.
            composerImpl.startReplaceableGroup(1404157724);
            Object title = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The string is loaded only while the slot is still Empty; later recompositions reuse
            // the cached text.
            if (title == empty) {
                title = resources.getString(StringResources.Registration);
                composerImpl.updateRememberedValue(title);
            }
            String titleText = (String) title;
            // The returned value is treated like rememberedValue(): Empty means the help text has
            // not been stored yet.
            Object help = GeneralHelpers.saveBoolAndRead(composerImpl, false, 1404157793);
            if (help == empty) {
                help = resources.getString(StringResources.Help);
                composerImpl.updateRememberedValue(help);
            }
            String helpText = (String) help;
            Object rememberedTitleSource = GeneralHelpers.saveBoolAndRead(composerImpl, false, 1404157885);
            if (rememberedTitleSource == empty) {
                // Remembering the source keeps one instance across recompositions. The back arrow
                // and the title both use it, so their indications observe the same interactions.
                rememberedTitleSource = InteractionSourceKt.MutableInteractionSource();
                composerImpl.updateRememberedValue(rememberedTitleSource);
            }
            MutableInteractionSource titleSource = (MutableInteractionSource) rememberedTitleSource;
            Object rememberedHelpSource = GeneralHelpers.saveBoolAndRead(composerImpl, false, 1404157957);
            if (rememberedHelpSource == empty) {
                rememberedHelpSource = InteractionSourceKt.MutableInteractionSource();
                composerImpl.updateRememberedValue(rememberedHelpSource);
            }
            MutableInteractionSource helpSource = (MutableInteractionSource) rememberedHelpSource;
            // Closes the group opened above; leaving this call out would unbalance the composer's
            // groups.
            composerImpl.endReplaceableGroup();
            TopBarHandler handler = this.handler;
            TopBarBinding backAction;
            TopBarElementAttributes navigation;
            // When the back button is hidden, both navigation and backAction stay null, so the
            // title element below also gets no action.
            if (AppState.shouldHideBackButton(context)) {
                navigation = null;
                backAction = null;
            } else {
                // Binding 0 is used for back, 2 for the help element and 1 inside the help button
                // itself.
                backAction = new TopBarBinding(handler, 0);
                ContentLine[] lines = new ContentLine[1];
                Content[] contents = new Content[1];
                int arrowIcon = DrawableIds.nd_arrow_left;
                Color tint = app.jvm.ColorJvm.box_impl(colors.onSurfaceVariant);
                Dp.Companion dpCompanion = Dp.Companion;
                ImageAttributes image = new ImageAttributes(arrowIcon, tint, 16);
                contents[0] = new Content(null, image, null, 5);
                Contents contentArray = new Contents(contents);
                lines[0] = new ContentLine(contentArray);
                Contents lineArray = new Contents(lines);
                IndicationElement indication = new IndicationElement(titleSource, false, 6);
                navigation = new TopBarElementAttributes(lineArray, indication, backAction, 14);
            }

            ContentLine[] titleLines = new ContentLine[1];
            Content[] titleContents = new Content[1];
            long titleColor = colors.onBackground;
            TextAttributes titleAttributes = new TextAttributes(titleText, titleColor, headlineLarge);
            titleContents[0] = new Content(titleAttributes, null, null, 6);
            Contents titleContentArray = new Contents(titleContents);
            titleLines[0] = new ContentLine(titleContentArray);
            Contents titleLineArray = new Contents(titleLines);
            IndicationElement titleIndication = new IndicationElement(titleSource, false, 6);
            // The title gets the same backAction as the arrow, so tapping the title triggers the
            // same binding, or none when the arrow is hidden.
            TopBarElementAttributes titleElement = new TopBarElementAttributes(titleLineArray, titleIndication,
                    backAction, 14);
            TopBarHandler helpHandler = this.handler;
            ContentLine[] helpLines = new ContentLine[1];
            Content[] helpContents = new Content[1];
            // Wrapping RegisterFlatButtonContent in a tracked composable lambda under a fixed key
            // lets the button recompose on its own. The help button shares helpSource with the
            // help element's indication.
            ComposableLambdaImpl helpButton = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImpl, 1981355652, true, new RegisterFlatButtonContent(helpText, buttonText, labelSmall, buttonBorder, buttonFill,
                            helpHandler, helpSource, extraSmall));
            helpContents[0] = new Content(null, null, helpButton, 3);
            Contents helpContentArray = new Contents(helpContents);
            helpLines[0] = new ContentLine(helpContentArray);
            Contents helpLineArray = new Contents(helpLines);
            IndicationElement helpIndication = new IndicationElement(helpSource, true, 4);
            // handler is the same field as helpHandler, so the help element and its inner button
            // wrap one handler in different bindings.
            TopBarBinding helpAction = new TopBarBinding(handler, 2);
            // navigation may be null here; the title and help elements are always built.
            TopBarKt.TopBar(null, navigation, titleElement,
                    new TopBarElementAttributes(helpLineArray, helpIndication, helpAction, 14), topBarBackground,
                    true, composerImpl, 196608, 1);
        }

        // Unit is returned whether the bar was drawn or skipped.
        return Unit.INSTANCE;
    }

    public RegisterTopBarContent(ColorScheme2 colors, AppTypography2 typography, AppShapes shapes,
            TopBarHandler handler) {
        // An arity of 2 matches the (Composer, flags) call handled by invoke.
        super(2);
        this.colors = colors;
        this.typography = typography;
        this.shapes = shapes;
        this.handler = handler;
    }
}
