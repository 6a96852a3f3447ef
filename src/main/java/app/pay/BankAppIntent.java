package app.pay;

import android.content.Intent;

/** The launch intent of the bank's app, built once and kept while it starts the app. */
public final class BankAppIntent {
    public static Intent cachedIntent;
}
