/*
 * Immutable holder that pairs one StemResult with one StemInfo in public final fields.
 */
package app.pair;

import app.codec.StemInfo;
import app.codec.StemResult;

public final class Pair2 {
    public final StemResult first;
    public final StemInfo second;

    public Pair2(StemResult val1, StemInfo val2) {
        this.first = val1;
        this.second = val2;
    }
}
