package app.ui2;

import android.graphics.Paint;
import android.util.Patterns;
import android.view.View;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The initializers of the lazy fields, one shared instance each; id picks what invoke builds.
 */
public final class LazyFieldIds extends Lambda implements Function0 {
    // The transliterators that LanguageResolver hands out by language. Kazakh keeps Cyrillic,
    // so its mapper changes nothing.
    public static final LazyFieldIds english = new LazyFieldIds(0);
    public static final LazyFieldIds turkish = new LazyFieldIds(1);
    public static final LazyFieldIds kazakh = new LazyFieldIds(2);
    // The patterns that chat messages are linked with.
    public static final LazyFieldIds emailPatternInitializer = new LazyFieldIds(3);
    public static final LazyFieldIds webPatternInitializer = new LazyFieldIds(4);
    public static final LazyFieldIds phonePatternInitializer = new LazyFieldIds(5);
    public static final LazyFieldIds newViewSet = new LazyFieldIds(6);
    public static final LazyFieldIds newPaint = new LazyFieldIds(7);

    public final int id;

    private LazyFieldIds(int id) {
        super(0);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new ButtonBorder();
            case 1:
                return new TurkishLatinTransliterator();
            case 2:
                return new NullStringProvider();
            case 3:
                return Patterns.EMAIL_ADDRESS;
            case 4:
                return Patterns.WEB_URL;
            case 5:
                return Patterns.PHONE;
            case 6:
                return new HashSet<View>();
            default:
                return new Paint();
        }
    }
}
