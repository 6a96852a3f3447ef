package app.ui;

import activities.BaseActivity;

/**
 * Base of the screens that pay for orders: the main screen, the order history and the shared
 * account.
 */
public abstract class PaymentBaseActivity extends BaseActivity {
}
