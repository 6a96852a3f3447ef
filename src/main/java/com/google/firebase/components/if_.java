/*
 * Serves two stateless roles: a deferred handler that ignores the provider it receives, and a
 * registrar processor that returns whatever the registrar's getComponents gives, without filtering
 * or changing it.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class if_ implements Deferred.DeferredHandler, ComponentRegistrarProcessor {
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(
            Provider provider) {
        // Nothing waits for the provider.
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(
            ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
