package app.ui5;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one offer row, and the state of its background: 2 once the list selector is set,
 * so it is set once per row (SelectorStyles.applySelectorBackground).
 */
public final class ItemStyle {
    public final TextView distance;
    public final TextView car;
    public final TextView price;
    public final TextView prepayment;
    public final View icon;
    public final View container;
    public int styleState;

    public ItemStyle(TextView distance, TextView car, TextView price, TextView prepayment, View icon, View container, int styleState) {
        this.distance = distance;
        this.car = car;
        this.price = price;
        this.prepayment = prepayment;
        this.icon = icon;
        this.container = container;
        this.styleState = styleState;
    }
}
