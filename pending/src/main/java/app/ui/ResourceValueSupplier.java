/*
 * Produces one value per action code on demand for an AddressSearchController. The value is a
 * resource read through the controller's activity, a text span, or a new helper object wrapping
 * the controller. invoke dispatches on action, and the three helper methods switch on the same
 * code again to pick the resource. The code is fixed at construction, and every call reads
 * resources anew. Only action 0 acts on the controller instead of returning a value.
 */
package app.ui;

import activities.BaseActivity;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import app.resources2.ColorRes;
import app.resources2.Dimens;
import app.resources2.IntegerResources;
import app.search.SoftInputHider;
import app.ui5.ControllerCallback;
import app.ui5.ControllerObserver;
import app.ui5.DeferredCallback;
import app.ui5.PanelUpdater;
import app.ui5.PostLayoutRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceValueSupplier extends Lambda implements Function0 {
    /**
     * Set once at construction. Codes 0 to 14 have their own cases, and every other value,
     * negative ones included, reaches the default text_tiny size span.
     */
    public final int action;
    public final AddressSearchController arg;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Action 0 is the only code with a side effect, and it returns Unit.INSTANCE as its
                // result.
                this.arg.updatePlaybackPosition(false);
                return Unit.INSTANCE;
            case 1:
                // Codes 1, 6, 8 and 9 all go through getResourceInt, which switches again. Code 9
                // has no case there, so it reads price_popup_margin_new_order from the default
                // branch.
                return this.getResourceInt();
            case 2:
                // Code 2 yields text_medium and code 3 yields text_small, both boxed into a Float.
                return this.getTextSize();
            case 3:
                return this.getTextSize();
            case 4:
                // Each call builds a fresh wrapper around the controller, and nothing is cached
                // between calls.
                return new DeferredCallback(this.arg);
            case 5:
                return new PanelUpdater(this.arg);
            case 6:
                return this.getResourceInt();
            case 7:
                return new ControllerCallback(this.arg);
            case 8:
                return this.getResourceInt();
            case 9:
                return this.getResourceInt();
            case 10:
                return new PostLayoutRunnable(this.arg);
            case 11:
                return new ControllerObserver(this.arg);
            case 12:
                return this.getForegroundSpan();
            case 13:
                return this.getForegroundSpan();
            case 14:
                return this.getForegroundSpan();
            default:
                return new AbsoluteSizeSpan(this.arg.activity.getResources().getDimensionPixelSize(Dimens.text_tiny));
        }
    }

    /**
     * Every branch picks the same color: subtle_white in night mode and subtle otherwise, resolved
     * against the activity theme by getThemeColor. The activity must be both a SoftInputHider and
     * a BaseActivity, or the casts throw ClassCastException.
     */
    public final ForegroundColorSpan getForegroundSpan() {
        ForegroundColorSpan span = null;
        int color;
        SoftInputHider hider;
        switch (this.action) {
            case 12:
                hider = (SoftInputHider) this.arg.activity;
                if (this.arg.isNightMode) {
                    color = ColorRes.subtle_white;
                } else {
                    color = ColorRes.subtle;
                }

                color = ((BaseActivity) hider).getThemeColor(color);
                span = new ForegroundColorSpan(color);
                return span;
            case 13:
                hider = (SoftInputHider) this.arg.activity;
                if (this.arg.isNightMode) {
                    color = ColorRes.subtle_white;
                } else {
                    color = ColorRes.subtle;
                }

                color = ((BaseActivity) hider).getThemeColor(color);
                span = new ForegroundColorSpan(color);
                return span;
            default:
                hider = (SoftInputHider) this.arg.activity;
                if (this.arg.isNightMode) {
                    color = ColorRes.subtle_white;
                } else {
                    color = ColorRes.subtle;
                }

                color = ((BaseActivity) hider).getThemeColor(color);
                span = new ForegroundColorSpan(color);
                return span;
        }
    }

    /**
     * getDimension returns the scaled value without rounding, so text sizes keep fractions of a
     * pixel.
     */
    public final java.lang.Float getTextSize() {
        switch (this.action) {
            case 2:
                return this.arg.activity.getResources().getDimension(Dimens.text_medium);
            default:
                return this.arg.activity.getResources().getDimension(Dimens.text_small);
        }
    }

    /**
     * Code 1 uses getDimensionPixelSize, which rounds and makes any nonzero size at least one
     * pixel. Code 8 and the default use getDimensionPixelOffset, which truncates. Code 6 reads an
     * integer resource, not a dimension.
     */
    public final Integer getResourceInt() {
        switch (this.action) {
            case 1:
                return this.arg.activity.getResources().getDimensionPixelSize(Dimens.bg_add_price_stroke);
            case 6:
                return this.arg.activity.getResources().getInteger(IntegerResources.display_width);
            case 8:
                return this.arg.activity.getResources().getDimensionPixelOffset(Dimens.new_order_time_add_prices_padding_inner);
            default:
                return this.arg.activity.getResources().getDimensionPixelOffset(Dimens.price_popup_margin_new_order);
        }
    }

    public ResourceValueSupplier(AddressSearchController controller, int action) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.action = action;
        this.arg = controller;
    }
}
