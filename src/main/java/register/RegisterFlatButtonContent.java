/*
 * Compose lambda that draws the small help button in the top bar. It takes the composer and the
 * change flags, and renders the text with a support icon in the text colour. The button gets a
 * one-unit border in the border colour, the given fill and shape, and fixed padding. Its click
 * goes to TopBarBinding(handler, 1). The constructor captures every value, so recomposition
 * redraws from these fields.
 */
package register;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.resources2.DrawableIds;
import app.ui4.BorderStyle;
import app.ui4.ButtonBackground;
import app.ui4.ButtonStyles;
import app.ui4.ImageAttributes2;
import app.ui4.StyleSize;
import app.ui4.TextAttributes2;

public final class RegisterFlatButtonContent extends Lambda implements Function2 {

    public final TextStyle textStyle;
    public final Shape shape;
    public final String text;
    public final long textColor;
    public final MutableInteractionSource interactionSource;
    public final TopBarHandler handler;
    public final long borderColor;
    public final long fillColor;


    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ComposerImpl impl;
        // Compose skip check: when the masked change flags equal 2 and the composer reports it may
        // skip, nothing has changed, so the group is skipped and no button is rebuilt.
        if ((((Number) o1).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            String text = this.text;
            long textColor = this.textColor;
            TextStyle textStyle = this.textStyle;
            TextAttributes2 textAttributes = new TextAttributes2(text, textColor, 0L, textStyle, 28);
            int supportIcon = DrawableIds.nd_support;
            Dp.Companion dpCompanion = Dp.Companion;
            // The icon reuses textColor, so the icon and the label always share one colour.
            long iconColor = this.textColor;
            ImageAttributes2 imageAttributes = new ImageAttributes2(supportIcon, 16, iconColor);
            long borderColor = this.borderColor;
            // The fill is boxed into a Color because ButtonBackground takes an object here, while
            // the border colour stays a raw long.
            Color fill = app.jvm.ColorJvm.box_impl(this.fillColor);
            ButtonBackground background = new ButtonBackground(borderColor, null, fill, 10);
            StyleSize size = StyleSize.Small;
            float horizontal = 12;
            float vertical = 4;
            // Arguments run start, top, end, bottom, giving 12 horizontally and 4 vertically.
            PaddingValues padding = app.jvm.PaddingKtJvm.PaddingValues_a9UjIt4(horizontal, vertical, horizontal, vertical);
            // The stroke colour is the same borderColor passed to ButtonBackground, so the outline
            // and the background border match.
            BorderStroke stroke = app.jvm.BorderStrokeKtJvm.BorderStroke_cXLIe8U(1, this.borderColor);
            BorderStyle borderStyle = new BorderStyle(stroke, null, 6);
            TopBarHandler handler = this.handler;
            // The binding is built on every recomposition from the captured handler, so a new
            // click target is created each time the content is not skipped.
            TopBarBinding onClick = new TopBarBinding(handler, 1);
            // interactionSource and shape come straight from the constructor, which lets the
            // caller share the interaction source with an outer indication.
            ButtonStyles.flatStrokeButton(null, interactionSource, false, false, null, null, size, borderStyle, null,
                    background, shape, null, padding, null, textAttributes, imageAttributes, onClick, composer,
                    1572912, 384, 10557);
        }

        // Unit is returned on both paths, as Function2 requires.
        return Unit.INSTANCE;
    }

    public RegisterFlatButtonContent(String text, long textColor, TextStyle textStyle, long borderColor, long fillColor,
            TopBarHandler handler, MutableInteractionSource interactionSource, Shape shape) {
        // An arity of 2 matches the (Composer, flags) call made by invoke.
        super(2);
        this.text = text;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        this.handler = handler;
        this.interactionSource = interactionSource;
        this.shape = shape;
    }
}
