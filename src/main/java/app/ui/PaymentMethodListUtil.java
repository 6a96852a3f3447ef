/*
 * Helpers for the list of payment method views. findPaymentMethodCard finds the card that contains
 * a tapped view, getPaymentStatus sorts a method into one of three states, and fillPaymentGroup
 * makes a ViewGroup's children match a PaymentMethodsAdapter in place.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.model.NamedItem;
import app.resources2.ViewIds;
import app.search.PaymentMethod;

public abstract class PaymentMethodListUtil {

    public static final kotlin.Lazy defaultState = kotlin.LazyKt.lazy(ScheduledTask.arrayFactory);
    public static int cachedIndex;


    /**
     * Walks up from view, which must be non-null, through its parents and returns the first one
     * whose id is PaymentMethodCard, the view itself included. It returns null at a List id or
     * when a parent is not a View.
     */
    public static final View findPaymentMethodCard(View view) {
        while (true) {
            int id = view.getId();
            if (id == ViewIds.PaymentMethodCard) return view;
            if (id == ViewIds.List) return null;
            ViewParent parentView = view.getParent();
            view = null;
            if (parentView instanceof View) view = (View)parentView;
            if (view == null) return null;
        }
    }

    /**
     * Returns 0 for a null method or any id other than 4. For id 4 it returns 1 when details has a
     * non-empty itemId, and 2 otherwise.
     */
    public static final int getPaymentStatus(PaymentMethod paymentMethod) {
        int i = 0;
        if (paymentMethod != null && paymentMethod.id == 4) {
            String str;
            NamedItem namedItem = paymentMethod.details;
            if (namedItem != null) {
                str = namedItem.itemId;
            } else {
                str = null;
            }

            if (str != null && str.length() != 0) {
                i = 1;
            } else {
                i = 2;
            }
        }

        return i;
    }

    /**
     * Cards sit at even child indices and dividers at odd ones. Existing cards are updated in
     * place, missing cards are added with a divider before each, and surplus children at the end
     * are removed.
     */
    public static final void fillPaymentGroup(ViewGroup list, PaymentMethodsAdapter paymentMethodsAdapter) {
        int adapterCount = paymentMethodsAdapter.getCount();
        int itemCount = list.getChildCount();
        // children alternate between cards and dividers
        int count = (itemCount + 1) >> 1;
        // Example: 5 children hold (5+1)>>1 = 3 cards; with 2 adapter items, positions 0 and 1 are
        // updated in place.
        int updateCount = Math.min(adapterCount, count);
        int position = 0;
        while (position < updateCount) {
            int oldIndex = position << 1;
            View oldCard = list.getChildAt(oldIndex);
            int id = oldCard.getId();
            View oldCardToUpdate = null;
            int itemViewType = -1;
            if (id == ViewIds.PaymentMethod) {
                itemViewType = 0;
            }
            else if (id == ViewIds.PaymentMethodCard) {
                itemViewType = 1;
            }
            else if (id == ViewIds.PaymentMethodAddCard) {
                itemViewType = 2;
            }

            // The old view is passed to getView for reuse only when its id matches the adapter's
            // view type for that position; otherwise null is passed and a new view is made.
            if (itemViewType == paymentMethodsAdapter.getItemViewType(position)) {
                oldCardToUpdate = oldCard;
            }
            View updatedCard = paymentMethodsAdapter.getView(position, oldCardToUpdate, list);
            // A view that getView did not reuse replaces the old one at the same even index, so
            // the card and divider order stays the same.
            if (updatedCard != oldCard) {
                list.removeViewInLayout(oldCard);
                list.addView(updatedCard, oldIndex);
            }
            position++;
        }
        int toRemoveStartIndex;
        for (position = updateCount; position < adapterCount; position++) {
            // Each new card after the first gets a divider first. The divider takes its background
            // from the adapter's viewTypeCount and its layout from cardLayout.
            if (position > 0) {
                Object sepOrDiv = new View(paymentMethodsAdapter.activity);
                ((View)sepOrDiv).setBackgroundResource(paymentMethodsAdapter.viewTypeCount);
                list.addView((View)sepOrDiv, -1, paymentMethodsAdapter.cardLayout);
            }
            list.addView((View)paymentMethodsAdapter.getView(position, null, list));
        }
        if (updateCount < count) {
            // Removal starts one index before the first surplus card, so its divider goes as well.
            // Example: 5 children and 1 adapter item start at 1 and remove 4, keeping the first
            // card. With 0 items it starts at 0 and removes all 5.
            toRemoveStartIndex = updateCount << 1;
            if (toRemoveStartIndex > 0) {
                toRemoveStartIndex -= 1;
            }
            list.removeViews(toRemoveStartIndex, itemCount - toRemoveStartIndex);
        }

    }

}
