/*
 * Estimates an iterable's size, giving the exact count for collections and a default of 10
 * otherwise.
 */
package text2;

import java.util.Collection;

import common.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class Iterables extends DialogHelper {
    public static int size2(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        int n;
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            n = collection.size();
        } else {
            // This path never iterates, so the input is not consumed.
            n = 10;
        }
        return n;
    }
}
