package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * State update that puts text into the add-city field (CitiesState.addCityText): what the user
 * typed there, or a speech result while the sheet shows. kind is the variant the callers give;
 * 1 is the only one.
 */
public final class TextAction extends Lambda implements Function1 {
    public final String text;
    public final int kind;

    public TextAction(String text, int kind) {
        super(1);
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return CitiesState.copy((CitiesState) obj, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, this.text, false, false, false, null, 260046847);
    }
}
