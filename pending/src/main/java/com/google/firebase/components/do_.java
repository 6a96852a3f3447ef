package com.google.firebase.components;

import app.ui.GeneralHelpers;

import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * One Runnable covers three tasks, chosen by kind. The real types of c and b depend on kind.
 */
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
        // A kind that does not match its field types fails with ClassCastException only when run,
        // not when constructed.
        switch (this.a_4) {
            case 0:
                ComponentRuntime.c((OptionalProvider) this.c, (Provider) this.b);
                return;
            case 1:
                ComponentRuntime.b((LazySet) this.c, (Provider) this.b);
                return;
            default:
                Map.Entry entry = (Map.Entry) this.c;
                // b is checked here but never passed on; only the entry reaches EventBus.a.
                GeneralHelpers.checkNullObject(this.b);
                EventBus.a(entry);
                return;
        }
    }
}
