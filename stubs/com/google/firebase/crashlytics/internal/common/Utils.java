package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Stand-in for Crashlytics' task helpers (firebase-crashlytics is not served).
 */
public final class Utils {
    private Utils() {
    }

    /** A task being waited for finished: the waiter goes on. */
    public static Object c(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }

    /** Runs the callable's task and hands its outcome to source, on executor. */
    public static void e(Callable callable, Executor executor, TaskCompletionSource source) {
        try {
            ((Task) callable.call()).addOnCompleteListener(executor, task -> {
                if (task.isSuccessful()) {
                    source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    source.trySetException(task.getException());
                }
            });
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
