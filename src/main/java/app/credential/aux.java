package app.credential;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality (Intrinsics.areEqual), under the shrunk name that the list adapters call. */
public final class aux {
    private aux() {
    }

    public static boolean o(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
