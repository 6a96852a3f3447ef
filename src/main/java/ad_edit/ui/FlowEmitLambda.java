/*
 * A two-argument function with two unrelated jobs picked by kind. Kind 0 reacts to an edit of a
 * numeric field: it reformats the text with AdEditFormModel.formatNumber, moves a collapsed caret
 * to fit the new text and writes text and selection into the model. Any other kind is one step of
 * a fold over a CoroutineContext, with source a SafeCollector. Each element that matches the
 * collector's own context adds one to the running count, and a mismatching non-Job element yields
 * Integer.MIN_VALUE. A Job must be the collector's job or reach it through ScopeCoroutine parents,
 * else an IllegalStateException is thrown.
 */
package ad_edit.ui;

import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;

import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobSupport;
import app.jvm.TextRangeJvm;

public final class FlowEmitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Object source;
    public final int kind;

    /**
     * Arity 2 for both kinds; source is the form model for kind 0 and the SafeCollector for the
     * other kinds.
     */
    public FlowEmitLambda(Object source, int kind) {
        super(2);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (kind) {
            case 0: {
                final var plain = (String) obj1;
                final var sel = (TextRange) obj2;

                // The form model is read from source; a source of any other type makes this cast
                // fail.
                final var state = (AdEditFormModel) source;

                final var formatted = AdEditFormModel.formatNumber(plain);
                var newSel = TextRangeJvm.unbox_impl(sel);

                // Only a collapsed selection, a caret, is moved; a selected range keeps its
                // original packed value.
                if (TextRangeJvm.getLength_impl(newSel) == 0) {
                    // A Compose TextRange packs its start in the upper 32 bits, so shifting right
                    // by 32 gives the caret position.
                    final var at = (int) (newSel >> 32);
                    final var formattedLength = formatted.length();
                    // Moves the caret by the number of characters formatting added (or back by
                    // those it removed), then clamps it to zero and the formatted length.
                    final var insCount = formattedLength + at - plain.length();
                    final var posInLength = Math.min(formattedLength, insCount);
                    final var i = Math.max(0, posInLength);
                    // Example: plain length 4, formatted length 5, caret at 4 gives 5 + 4 - 4 = 5;
                    // if formatted.charAt(4) is a digit the caret stays at 5, otherwise it steps
                    // back to 4, so it never sits just after a non-digit separator.
                    final var cursor = i - (i == 0 || StringsKt.contains("0123456789", formatted.charAt(i - 1), false) ? 0 : 1);
                    newSel = TextRangeKt.TextRange(cursor, cursor);
                }

                final var newSelection = TextRangeJvm.box_impl(newSel);

                // Writes the formatted text and the new selection into the model together and sets
                // one flag to false; every null argument leaves that field alone.
                AdEditFormModel.copy(state, null, null, null, formatted,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        newSelection, null, null, Boolean.FALSE, null, -9, 91);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                // counts context elements; the job must be the collector's own or reached through scope coroutines
                final var index = ((Number) obj1).intValue();
                final var element = (CoroutineContext.Element) obj2;
                var expectedElement = element.getKey();
                final var primarySource = ((kotlinx.coroutines.flow.internal.SafeCollector) source).collectContext;
                // Looks up the element with the same key in the collector's own context; null if
                // the collector has none.
                final var contextElement = primarySource.get(expectedElement);
                // Non-Job elements must be the identical object, not just equal, or the fold step
                // reports a mismatch.
                if (expectedElement != Job.Key) {
                    if (element != contextElement)
                        return Integer.MIN_VALUE;
                }
                else {
                    final var parent = (Job) contextElement;
                    var ancestor = (Job) element;
                    // Climbs from the emitting job through parent handles while each step is a
                    // ScopeCoroutine, stopping at the collector's job, at null, or at the first
                    // job of any other type.
                    while (true) {
                        if (ancestor == null) {
                            ancestor = null;
                            break;
                        }
                        if (ancestor == parent) {
                            break;
                        }
                        if (!(ancestor instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            break;
                        }
                        final var source = (JobSupport) ancestor;
                        final var state = source.getParentHandle$kotlinx_coroutines_core();
                        Job parentCell = null;
                        if (state != null) {
                            parentCell = state.getParent();
                        }
                        ancestor = parentCell;
                    }


                    // A walk that did not end at the collector's job means the emission came from
                    // a different coroutine.
                    if (ancestor != parent) {
                        // Then fail with error
                        throw new IllegalStateException(("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                            "\t\tChild of " + ancestor + ", expected child of " + parent + ".\n" +
                                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }

                    // A Job counts toward the total only when the collector's context has one;
                    // when both are absent the count passes through unchanged.
                    if (parent != null)
                        return index + 1;
                    else
                        return index;
                }

                // A non-Job element identical to the collector's adds one.
                return index + 1;
            }
        }
    }
}
