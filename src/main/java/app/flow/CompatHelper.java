/*
 * Static wrappers that each forward to one platform or AndroidX call with some arguments fixed.
 * Two variants save a CoordinatorLayout's styleable attribute data, one fixing the default style
 * resource to 0 and the other fixing the default style attribute to 0. Three pick per-technology
 * cell signal lists out of a SignalStrength. Two set or clear the notification delegate, and one
 * binds a service through an executor.
 */
package app.flow;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class CompatHelper {
    public static void saveStyleableDefault(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static List getWcdmaSignalStrengths(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }

    public static List getLteSignalStrengths(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static void setNotificationDelegateGms(NotificationManager manager) {
        // Hands notification posting to a fixed delegate package name; clearNotificationDelegate
        // undoes this by passing null.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Unlike saveStyleableDefault, this passes 0 as the default style attribute and the caller's
     * value as the default style resource.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, defStyleRes);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // The platform overload takes flags before the executor and connection, so the arguments
        // are reordered here. The result is bindService's own.
        return context.bindService(intent, flags, executor, connection);
    }

    public static List getCdmaSignalStrengths(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
