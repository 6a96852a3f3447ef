package app.ui4;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Lazy list builder that adds a single item with the given composable content.
 */
public final class LazyListContent extends b9.case_ implements a9.for_ {
    /** Item composable content. */
    public final a9.new_ content;

    public LazyListContent(a9.new_ content) {
        super(1);
        this.content = content;
    }

    /**
     * Each invocation adds exactly one item to the scope, with content wrapped as kind 0 of
     * LazyItemLambda.
     */
    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        LazyItemLambda itemContent = new LazyItemLambda(this.content, 0);
        LazyListScope.a(scope, new ComposableLambdaImpl(92388721, itemContent, true));
        return p8.Byte.a;
    }
}
