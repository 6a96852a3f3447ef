package kfs.constraint;

import java.util.concurrent.ConcurrentHashMap;

/** A class-to-class map of a constraint index; kind 0 maps forward, kind 1 in reverse. */
public final class ClassAliasMap extends ConcurrentHashMap {
    public final int kind;

    public ClassAliasMap(int kind) {
        this.kind = kind;
    }
}
