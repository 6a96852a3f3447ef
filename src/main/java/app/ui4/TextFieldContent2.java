/*
 * Decoration wrapper for a text field. When invoked with the inner field content, a composer and
 * change flags, it draws TextFieldDefaults.DecorationBox around that content. Two constructors fix
 * a mode: 0 for a TextFieldValue value and 1 for a plain String. invoke reaches render, which
 * dispatches on the mode to one of two nearly identical renderers. Both build TextFieldColors from
 * the two captured color longs and pass a TextFieldPaddingLambda, tagged with the same mode
 * number, as the last lambda argument.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextFieldContent2 extends Lambda implements Function3 {
    /**
     * Set only by the constructors and never changed; it also decides how the renderers cast
     * $value.
     */
    public final int $mode;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final VisualTransformation $visualTransformation;
    public final MutableInteractionSource $interactionSource;
    public final boolean $singleLine;
    public final Function2 $onValueChange;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final Shape $shape;
    public final PaddingValues $contentPadding;
    /**
     * Holds a TextFieldValue in mode 0 and a String in mode 1. The constructor used fixes both the
     * value and the mode, so the casts in the renderers match.
     */
    public final Object $value;
    public final long $colors;
    public final long $colors2;
    /**
     * These four colors are not read by the renderers themselves; they are passed on to
     * TextFieldPaddingLambda.
     */
    public final long leadingColor;
    public final long trailingColor;
    public final long contentColor;
    public final long borderColor;

    public TextFieldContent2(TextFieldValue value, long colors, long colors_2, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean singleLine, Function2 onValueChange, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Shape shape, PaddingValues contentPadding, long contentColor, long borderColor, long leadingColor, long trailingColor) {
        super(3);
        this.$mode = 0;
        this.$value = value;
        this.$colors = colors;
        this.$colors2 = colors_2;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$visualTransformation = visualTransformation;
        this.$interactionSource = interactionSource;
        this.$singleLine = singleLine;
        this.$onValueChange = onValueChange;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.leadingColor = leadingColor;
        this.trailingColor = trailingColor;
    }

    /**
     * Called from invoke; mode 0 selects renderTextField, and any other value selects
     * renderTextField2.
     */
    public final void render(Function2 label, Composer composer, int i) {
        switch (this.$mode) {
            case 0:
                this.renderTextField(label, composer, i);
                return;
            default:
                this.renderTextField2(label, composer, i);
        }
    }

    private void renderTextField(Function2 label, Composer composer, int i) {
        // When the caller supplied no change information for the content lambda, the composer
        // decides it: 4 if the instance changed, 2 if it is the same.
        if ((i & 14) == 0) {
            i |= ((ComposerImpl)composer).changedInstance(label) ? 4 : 2;
        }
        // With the content unchanged and no other relevant flag set, a skipping composer jumps to
        // the group end and draws nothing new.
        if ((i & 91) == 18) {
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
        TextFieldValue textFieldValue = (TextFieldValue)this.$value;
        // Mode 0 shows only the text of the TextFieldValue; its selection is not passed on.
        String text = textFieldValue.getText();
        defaults.getClass();
        // Colors are rebuilt from $colors and $colors2 through TextFieldDefaultColorsKt on every
        // call that is not skipped.
        TextFieldColors textFieldColors = TextFieldDefaultColorsKt.textFieldDefaultColors(this.$colors, this.$colors2, composer, 0);
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        VisualTransformation visualTransformation = this.$visualTransformation;
        MutableInteractionSource interactionSource = this.$interactionSource;
        boolean singleLine = this.$singleLine;
        Function2 onValueChange = this.$onValueChange;
        Function2 labelContent = this.$label;
        Function2 placeholder = this.$placeholder;
        Function2 leadingIcon = this.$leadingIcon;
        Function2 trailingIcon = this.$trailingIcon;
        Shape shape = this.$shape;
        PaddingValues contentPadding = this.$contentPadding;
        // The trailing 0 tells TextFieldPaddingLambda which variant it serves; renderTextField2
        // passes 1.
        TextFieldPaddingLambda paddingLambda = new TextFieldPaddingLambda(enabled, singleLine, interactionSource, this.contentColor, this.borderColor, this.leadingColor, this.trailingColor, contentPadding, 0);
        // The content lambda received by invoke goes in as the second argument, so (i << 3) & 112
        // moves its three change bits up one parameter slot. For example, i = 4 gives 32.
        defaults.DecorationBox(text, label, enabled, readOnly, visualTransformation, interactionSource, singleLine, onValueChange, labelContent, placeholder, leadingIcon, null, null, trailingIcon, shape, textFieldColors, contentPadding,
                (Function2) ComposableLambdaKt.composableLambda(composer, -1001565875, true, paddingLambda), composer, (i << 3) & 112, 113246208, 6144);
    }

    /**
     * Same flow as renderTextField, except that $value is read as a String, the padding lambda
     * gets 1 and the composable lambda key differs.
     */
    private void renderTextField2(Function2 label, Composer composer, int i) {
        if ((i & 14) == 0) {
            i |= ((ComposerImpl)composer).changedInstance(label) ? 4 : 2;
        }
        if ((i & 91) == 18) {
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
        defaults.getClass();
        TextFieldColors textFieldColors = TextFieldDefaultColorsKt.textFieldDefaultColors(this.$colors, this.$colors2, composer, 0);
        // A String value is shown as it is; this cast relies on the mode 1 constructor having
        // stored one.
        String text = (String)this.$value;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        VisualTransformation visualTransformation = this.$visualTransformation;
        MutableInteractionSource interactionSource = this.$interactionSource;
        boolean singleLine = this.$singleLine;
        Function2 onValueChange = this.$onValueChange;
        Function2 labelContent = this.$label;
        Function2 placeholder = this.$placeholder;
        Function2 leadingIcon = this.$leadingIcon;
        Function2 trailingIcon = this.$trailingIcon;
        Shape shape = this.$shape;
        PaddingValues contentPadding = this.$contentPadding;
        TextFieldPaddingLambda paddingLambda = new TextFieldPaddingLambda(enabled, singleLine, interactionSource, this.contentColor, this.borderColor, this.leadingColor, this.trailingColor, contentPadding, 1);
        defaults.DecorationBox(text, label, enabled, readOnly, visualTransformation, interactionSource, singleLine, onValueChange, labelContent, placeholder, leadingIcon, null, null, trailingIcon, shape, textFieldColors, contentPadding,
                (Function2) ComposableLambdaKt.composableLambda(composer, 250938944, true, paddingLambda), composer, (i << 3) & 112, 113246208, 6144);
    }

    @Override
    public final Object invoke(Object content, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Both cases go through render, which makes the mode choice itself.
        switch (this.$mode) {
            case 0:
                this.render((Function2)content, (Composer)composerArg, ((Number)changedArg).intValue());
                return unit;
            default:
                this.render((Function2)content, (Composer)composerArg, ((Number)changedArg).intValue());
                return unit;
        }
    }

    /**
     * Mode 1 constructor: the value parameter is a String and comes after the two color longs.
     */
    public TextFieldContent2(long colors, long colors_2, String value, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean singleLine, Function2 onValueChange, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Shape shape, PaddingValues contentPadding, long contentColor, long borderColor, long leadingColor, long trailingColor) {
        super(3);
        this.$mode = 1;
        this.$colors = colors;
        this.$colors2 = colors_2;
        this.$value = value;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$visualTransformation = visualTransformation;
        this.$interactionSource = interactionSource;
        this.$singleLine = singleLine;
        this.$onValueChange = onValueChange;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.leadingColor = leadingColor;
        this.trailingColor = trailingColor;
    }
}
