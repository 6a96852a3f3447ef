/*
 * Counts the consumed values that its predicate accepts. The constructor sets that predicate to
 * BasicPredicates.ALWAYS_TRUE, and count only ever grows.
 */
package text;

import predicate.BasicPredicates;
import util.predicate.SerializablePredicate;
import sinks.ValueSink;

public final class CountingFilter implements ValueSink {
    public int count;
    public final SerializablePredicate filter;

    public CountingFilter() {
        filter = BasicPredicates.ALWAYS_TRUE;
    }

    @Override
    public final void consume(Object obj) {
        if (filter.accept(obj)) {
            int count = this.count + 1;
            this.count = count;
        }
    }
}
