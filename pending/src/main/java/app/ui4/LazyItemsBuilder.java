package app.ui4;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LazyItemsBuilder extends b9.case_ implements a9.for_ {
    public final a9.new_ content;

    public LazyItemsBuilder(a9.new_ content) {
        super(1);
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        // A new LazyItemsLambda in mode 1 is built on every call, but the same key, 1015633490, is
        // passed each time.
        LazyItemsLambda lazyItemsLambda = new LazyItemsLambda(this.content, 1);
        LazyListScope.a((LazyListScope) obj, new ComposableLambdaImpl(1015633490, lazyItemsLambda, true));
        return p8.Byte.a;
    }
}
