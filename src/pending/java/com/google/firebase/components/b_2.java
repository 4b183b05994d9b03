/*
 * Component factory that dispatches on the stored int. With 0 it passes the stored object and the
 * container to a static helper of Component. Otherwise it casts the stored object to
 * CrashlyticsRegistrar, so it must hold one or create throws ClassCastException.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class b_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public b_2(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.a(this.b, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.b, componentContainer);
        }
    }
}
