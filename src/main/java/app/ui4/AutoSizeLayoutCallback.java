package app.ui4;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * AutoSizeText's layout callback, under the name AutoSizeText uses: PlayCallback, which takes the
 * same values, sizes the trial font (tempFontSize) between minFontSize and the style's size
 * (fontSizeValue), counts overflows in overflowState, sets readyToDraw once the size is settled and
 * hands each layout on to the caller's onTextLayout.
 */
public final class AutoSizeLayoutCallback extends Lambda implements Function1 {
    public final PlayCallback callback;

    public AutoSizeLayoutCallback(long minFontSize, float fontSizeValue, Function1 onTextLayout, MutableState readyToDraw,
            MutableFloatState tempFontSize, MutableIntState overflowState) {
        super(1);
        this.callback = new PlayCallback(minFontSize, fontSizeValue, onTextLayout, readyToDraw, tempFontSize, overflowState);
    }

    @Override
    public final Object invoke(Object obj) {
        return callback.invoke(obj);
    }
}
