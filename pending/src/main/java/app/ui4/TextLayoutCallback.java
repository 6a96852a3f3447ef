package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;

public final class TextLayoutCallback extends b9.case_ implements a9.for_ {

    public TextLayoutCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResult p1 = (TextLayoutResult) obj;
        return p8.Byte.a;
    }

    // Shared instance that ignores the layout result
    public static final TextLayoutCallback DEFAULT = new TextLayoutCallback(1);
}
