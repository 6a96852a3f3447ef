/*
 * Runs as a coroutine body that clears app storage in a fixed order. First it removes week-old
 * entries of the cache directory, then the whole temp directory, then old files in the ad
 * directory and in the ad_edit folder of the app folder, then stale files of the app folder, and
 * last the entries of the system cache directory. The two excluded names are compared in encoded
 * form, so callers pass raw names and the directory holds encoded ones. Each deletion step catches
 * its own errors, so one failing step does not stop the next, and the run ends by clearing
 * AppState.cleanupRunning.
 */
package app.flow;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * create copies every captured argument into each new instance, so a restarted body sees the same
 * directories, exclusions and context.
 */
public final class CacheCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String excludeFirst;
    public final String excludeSecond;
    public final File cacheDir;
    public final File tempDir;
    public final File adDir;
    public final File appDir;
    public final boolean useInternal;
    public final Context context;

    public CacheCleanup(String excludeFirst, String excludeSecond, File cacheDir, File tempDir, File adDir, File appDir, boolean useInternal, Context context, Continuation continuation) {
        super(2, continuation);
        this.excludeFirst = excludeFirst;
        this.excludeSecond = excludeSecond;
        this.cacheDir = cacheDir;
        this.tempDir = tempDir;
        this.adDir = adDir;
        this.appDir = appDir;
        this.useInternal = useInternal;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheCleanup(excludeFirst, excludeSecond, cacheDir, tempDir, adDir, appDir, useInternal, context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CacheCleanup) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File temp = tempDir;
        File cache = cacheDir;
        // A failure passed in as the resume value is rethrown before any file is touched.
        ResultKt.throwOnFailure(obj);
        // One timestamp serves the whole pass, so every child of the cache directory is judged
        // against the same moment.
        long currentTimeMillis = System.currentTimeMillis();
        String first = excludeFirst;
        String encodedFirst;
        // A null or empty exclusion becomes null, and no file name equals null, so that slot keeps
        // nothing; otherwise the name is compared in its encoded form.
        if (first != null) {
            if (first.length() == 0) {
                encodedFirst = null;
            } else {
                encodedFirst = AppState.encodeBase64Trimmed(first);
            }
        } else {
            encodedFirst = null;
        }
        String second = excludeSecond;
        String encodedSecond;
        if (second != null) {
            if (second.length() == 0) {
                encodedSecond = null;
            } else {
                encodedSecond = AppState.encodeBase64Trimmed(second);
            }
        } else {
            encodedSecond = null;
        }
        try {
            if (cache.exists() && cache.isDirectory()) {
                File[] listFiles = cache.listFiles();
                // listFiles returns null on an I/O error, and the loop is then skipped.
                if (listFiles != null) {
                    for (File child : listFiles) {
                        String name = child.getName();
                        // Keep the two excluded entries and anything modified within the last week.
                        if (!Intrinsics.areEqual(name, encodedFirst) && !Intrinsics.areEqual(name, encodedSecond) && Math.abs(currentTimeMillis - child.lastModified()) >= 604800000) {
                            // Worked example: a child modified 8 days ago gives 691200000 ms, at
                            // least 604800000 (7 days), so it is deleted; the absolute value also
                            // deletes entries stamped more than a week in the future.
                            FilesKt.deleteRecursively(child);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            AppState.reportError(e);
        }
        try {
            // The temp directory itself is removed along with its contents, not just emptied.
            if (temp.exists()) {
                FilesKt.deleteRecursively(temp);
            }
        } catch (Throwable e) {
            AppState.reportError(e);
        }
        AppState.clearOldFiles(adDir);
        File appFolder = appDir;
        // Without an app folder, the ad_edit folder, the stale-file pass and the system cache step
        // are all skipped.
        if (appFolder != null) {
            AppState.clearOldFiles(new File(appFolder, "ad_edit"));
            AppState.deleteStaleFiles(appFolder, false);
        }
        if (appFolder != null) {
            try {
                boolean internal = useInternal;
                Context context = this.context;
                // useInternal selects the app's internal cache directory; otherwise the external
                // one is used, which is null when shared storage is not available.
                File systemCache = internal ? context.getCacheDir() : context.getExternalCacheDir();
                if (systemCache != null) {
                    try {
                        if (systemCache.isDirectory()) {
                            String[] list = systemCache.list();
                            if (list != null) {
                                boolean deletedAny = false;
                                // Deletion stops at the first entry that cannot be fully removed,
                                // leaving that entry and all later ones in place.
                                for (String entry : list) {
                                    File entryFile = new File(systemCache, entry);
                                    boolean deleteSingle = FilesKt.deleteRecursively(entryFile);
                                    if (!deleteSingle) {
                                        break;
                                    }
                                    deletedAny = true;
                                }
                                // The 100 ms pause happens only when at least one entry was
                                // deleted.
                                if (deletedAny) {
                                    SystemClock.sleep(100L);
                                }
                            }
                        } else if (!systemCache.delete()) {
                            systemCache.delete();
                            systemCache.exists();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable e) {
                AppState.reportError(e);
            }
        }
        // The flag is cleared only after every step above has finished.
        AppState.cleanupRunning = false;
        return Unit.INSTANCE;
    }
}
