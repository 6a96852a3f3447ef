package app.ad.ui;

import a9.Function1;
import b9.Lambda;

public final class NoOpIntAction extends Lambda implements Function1 {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction(1);

    @Override // a9.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return p8.Unit.INSTANCE;
    }

    public NoOpIntAction(int i) {
        super(i);
    }
}
