/*
 * A Function1 that receives a LazyListScope and adds exactly one item with no key and no content
 * type. The item's content is a tracked ComposableLambdaImpl with a fixed key, wrapping a
 * LazyItemLambda built from the captured content and 1.
 */
package app.ui4;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

public final class LazyItemsBuilder extends Lambda implements Function1 {
    public final Function2 content;

    public LazyItemsBuilder(Function2 content) {
        super(1);
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyItemLambda lazyItemsLambda = new LazyItemLambda(this.content, 1);
        ((LazyListScope) obj).item(null, null, (Function3) new ComposableLambdaImpl(1015633490, true, lazyItemsLambda));
        return Unit.INSTANCE;
    }
}
