/*
 * One lambda class serves as the default factory for the theme's static composition locals. The
 * index fixed at construction chooses what invoke builds, with a fresh object on each call. Index
 * 0 builds AppShapes, 1 builds AppTypography2, 2 builds ThemeDimensions, and any other index
 * builds AppTypography.
 */
package app.theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeObjectFactory extends Lambda implements Function0 {

    public final int index;
    public static final ThemeObjectFactory shapesFactory = new ThemeObjectFactory(0);
    public static final ThemeObjectFactory typography2Factory = new ThemeObjectFactory(1);
    public static final ThemeObjectFactory dimensionsFactory = new ThemeObjectFactory(2);
    public static final ThemeObjectFactory typographyFactory = new ThemeObjectFactory(3);


    public ThemeObjectFactory(int index) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.index = index;
    }



    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return new AppShapes();
            }
            case 1: {
                return new AppTypography2();
            }
            case 2: {
                return new ThemeDimensions();
            }
            default: {
                return new AppTypography();
            }
        }

    }
}
