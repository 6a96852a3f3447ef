/*
 * Wraps one of three TariffActivity actions as a no-argument function, picked by the int code
 * fixed at construction. invoke delegates to perform, which switches on that code: 0 closes the
 * screen, 1 returns the current order with the chosen tariff as the activity result, and any other
 * value shows the surge message for the order's tariff. Every branch reads the activity's state
 * through the receiver held by the superclass.
 */
package app.tariff;

import activities.tariff.TariffActivity;

import android.content.Intent;

import app.model.OrderType;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.model.RouteRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TariffClickAction extends FunctionReferenceImpl implements Function0 {
    // 0: finish, 1: make order, 2: surge
    public final int action;

    public TariffClickAction(TariffActivity activity, int i) {
        // The reported name and signature follow the same code: 1 maps to onMakeOrderClick, 2 to
        // onSurgeClick, and any other value to finish.
        super(0, activity, TariffActivity.class, i == 1 ? "onMakeOrderClick" : i == 2 ? "onSurgeClick" : "finish", i == 1 ? "onMakeOrderClick()V" : i == 2 ? "onSurgeClick()V" : "finish()V", 0);
        this.action = i;
    }

    public final void perform() {
        String itemId;
        int action = this.action;
        String value = null;
        switch (action) {
            case 0:
                ((TariffActivity) this.receiver).finish();
                return;
            case 1:
                TariffActivity tariffActivity = (TariffActivity) this.receiver;
                int code = TariffActivity.$stable;
                tariffActivity.getClass();
                Intent intent = new Intent();
                RouteRequest order = tariffActivity.order;
                if (order != null) {
                    OrderType item = tariffActivity.item;
                    if (item != null) {
                        // An empty item id counts as none, so an item id of "" writes a null
                        // tariff; when item itself is null the order keeps its existing tariff.
                        if ((itemId = item.itemId) != null && Boolean.valueOf(itemId.length() > 0).booleanValue()) {
                            value = itemId;
                        }
                        order.tariff = value;
                    }
                    // The extra is added only when an order exists, so a null order still produces
                    // a result, just with an empty intent.
                    intent.putExtra("order", order);
                }
                // -1 is Activity.RESULT_OK, and the result has to be set before finish for the
                // calling screen to receive it.
                tariffActivity.setResult(-1, intent);
                tariffActivity.finish();
                return;
            default:
                TariffActivity surgeActivity = (TariffActivity) this.receiver;
                RouteRequest currentOrder = surgeActivity.order;
                if (currentOrder != null) {
                    PriceInfo pricing = currentOrder.pricing;
                    if (pricing != null) {
                        PriceOption priceById = pricing.findPriceById(currentOrder.tariff);
                        if (priceById != null && (value = priceById.surgeMessage) != null) {
                            // A blank surge message is treated like a missing one, so no empty
                            // text is ever posted.
                            if (((CharSequence) value).length() <= 0) {
                                value = null;
                            }
                            if (value != null) {
                                surgeActivity.addTextMessage(value);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit, because the real dispatch on the action code happens inside
        // perform.
        Unit result = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                perform();
                return result;
            case 1:
                perform();
                return result;
            default:
                perform();
                return result;
        }
    }
}
