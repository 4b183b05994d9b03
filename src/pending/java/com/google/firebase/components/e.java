/*
 * Provider whose get dispatches on the stored int. With 0 or 1 it treats the stored object as a
 * ComponentRegistrar for ComponentRuntime or its Builder. Any other value treats it as a String
 * for ComponentDiscovery. A mismatched type fails only when get is called.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class e implements Provider {
    public final int a;
    public final Object b;

    public e(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return ComponentRuntime.b((ComponentRegistrar) this.b);
            case 1:
                return ComponentRuntime.Builder.a((ComponentRegistrar) this.b);
            default:
                return ComponentDiscovery.a((String) this.b);
        }
    }
}
