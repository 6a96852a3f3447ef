/*
 * Adapts a three-argument callback to two arguments by prepending a fixed key. invoke casts both
 * arguments to String and calls callback with the key followed by the two strings. Both classId
 * branches do the same.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class KeyedCallback extends Lambda implements Function2 {
    public final int classId;
    public final Function3 callback;
    public final String key;

    public KeyedCallback(Function3 callback, String key, int classId) {
        super(2);
        this.classId = classId;
        this.callback = callback;
        this.key = key;
    }

    @Override // a9.Function2
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Arguments that are not Strings throw ClassCastException, while nulls pass the
                // cast and reach callback unchanged.
                String str = (String) obj2;
                this.callback.invoke(this.key, (String) obj, str);
                return unit2;
            default:
                String str2 = (String) obj2;
                this.callback.invoke(this.key, (String) obj, str2);
                return unit2;
        }
    }
}
