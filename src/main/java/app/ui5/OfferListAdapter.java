/*
 * Binds one price offer for an order into a row view. A recycled row that is a ViewGroup is
 * reused; otherwise one of two layouts is inflated. Child views are cached in an ItemStyle held by
 * an ItemState set as the row's tag, which also records the order id and offer last bound. The
 * shown price is the largest of the order amount, the offer amount and any cached payment amount,
 * minus a positive bonus. A NamedTimedValue tag on the price view skips reformatting when nothing
 * has changed. The static builder and span are shared by every instance and call, so binds must
 * not overlap.
 */
package app.ui5;

import app.ui.AppUtils;
import app.ui.ClickHandler;
import app.ui.ClickDispatcher;
import app.ui.OrderPanel;
import app.ui.SelectorStyles;
import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.resources2.Layouts;
import app.resources2.ViewIds;
import app.search.OrderActionListener;
import app.search.Marker;
import app.ui2.Listener;
import app.ui2.MiscUtils;
import app.ui2.NamedTimedValue;
import app.ui2.TypefaceUtils;
import app.credential.ObjectUtils;
import app.flow.AppState;

import activities.MainActivity;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class OfferListAdapter extends InflaterHolder {

    /**
     * Shared by every bind. Its contents are turned into a string before the price text is set.
     */
    public static final StringBuilder priceBuilder = new StringBuilder();
    /**
     * Created once, on first need. Color 0 is fully transparent and is used to hide the price
     * prefix.
     */
    public static ForegroundColorSpan cachedSpan;

    public final Marker callback;
    public final Activity activity;
    /**
     * Target digit count for the price. When above zero, shorter amounts get leading figure
     * spaces.
     */
    public int minDigits;
    /**
     * When set, amounts that are a multiple of 100 get an invisible three-character prefix: a
     * zero, the decimal separator and a zero.
     */
    public boolean showDecimals;

    public OfferListAdapter(OrderPanel orderPanel, Activity activity, String highlightText) {
        super(activity.getLayoutInflater(), highlightText);
        callback = orderPanel;
        this.activity = activity;
    }

    public final View bindOfferView(DriverOrder order, FlaggedAmount offer, View view, ViewGroup parent, boolean alternate, boolean enabled) {
        ItemStyle viewRoot;
        TextView carView;
        TextView priceView;
        TextView prepaymentView;
        View iconView;
        View selectorFrame;
        TextView distanceView;
        ItemState holder;
        // A recycled ViewGroup is reused. Its child views come from the ItemState tag when
        // present; otherwise they are looked up again.
        if (view instanceof ViewGroup) {
            Object tag = view.getTag();
            if (tag instanceof ItemState) {
                holder = (ItemState) tag;
            } else {
                holder = null;
            }
            if (holder == null) {
                distanceView = (TextView) view.findViewById(ViewIds.Distance);
                carView = (TextView) view.findViewById(ViewIds.Car);
                priceView = (TextView) view.findViewById(ViewIds.Price);
                prepaymentView = (TextView) view.findViewById(ViewIds.PrepaymentOnly);
                iconView = view.findViewById(ViewIds.Icon);
                selectorFrame = view.findViewById(ViewIds.OfferContainer);
                viewRoot = new ItemStyle(distanceView, carView, priceView, prepaymentView, iconView, selectorFrame, 0);
            } else {
                viewRoot = holder.owner;
                distanceView = viewRoot.distance;
                carView = viewRoot.car;
                priceView = viewRoot.price;
                prepaymentView = viewRoot.prepayment;
                iconView = viewRoot.icon;
                selectorFrame = viewRoot.container;
            }
        } else {
            LayoutInflater inflater = this.inflater;
            // alternate picks the second layout. Typefaces and the click listener are set only on
            // inflation; the reuse path leaves the row's existing ones in place.
            int layoutId = alternate ? Layouts.offer0 : Layouts.offer;
            view = inflater.inflate(layoutId, parent, false);
            distanceView = (TextView) view.findViewById(ViewIds.Distance);
            carView = (TextView) view.findViewById(ViewIds.Car);
            priceView = (TextView) view.findViewById(ViewIds.Price);
            prepaymentView = (TextView) view.findViewById(ViewIds.PrepaymentOnly);
            iconView = view.findViewById(ViewIds.Icon);
            selectorFrame = view.findViewById(ViewIds.OfferContainer);
            viewRoot = new ItemStyle(distanceView, carView, priceView, prepaymentView, iconView, selectorFrame, 2);
            TypefaceUtils.setPriceTypeface(priceView);
            TypefaceUtils.setLabelTypeface(carView, distanceView);
            view.setOnClickListener(new ClickDispatcher(this, 5));
            holder = null;
        }
        String id;
        // With no offer the row is blanked. Text is cleared only when present, the price tag is
        // dropped so the next bind reformats, and the distance and prepayment labels are set GONE
        // (8).
        if (offer == null) {
            if (carView.length() > 0) {
                carView.setText("");
            }
            if (priceView.length() > 0) {
                priceView.setText("");
                priceView.setTag(null);
            }
            AppUtils.setVisibilityIfChanged(8, distanceView);
            AppUtils.setVisibilityIfChanged(8, prepaymentView);
            SelectorStyles.applySelectorBackground(view, viewRoot);
            id = null;
        } else {
            id = order.id;
            long flags = offer.flags;
            // Bit 0 of the offer flags marks prepayment; the label shows only if the order also
            // has a positive prepayment amount.
            boolean visible = (flags & 1L) != 0L && order.prepaymentAmount > 0L;
            AppUtils.setVisibilityIfChanged(visible ? 0 : 8, prepaymentView);
            carView.setText(offer.comment);
            long baseAmount = order.amount;
            long offerAmount = offer.amount;
            OrderActionListener listener = (OrderActionListener) this.activity;
            Map paymentCache = ((MainActivity) listener).getPaymentCache();
            ValueState cachedValue = (ValueState) paymentCache.get(id);
            long candidateAmount = cachedValue != null ? cachedValue.amount : 0L;
            long max_value = Math.max(offerAmount, candidateAmount);
            // Example: order amount 500, offer 450, cached 600 and bonus 100 give max(500,
            // max(450, 600)) - 100 = 500. A negative bonus counts as zero.
            long effectiveAmount = Math.max(baseAmount, max_value);
            long bonusAmount = order.bonusAmount;
            effectiveAmount -= Math.max(bonusAmount, 0L);
            int hintSet = minDigits;
            Object tag = priceView.getTag();
            String presetFlag = AppState.currency;
            NamedTimedValue priceSignature;
            if (tag instanceof NamedTimedValue) {
                priceSignature = (NamedTimedValue) tag;
            } else {
                priceSignature = null;
            }
            // Only rebuild the price text when amount, padding or currency changed
            if (priceSignature == null || priceSignature.timestamp != effectiveAmount || priceSignature.count != hintSet || !ObjectUtils.areEqual(priceSignature.name, presetFlag)) {
                StringBuilder builder = OfferListAdapter.priceBuilder;
                Listener.formatMoneyInto(builder, effectiveAmount, presetFlag, AppState.currencyDigits);
                if (hintSet > 0) {
                    // Pad with figure spaces up to the requested digit count
                    for (int cursor = MiscUtils.digitCountLong(effectiveAmount); cursor < hintSet; cursor++) {
                        builder.insert(0, '\u2007');
                    }
                }
                // The prefix is built right to left with insert(0, ...), so the text starts with a
                // zero, the separator and a zero, followed by the existing text.
                if (showDecimals && effectiveAmount % 100 == 0L) {
                    builder.insert(0, '0');
                    NumberFormat format = Listener.getNumberFormat();
                    char separator;
                    if (!(format instanceof DecimalFormat)) {
                        separator = '.';
                    } else {
                        separator = ((DecimalFormat) format).getDecimalFormatSymbols().getMonetaryDecimalSeparator();
                    }
                    builder.insert(0, separator);
                    builder.insert(0, '0');
                    SpannableString spanString = new SpannableString(builder.toString());
                    ForegroundColorSpan foregroundColorSpan = OfferListAdapter.cachedSpan;
                    if (foregroundColorSpan == null) {
                        foregroundColorSpan = new ForegroundColorSpan(0);
                        OfferListAdapter.cachedSpan = foregroundColorSpan;
                    }
                    // The transparent prefix keeps the columns aligned
                    spanString.setSpan(foregroundColorSpan, 0, 3, 33);
                    priceView.setText(spanString);
                } else {
                    priceView.setText(builder.toString());
                }
                // The signature tag is created once per price view and then updated in place, so
                // later binds compare against the values just shown.
                if (priceSignature == null) {
                    priceView.setTag(new NamedTimedValue(hintSet, effectiveAmount, presetFlag));
                } else {
                    priceSignature.timestamp = effectiveAmount;
                    priceSignature.count = hintSet;
                    priceSignature.name = presetFlag;
                }
            }
            int distance = offer.distance;
            // Zero or negative distance hides the label. Positive distances are shown with a floor
            // of 100, so 40 is passed on as 100.
            if (distance <= 0) {
                AppUtils.setVisibilityIfChanged(8, distanceView);
            } else {
                AppUtils.setVisibilityIfChanged(0, distanceView);
                ViewHelpers.setPriceText(listener, distanceView, Math.max(100, distance), label);
            }
            String offerHint;
            // A highlight key is taken only for enabled rows. A null or empty key falls back to
            // the plain selector background; otherwise the panel applies its highlight.
            if (enabled) {
                offerHint = offer.itemId;
            } else {
                offerHint = null;
            }
            if (offerHint == null || offerHint.length() == 0) {
                SelectorStyles.applySelectorBackground(view, viewRoot);
            } else {
                ((OrderPanel) callback).highlightOffer(offerHint, selectorFrame, viewRoot);
            }
        }
        // An inflated row, or a recycled row without an ItemState, gets a new tag here; a tagged
        // row keeps its own.
        if (holder == null) {
            holder = new ItemState(viewRoot);
            view.setTag(holder);
        }
        view.setEnabled(enabled);
        // The icon is GONE on disabled rows. label and pending record the bound order id and
        // offer, and both are null for an empty row.
        AppUtils.setVisibilityIfChanged(enabled ? 0 : 8, iconView);
        holder.label = id;
        holder.pending = offer;
        return view;
    }
}
