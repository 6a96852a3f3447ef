/*
 * Invoking this builder with a scope adds exactly one item, with no key and no content type, whose
 * composable is LazyItemLambda wrapped around the stored content.
 */
package app.ui4;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

/**
 * Lazy list builder that adds a single item with the given composable content.
 */
public final class LazyListContent extends Lambda implements Function1 {
    /** Item composable content. */
    public final Function2 content;

    public LazyListContent(Function2 content) {
        super(1);
        this.content = content;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        // LazyItemLambda kind 0, created as a new wrapper on each invocation of the builder.
        LazyItemLambda itemContent = new LazyItemLambda(this.content, 0);
        // Because both the key and the content type are null, the list identifies the item by its
        // position.
        scope.item(null, null, (Function3) new ComposableLambdaImpl(92388721, true, itemContent));
        return Unit.INSTANCE;
    }
}
