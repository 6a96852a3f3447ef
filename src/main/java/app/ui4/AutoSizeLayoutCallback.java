package app.ui4;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;

import app.jvm.TextUnitJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * AutoSizeText's layout callback: it sizes the trial font (tempFontSize) to the largest that fits.
 * Until the text first overflows, the size doubles up to the style's size (fontSizeValue); each
 * overflow counts in overflowState and takes a tenth off, down to minFontSize. A layout that fits
 * after an overflow, or at full size, or any layout at minFontSize, is final: readyToDraw is set
 * and the caller's onTextLayout gets it.
 */
public final class AutoSizeLayoutCallback extends Lambda implements Function1 {
    public final long minFontSize;
    public final float fontSizeValue;
    public final Function1 onTextLayout;
    public final MutableState readyToDraw;
    public final MutableFloatState tempFontSize;
    public final MutableIntState overflowState;

    public AutoSizeLayoutCallback(long minFontSize, float fontSizeValue, Function1 onTextLayout, MutableState readyToDraw,
            MutableFloatState tempFontSize, MutableIntState overflowState) {
        super(1);
        this.minFontSize = minFontSize;
        this.fontSizeValue = fontSizeValue;
        this.onTextLayout = onTextLayout;
        this.readyToDraw = readyToDraw;
        this.tempFontSize = tempFontSize;
        this.overflowState = overflowState;
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResult result = (TextLayoutResult) obj;
        float size = tempFontSize.getFloatValue();
        float min = TextUnitJvm.getValue_impl(minFontSize);
        if (result.getHasVisualOverflow() && size > min) {
            overflowState.setIntValue(overflowState.getIntValue() + 1);
            tempFontSize.setFloatValue(Math.max(min, size * 0.9f));
        } else if (!result.getHasVisualOverflow() && overflowState.getIntValue() == 0 && size < fontSizeValue) {
            tempFontSize.setFloatValue(Math.min(fontSizeValue, Math.max(size * 2.0f, 1.0f)));
        } else {
            readyToDraw.setValue(Boolean.TRUE);
            onTextLayout.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
