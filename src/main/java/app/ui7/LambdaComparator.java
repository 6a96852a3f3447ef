/*
 * Adapts a Kotlin two-argument function to a Comparator. Each compare calls the function and
 * converts its result to an int, so the function must return a Number or the cast throws.
 */
package app.ui7;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class LambdaComparator implements Comparator {
    public final Function2 comparison;

    public LambdaComparator(Function2 comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object left, Object right) {
        return ((Number) comparison.invoke(left, right)).intValue();
    }
}
