/*
 * Component factory whose create method dispatches on the stored int. With 0 it calls one static
 * helper of Component and with any other value another one, each given the stored object and the
 * container.
 */
package com.google.firebase.components;

public final class a implements ComponentFactory {
    public final int a;
    public final Object b;

    public a(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.c(this.b, componentContainer);
            default:
                return Component.b(this.b, componentContainer);
        }
    }
}
