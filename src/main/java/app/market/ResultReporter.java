/*
 * Turns a finished market detection into either a failure report for a push notification or the
 * delivery of that notification. While holding the pendingMessages lock, it maps the status code
 * to a report reason. Any other status removes the item from the awaiting-market list, tags the
 * notification with the status, enqueues it and refreshes the notification display.
 */
package app.market;

import kotlin.jvm.internal.Ref;

import app.model.PushNotification;

import android.net.Uri;


import java.util.ArrayList;

import push.PushService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class ResultReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PushService this$0;
    public final Ref.IntRef status;
    public final Ref.ObjectRef resultHolder;
    public final PushNotification message;

    public ResultReporter(PushService this$0, Ref.IntRef status, Ref.ObjectRef resultHolder, PushNotification message,
            Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
        this.status = status;
        this.resultHolder = resultHolder;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultReporter(this.this$0, this.status, this.resultHolder, this.message, completion);
    }

    /**
     * Runs the body and returns Unit whatever invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ResultReporter reporter = (ResultReporter) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PushService service = this.this$0;
        int marketStatus = this.status.element;
        String error = (String) this.resultHolder.element;
        PushNotification notification = this.message;
        PushNotification current = PushService.currentMessage;
        ArrayList lock = PushService.pendingMessages;
        synchronized (lock) {
            // A negative status reports error with the recorded text URL-encoded, or
            // detection_timeout when no text was recorded.
            if (marketStatus < 0) {
                service.reportStatus(notification, "error",
                        error != null && error.length() != 0 ? Uri.encode(error) : "detection_timeout");
            } else if (marketStatus == 0) {
                service.reportStatus(notification, "no_app", null);
            } else if (marketStatus == 3) {
                service.reportStatus(notification, "no_activity", null);
            } else if (marketStatus == 2) {
                service.reportStatus(notification, "disabled", null);
            } else {
                long[] awaitingIds = PushService.awaitingMarketIds;
                int index = kotlin.collections.ArraysKt.indexOf(awaitingIds, notification.itemId);
                // Zeroing the slot clears the id while keeping the array length fixed; an id that
                // is not present is left alone.
                if (index >= 0) {
                    awaitingIds[index] = 0L;
                }
                // Stores the status under the market key so it travels with the notification into
                // the queue.
                notification.getExtras().putInt("market", marketStatus);
                service.enqueueMessage(lock, notification, false);
                NotificationHelper.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
