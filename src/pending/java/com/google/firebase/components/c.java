/*
 * Runnable that picks one of three static calls by the stored int. With 0 or 1 it casts the two
 * stored objects to OptionalProvider or LazySet plus a Provider and hands them to
 * ComponentRuntime. Any other value casts them to a Map.Entry and an Event for EventBus. A type
 * mismatch surfaces as ClassCastException when run, not when built.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class c implements Runnable {
    public final int b;
    public final Object f;
    public final Object e;

    public c(Object o, Object o1, int i) {
        this.b = i;
        this.f = o;
        this.e = o1;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ComponentRuntime.d((OptionalProvider) this.f, (Provider) this.e);
                return;
            case 1:
                ComponentRuntime.c((LazySet) this.f, (Provider) this.e);
                return;
            default:
                EventBus.a((Map.Entry) this.f, (Event) this.e);
                return;
        }
    }
}
