package app.ui2;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import common.CharMapper;

/** common.CharMapper's span of a Typeface object, under the name that TextStyles calls it by. */
public final class TypefaceSpans {
    private TypefaceSpans() {
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return CharMapper.Companion.createTypefaceSpan(typeface);
    }
}
