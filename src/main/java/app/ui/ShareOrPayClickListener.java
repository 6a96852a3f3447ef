/*
 * Dialog click handler with two uses picked by mode. In mode 0 the pressed row of a
 * ShareTargetAdapter decides how a share message is sent. Its resId selects the intent shape, and
 * its packageName either pins the target app or, when empty, wraps the intent in a chooser titled
 * by data. Any other mode records the next auto-payment time in a static field and in shared
 * preferences, then toggles auto-payment on the PaymentMethodsActivity.
 */
package app.ui;

import activities.BaseActivity;
import activities.PaymentMethodsActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.BaseAdapter;

import app.flow.AppState;
import app.flow.DrawableEntry;
import app.resources2.StringResources;

import kotlin.jvm.internal.Ref;

import java.io.Serializable;

public final class ShareOrPayClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final BaseAdapter adapter;
    public final long time;
    public final Serializable data;

    public ShareOrPayClickListener(BaseActivity activity, BaseAdapter adapter, long time, Serializable data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adapter = adapter;
        this.time = time;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        long timeMillis = this.time;
        BaseAdapter baseAdapter = this.adapter;
        BaseActivity baseActivity = this.activity;
        Object data = this.data;

        switch (this.mode) {
            case 0:
                ShareTargetAdapter adapter = (ShareTargetAdapter) baseAdapter;
                String chooserTitle = (String) data;
                // An out-of-range button, a null item or any throwable while building or starting
                // the intent falls through to scheduleRefresh. Only a successful startActivity
                // returns early.
                if (whichButton >= 0 && whichButton < adapter.getCount()) {
                    DrawableEntry entry = (DrawableEntry) adapter.getItem(whichButton);
                    if (entry != null) {
                        try {
                            Resources resources = baseActivity.getResources();
                            Intent intent;
                            int shareType = entry.resId;

                            // resId 1 builds the general share intent with a subject, 2 a
                            // plain-text SEND with its own text, and 3 an SMS SENDTO carrying
                            // sms_body. Every other value builds a plain-text SEND with the
                            // general share text.
                            if (shareType == 1) {

                                intent = ViewUtils.createShareIntent(ViewUtils.getShareText(resources, timeMillis));
                                String sharerStringName = resources.getString(StringResources.share_app_name);
                                String subject = resources.getString(StringResources.ShareSubject, sharerStringName);
                                // Only resId 1 gets a subject, built by inserting the
                                // share_app_name string into ShareSubject.
                                intent.putExtra("android.intent.extra.SUBJECT", subject);
                            } else if (shareType == 2) {
                                String message = ViewUtils.getTwitterShareText(resources, timeMillis);
                                intent = new Intent("android.intent.action.SEND");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setType("text/plain");

                                intent.putExtra("android.intent.extra.TEXT", message);
                            } else if (shareType != 3) {
                                String message = ViewUtils.getShareText(resources, timeMillis);
                                intent = new Intent("android.intent.action.SEND");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setType("text/plain");

                                intent.putExtra("android.intent.extra.TEXT", message);
                            } else {
                                String message = ViewUtils.getSmsShareText(resources, timeMillis);
                                intent = new Intent("android.intent.action.SENDTO");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setData(Uri.parse("sms:"));

                                intent.putExtra("sms_body", message);
                            }

                            String targetPackage = entry.packageName;
                            // If createChooser throws, the error is logged and the unwrapped
                            // intent is started instead.
                            if (targetPackage.length() == 0) {
                                try {
                                    intent = Intent.createChooser(intent, chooserTitle);
                                } catch (Throwable th) {
                                    AppState.logError(th);
                                }
                            } else {
                                intent.setPackage(targetPackage);
                            }
                            baseActivity.startActivity(intent);
                            return;
                        } catch (Throwable th2) {
                            AppState.logError(th2);
                        }
                    }
                }
                baseActivity.scheduleRefresh();
                return;
            default:
                PaymentMethodsActivity paymentActivity = (PaymentMethodsActivity) baseActivity;
                PaymentMethodsAdapter paymentAdapter = (PaymentMethodsAdapter) baseAdapter;
                Ref.LongRef autoPaymentInfo = (Ref.LongRef) data;
                int counter = PaymentMethodsActivity.cardRequestId;
                long nextAutoPaymentTime;
                // Any element above Long.MIN_VALUE pushes the next auto-payment to Long.MAX_VALUE.
                // Only Long.MIN_VALUE schedules it one day (86400000 ms) after time; for example,
                // time 5000 gives 86405000.
                if (autoPaymentInfo.element > java.lang.Long.MIN_VALUE) {
                    nextAutoPaymentTime = java.lang.Long.MAX_VALUE;
                } else {
                    nextAutoPaymentTime = 86400000L + timeMillis;
                }
                // The value goes both to the static field and to the next_auto_pay preference, and
                // apply writes the preference in the background.
                PaymentMethodsActivity.lastUpdateTime = nextAutoPaymentTime;
                SharedPreferences prefs = (SharedPreferences) paymentActivity.retryListener.getValue();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("next_auto_pay", nextAutoPaymentTime);
                editor.apply();
                paymentActivity.toggleAutoPayment(paymentAdapter);
                return;
        }
    }
}
