/*
 * Provider whose result depends only on the kind code fixed at construction: kind 0 yields null,
 * and any other kind yields an empty set from Collections.emptySet.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class for_ implements Provider {
    public final int a;

    public for_(
            int kind) {
        this.a = kind;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.a) {
            case 0:
                return null;
            default:
                return Collections.emptySet();
        }
    }
}
