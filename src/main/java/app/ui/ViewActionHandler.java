/*
 * Wraps a payment click as a Kotlin one-argument function. invoke casts its argument to a View,
 * and handleClick branches on mode. Mode 0 and other modes call payWithSelectedTag with the
 * LinearLayout and codes 2 and 1. Mode 1, set only by the second constructor, clears pending work,
 * starts the order payment with the FlaggedAmount and code 3, and then schedules a refresh. The
 * selected tag is read from the shared IntRef at click time, so the latest value is used.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.model.Order;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final public class ViewActionHandler extends Lambda implements Function1 {

    public final int mode;
    public final PaymentBaseActivity host;
    /**
     * Holds a LinearLayout or a FlaggedAmount depending on the constructor, and handleClick casts
     * it to match the mode.
     */
    public final Object view;
    public final Order target;
    public final long timestamp;
    /**
     * Shared mutable cell whose element is read when the click happens, not when the handler is
     * built.
     */
    public final Ref.IntRef config;


    public ViewActionHandler(PaymentBaseActivity host, LinearLayout view, Order order, long timestamp, Ref.IntRef config, int mode) {
        // Arity 1, matching Function1.
        super(1);

        this.mode = mode;
        this.host = host;
        this.view = view;
        this.target = order;
        this.timestamp = timestamp;
        this.config = config;

    }

    public ViewActionHandler(PaymentBaseActivity host, DriverOrder order, FlaggedAmount flagged, long timestamp, Ref.IntRef config) {
        super(1);

        this.mode = 1;
        this.host = host;
        this.view = flagged;
        this.target = order;
        this.timestamp = timestamp;
        this.config = config;

    }

    @Override
    public Object invoke(Object o) {

        // Every mode returns Unit after handling the click.
        final Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0:
                handleClick((View) o);
                return unit;

            case 1:
                handleClick((View) o);
                return unit;

            default:
                handleClick((View) o);
                return unit;
        }

    }

    public final void handleClick(View it) {

        final Order order = this.target;
        final Ref.IntRef config = this.config;
        final Object view = this.view;

        switch (mode) {
            case 0:

                // Mode 0 requires target to be a DriverOrder and view to be a LinearLayout.
                PaymentBaseActivity.payWithSelectedTag(host, (LinearLayout) view, (DriverOrder) order, this.timestamp, 2, config.element);
                return;

            case 1:

                DriverOrder order1 = (DriverOrder) order;
                FlaggedAmount flg = (FlaggedAmount) view;
                long timestamp = this.timestamp;

                PaymentBaseActivity activity = host;

                int selectedTagValue = config.element;

                // Pending work is cleared before the payment starts, and the refresh is scheduled
                // only after it.
                activity.clearPending();

                activity.startOrderPayment(order1, flg, timestamp, 3, 0, selectedTagValue, null);

                activity.scheduleRefresh();

                return;

            default:
                // Other modes pass target as a plain Order with payment code 1.
                PaymentBaseActivity.payWithSelectedTag(host, (LinearLayout) view, order, this.timestamp, 1, config.element);
                return;
        }

    }


}
