/*
 * Twelve shared function objects, one for each kind from 0 to 11, that each build a regex object
 * or a shared flow when invoked. Kind 1 returns a new MutableSharedFlow, and kind 2 returns a
 * read-only view of the flow held in AppState.charFlowLazy. Kinds 5, 6, 9 and 10 return a new
 * Matcher from a pattern held in DeviceConstants. Kinds 0, 3, 4, 7, 8 and 11 compile a new
 * Pattern. Each invoke builds a new object rather than returning a stored one.
 */
package app.flow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PatternProvider extends Lambda implements Function0 {
    public static final PatternProvider PATTERN_0 = new PatternProvider(0);
    public static final PatternProvider PATTERN_1 = new PatternProvider(1);
    public static final PatternProvider PATTERN_2 = new PatternProvider(2);
    public static final PatternProvider PATTERN_3 = new PatternProvider(3);
    public static final PatternProvider PATTERN_4 = new PatternProvider(4);
    public static final PatternProvider PATTERN_5 = new PatternProvider(5);
    public static final PatternProvider PATTERN_6 = new PatternProvider(6);
    public static final PatternProvider PATTERN_7 = new PatternProvider(7);
    public static final PatternProvider PATTERN_8 = new PatternProvider(8);
    public static final PatternProvider PATTERN_9 = new PatternProvider(9);
    public static final PatternProvider PATTERN_10 = new PatternProvider(10);
    public static final PatternProvider PATTERN_11 = new PatternProvider(11);
    public final int kind;

    public PatternProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    /**
     * Only kinds 5, 6, 9 and 10 reach this method from invoke. Kinds 5 and 6 take their pattern
     * from DeviceConstants.lazyNameMatcher, which is initialised on first getValue. Every other
     * kind takes it from getNumberPattern. Each call returns a new Matcher.
     */
    public final Matcher matcher() {
        switch (kind) {
            case 5:
                return ((Pattern) DeviceConstants.lazyNameMatcher.getValue()).matcher("");
            case 6:
                return ((Pattern) DeviceConstants.lazyNameMatcher.getValue()).matcher("");
            case 9:
                return DeviceConstants.getNumberPattern().matcher("");
            default:
                return DeviceConstants.getNumberPattern().matcher("");
        }
    }

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE and is used only by kinds 0 and 3. Kinds 4, 7 and 8 pass
     * 0, meaning no flags, which matches the one-argument compile used by the default branch.
     */
    public final Pattern pattern() {
        switch (kind) {
            case 0:
                return Pattern.compile("", 2);
            case 3:
                return Pattern.compile("", 2);
            case 4:
                return Pattern.compile("", 0);
            case 7:
                return Pattern.compile("", 0);
            case 8:
                return Pattern.compile("", 0);
            default:
                return Pattern.compile("");
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return pattern();
            case 1:
                // Replay 1 keeps the latest emission for new collectors. With no extra buffer and
                // SUSPEND, the buffer holds one value, so emit suspends while a subscriber has not
                // yet collected it.
                return SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
            case 2:
                {
                    // getValue creates the shared flow on first use; asSharedFlow hides its emit
                    // methods from whoever receives the result.
                    MutableSharedFlow value = (MutableSharedFlow) AppState.charFlowLazy.getValue();
                    return FlowKt.asSharedFlow(value);
                }
            case 3:
                return pattern();
            case 4:
                return pattern();
            case 5:
                return matcher();
            case 6:
                return matcher();
            case 7:
                return pattern();
            case 8:
                return pattern();
            case 9:
                return matcher();
            case 10:
                return matcher();
            default:
                return pattern();
        }
    }
}
