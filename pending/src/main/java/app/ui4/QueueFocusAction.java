package app.ui4;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

public final class QueueFocusAction extends b9.case_ implements a9.do_ {
    public final String $initialText;
    public final String $text;
    public final a9.for_ $onSelected;
    public final int $index;
    public final FocusRequester $requester;
    public final MutableState expandedState;

    public QueueFocusAction(String initialText, String text, a9.for_ onSelected, int index, FocusRequester requester, MutableState expandOnFocus) {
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
        if (!f8.aux.o(this.$initialText, this.$text)) {
            this.$onSelected.invoke(this.$index);
        }
        this.$requester.requestFocus();
        this.expandedState.setValue(Boolean.FALSE);
        return p8.Byte.a;
    }
}
