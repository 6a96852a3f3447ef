/*
 * Value holder for an interaction source and two ripple-related flags, with equality and hashing
 * over all three.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.jvm.internal.Intrinsics;
import app.ui.GeneralHelpers;

public final class IndicationElement {
    public final MutableInteractionSource interactionSource;
    public final boolean disableRipple;
    public final boolean addForAction;

    /**
     * When bit 2 of defaults is set, disableRipple is taken as false whatever was passed. For
     * example, defaults 2 with true stores false, and defaults 0 with true stores true.
     */
    public IndicationElement(MutableInteractionSource interactionSource, boolean disableRipple, int defaults) {
        boolean resolvedDisableRipple = (defaults & 2) != 0 ? false : disableRipple;
        this.interactionSource = interactionSource;
        this.disableRipple = resolvedDisableRipple;
        // addForAction has no constructor argument, so every instance stores false.
        this.addForAction = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndicationElement)) {
            return false;
        }
        // interactionSource may be null here, because Intrinsics.areEqual handles null, but
        // hashCode calls hashCode on it directly.
        if (!Intrinsics.areEqual(this.interactionSource, ((IndicationElement) other).interactionSource) || this.disableRipple != ((IndicationElement) other).disableRipple || this.addForAction != ((IndicationElement) other).addForAction) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the interaction source's hash times 31, folded with disableRipple through
        // GeneralHelpers.hashBoolean, and then addForAction's hash is added.
        int iHashCode = GeneralHelpers.hashBoolean(this.disableRipple, this.interactionSource.hashCode() * 31, 31);
        return Boolean.hashCode(this.addForAction) + iHashCode;
    }

    @Override
    public final String toString() {
        return "ElementIndication(interactionSource=" + this.interactionSource + ", disableRipple=" + this.disableRipple + ", addForAction=" + this.addForAction + ")";
    }
}
