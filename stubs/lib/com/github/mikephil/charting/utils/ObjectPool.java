// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a pool of reusable objects.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Past capacity a recycled object is dropped; MPAndroidChart's pool grows instead.
 */
public class ObjectPool<T extends ObjectPool.Poolable> {
    private final int capacity;
    private final T modelObject;
    private final List<T> objects = new ArrayList<>();

    private ObjectPool(int capacity, T modelObject) {
        this.capacity = capacity;
        this.modelObject = modelObject;
    }

    public static <T extends Poolable> ObjectPool<T> create(int capacity, T modelObject) {
        return new ObjectPool<>(capacity, modelObject);
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objects.isEmpty()) return (T) modelObject.instantiate();
        return objects.remove(objects.size() - 1);
    }

    public synchronized void recycle(T object) {
        if (objects.size() < capacity) objects.add(object);
    }

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }
}
