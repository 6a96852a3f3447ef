/*
 * Text watcher for a card payment input. It keeps the submit button enabled only while the text
 * has at least three characters. When the enter-key action fires, it passes the stored payment
 * values and the field to the host's checkCardPayment.
 */
package app.ui;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import app.model.FlaggedAmount;

import app.search.PaymentMethod;

import app.ui2.EnterKeyTextWatcher;

public final class ValidatingTextWatcher extends EnterKeyTextWatcher {
    public final PaymentBaseActivity host;
    public final FlaggedAmount payload;
    public final EditText inputField;
    public final PaymentMethod source;
    public final String firstText;
    public final String secondText;
    public final long timestamp;
    public final int firstFlag;
    public final int secondFlag;
    /**
     * Assigned after construction; while it is null, typing does not change any button.
     */
    public Button submitButton;

    public ValidatingTextWatcher(PaymentBaseActivity paymentBaseActivity, FlaggedAmount flaggedAmount, EditText editText, PaymentMethod paymentMethod, String str, String str2, long j, int i, int i2) {
        super(4);
        this.host = paymentBaseActivity;
        this.payload = flaggedAmount;
        this.inputField = editText;
        this.source = paymentMethod;
        this.firstText = str;
        this.secondText = str2;
        this.timestamp = j;
        this.firstFlag = i;
        this.secondFlag = i2;
    }

    @Override // app.ui2.EnterKeyTextWatcher
    public final void onAction() {
        // Every value except the field's text is fixed at construction, so checkCardPayment
        // receives the same payload, source, texts, timestamp and flags on each action.
        this.host.checkCardPayment(this.payload, this.inputField, this.source, this.firstText, this.secondText, this.timestamp, this.firstFlag, this.secondFlag);
    }

    @Override // app.ui2.EnterKeyTextWatcher, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Button button = this.submitButton;
        if (button != null) {
            // For example, "12" leaves the button disabled and "123" enables it. Deleting back to
            // two characters disables it again.
            AppUtils.setEnabledIfChanged(button, editable.length() >= 3);
        }
        // The button state is updated before the base watcher handles the change.
        super.afterTextChanged(editable);
    }
}
