/*
 * Runnable that carries one of three queued actions, chosen by a kind code: set a provider on an
 * optional provider, add a provider to a lazy set, or hand an event to the handler stored as a map
 * entry's key. The constructor stores the code and two operands, and run casts them to the types
 * that code expects.
 */
package com.google.firebase.components;

import app.ui.GeneralHelpers;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class do_ implements Runnable {
    public final int a_4;
    public final Object c;
    public final Object b;

    public do_(
            int kind,
            Object first,
            Object second) {
        this.a_4 = kind;
        this.c = first;
        this.b = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_4) {
            case 0:
                ((OptionalProvider) this.c).set((Provider) this.b);
                return;
            case 1:
                ((LazySet) this.c).add((Provider) this.b);
                return;
            // Any code other than 0 or 1 takes this event path.
            default:
                Map.Entry entry = (Map.Entry) this.c;
                // The entry's handler gets the event b.
                GeneralHelpers.checkNullObject(this.b);
                ((EventHandler) entry.getKey()).handle((Event) this.b);
                return;
        }
    }
}
