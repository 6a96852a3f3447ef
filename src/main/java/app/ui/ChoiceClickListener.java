/*
 * Dialog click handler that forwards a prepayment choice to canPayWithMethod on the payment
 * activity. It passes the saved payment, the screen id, the no-card method's id, the chosen card's
 * item id, and the stored expiry and timestamp values. Both type branches build the same call and
 * differ only in where the card is cast.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.FlaggedAmount;
import app.model.PaymentCard;
import app.search.PaymentMethod;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final FlaggedAmount initialPayment;
    public final String cardScreenId;
    public final PaymentBaseActivity activity;
    public final PaymentMethod noCards;
    public final Object accountAccessToken;
    public final int cardExpiryMonth;
    public final int cardExpiryYear;
    public final long cardTimestamp;
    public final int type;

    /**
     * Arguments are not stored under their parameter names: the long cardExpiryYear goes to
     * cardTimestamp, and paymentMethodId goes to the int field cardExpiryYear, which onClick
     * passes back as the last argument. So ChoiceClickListener(a, p, "s", m, card, 12, 500L, 7, 0)
     * leads to canPayWithMethod(p, "s", m.id, card.itemId, 12, 500L, 7).
     */
    public ChoiceClickListener(PaymentBaseActivity activity, FlaggedAmount prepayment, String primaryRequester, PaymentMethod noCardLabel, PaymentCard paymentMethodParam, int cardExpiryMonth, long cardExpiryYear, int paymentMethodId, int paymentMethodType) {
        type = paymentMethodType;
        this.activity = activity;
        initialPayment = prepayment;
        cardScreenId = primaryRequester;
        this.noCards = noCardLabel;
        accountAccessToken = paymentMethodParam;
        this.cardExpiryMonth = cardExpiryMonth;
        cardTimestamp = cardExpiryYear;
        this.cardExpiryYear = paymentMethodId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // A null card sends a null card id; noCards must not be null because its id is
                // read unconditionally.
                String selectedCardId = accountAccessToken != null ? ((PaymentCard) accountAccessToken).itemId : null;
                PaymentBaseActivity activity = this.activity;
                FlaggedAmount prepayment = initialPayment;
                String cardId = cardScreenId;
                PaymentMethod noCardLabel = noCards;
                int cardExpiryMonth = this.cardExpiryMonth;
                long cardExpiryYear = cardTimestamp;
                int paymentMethodId = this.cardExpiryYear;

                activity.canPayWithMethod(prepayment, cardId, noCardLabel.id, selectedCardId, cardExpiryMonth, cardExpiryYear, paymentMethodId);
                return;
            }
            default: {
                PaymentBaseActivity activity = this.activity;
                FlaggedAmount prepayment = initialPayment;
                String cardId = cardScreenId;
                PaymentMethod noCardLabel = noCards;
                PaymentCard method = (PaymentCard) accountAccessToken;
                int cardExpiryMonth = this.cardExpiryMonth;
                long cardExpiryYear = cardTimestamp;
                int paymentMethodId = this.cardExpiryYear;

                activity.canPayWithMethod(prepayment, cardId, noCardLabel.id, method != null ? method.itemId : null, cardExpiryMonth, cardExpiryYear, paymentMethodId);
            }
        }
    }
}
