/*
 * Holds one shared EventBody and Context that the non-fatal crash report path fills and reads.
 */
package app.crash2;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.EventBody;

public final class CrashContext {
    public static final CrashContext INSTANCE = new CrashContext();
    public EventBody eventBody;
    public Context context;
}
