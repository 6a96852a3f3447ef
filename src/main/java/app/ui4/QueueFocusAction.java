/*
 * Click action for one list entry. It reports the entry's index to $onSelected unless the entry
 * text equals $initialText, then requests focus on $requester and sets expandedState to false.
 * ItemListContent creates it with its label as $initialText.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueueFocusAction extends Lambda implements Function0 {
    public final String $initialText;
    public final String $text;
    public final Function1 $onSelected;
    public final int $index;
    public final FocusRequester $requester;
    public final MutableState expandedState;

    public QueueFocusAction(String initialText, String text, Function1 onSelected, int index, FocusRequester requester, MutableState expandOnFocus) {
        super(0);
        this.$initialText = initialText;
        this.$text = text;
        this.$onSelected = onSelected;
        this.$index = index;
        this.$requester = requester;
        this.expandedState = expandOnFocus;
    }

    @Override
    public final Object invoke() {
        // Picking the entry whose text already equals the initial text skips the callback, but
        // focus is still requested and the state is still collapsed.
        if (!Intrinsics.areEqual(this.$initialText, this.$text)) {
            this.$onSelected.invoke(this.$index);
        }
        this.$requester.requestFocus();
        // Collapsing happens last, after the callback and the focus request have run.
        this.expandedState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
