/*
 * Singleton slot that NetworkAccessChecker fills lazily under a class lock.
 */
package net.dalverix;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public final class SharedPrefHolder {
    public SharedPrefUtil sharedPrefs;
    public static SharedPrefHolder instance;
}
