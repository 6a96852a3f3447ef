/*
 * Immutable bundle of everything a button needs to render and react: style, size, position,
 * border, shadow, background, margin and padding, shape, two enabled flags, a load request, the
 * interaction source and the click callback. The constructor sets each field once, and the fields
 * are exposed as public finals. equals and hashCode read the same fourteen fields, so equal
 * instances hash alike as long as each field type keeps its own equals/hashCode contract. toString
 * prints every field by name in declaration order.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;
import app.ui.GeneralHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonAttributes {
    /**
     * Compared by reference in equals, and dereferenced without a null check in hashCode, so it
     * must not be null.
     */
    public final ButtonStyle type;
    public final StyleSize styleSize;
    /**
     * Compared by reference in equals, and dereferenced without a null check in hashCode.
     */
    public final ButtonPosition position;
    public final BorderStyle border;
    public final ButtonShadow shadow;
    public final ButtonBackground background;
    public final PaddingValues margin;
    public final PaddingValues padding;
    public final Shape shape;
    public final boolean enabled;
    public final boolean fakeEnabled;
    public final LoadRequest load;
    public final MutableInteractionSource interactionSource;
    /**
     * Compared with equals, so two distinct lambda instances make otherwise identical attributes
     * unequal unless the function class defines equals itself.
     */
    public final Function0 onClick;

    public ButtonAttributes(final ButtonStyle type, final StyleSize styleSize, final ButtonPosition position, final BorderStyle border, final ButtonShadow shadow, final ButtonBackground background,
            final PaddingValues margin, final PaddingValues padding, final Shape shape, final boolean enabled, final boolean fakeEnabled, final LoadRequest load,
            final MutableInteractionSource interactionSource, final Function0 onClick) {
        this.type = type;
        this.styleSize = styleSize;
        this.position = position;
        this.border = border;
        this.shadow = shadow;
        this.background = background;
        this.margin = margin;
        this.padding = padding;
        this.shape = shape;
        this.enabled = enabled;
        this.fakeEnabled = fakeEnabled;
        this.load = load;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(final Object that_obj) {
        // Fast path for the same instance; the instanceof pattern on the next line also rejects
        // null.
        if (this == that_obj) { return true; }
        if (! (that_obj instanceof final ButtonAttributes that)) { return false; }
        if (this.type != that.type) { return false; }
        // Intrinsics.areEqual is null-safe, so nullable parts such as border, shadow or load may
        // be null on either side.
        if (! Intrinsics.areEqual(this.styleSize, that.styleSize)) { return false; }
        if (this.position != that.position) { return false; }
        if (! Intrinsics.areEqual(this.border, that.border)) { return false; }
        if (! Intrinsics.areEqual(this.shadow, that.shadow)) { return false; }
        if (! Intrinsics.areEqual(this.background, that.background)) { return false; }
        if (! Intrinsics.areEqual(this.margin, that.margin)) { return false; }
        if (! Intrinsics.areEqual(this.padding, that.padding)) { return false; }
        if (! Intrinsics.areEqual(this.shape, that.shape)) { return false; }
        if (this.enabled != that.enabled) { return false; }
        if (this.fakeEnabled != that.fakeEnabled) { return false; }
        if (! Intrinsics.areEqual(this.load, that.load)) { return false; }
        if (! Intrinsics.areEqual(this.interactionSource, that.interactionSource)) { return false; }
        if (! Intrinsics.areEqual(this.onClick, that.onClick)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // type, styleSize, position, interactionSource and onClick are hashed without null checks,
        // so all five must be non-null before hashCode is called. Each step multiplies by 31 and
        // adds: a type hash of 5 and a styleSize hash of 7 give 31*5+7 = 162 after the next line.
        int result = this.type.hashCode();
        result = 31 * result + this.styleSize.hashCode();
        result = 31 * result + this.position.hashCode();
        // An absent optional part contributes 0 instead of failing.
        result = 31 * result + (this.border == null ? 0 : this.border.hashCode());
        result = 31 * result + (this.shadow == null ? 0 : this.shadow.hashCode());
        result = 31 * result + (this.background == null ? 0 : this.background.hashCode());
        result = 31 * result + (this.margin == null ? 0 : this.margin.hashCode());
        result = 31 * result + (this.padding == null ? 0 : this.padding.hashCode());
        result = 31 * result + (this.shape == null ? 0 : this.shape.hashCode());
        // Folds each flag into the running hash
        result = GeneralHelpers.hashBoolean(this.enabled, 31 * result, 31);
        result = GeneralHelpers.hashBoolean(this.fakeEnabled, result, 31);
        result = result + (this.load == null ? 0 : this.load.hashCode());
        result = 31 * result + this.interactionSource.hashCode();
        result = 31 * result + this.onClick.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ButtonAttributes(type=" + this.type + ", styleSize=" + this.styleSize + ", position=" + this.position + ", border=" + this.border + ", shadow=" + this.shadow +
                ", background=" + this.background + ", margin=" + this.margin + ", padding=" + this.padding + ", shape=" + this.shape + ", enabled=" + this.enabled + ", fakeEnabled=" +
                this.fakeEnabled + ", load=" + this.load + ", interactionSource=" + this.interactionSource + ", onClick=" + this.onClick + ')';
    }
}
