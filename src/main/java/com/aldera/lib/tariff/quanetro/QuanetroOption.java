/*
 * Immutable, package-private serializable holder of an id, a name and a Value. Only name and value
 * have getters. Serialization fails with NotSerializableException unless a non-null Value is
 * itself serializable.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Value;

import java.io.Serializable;

final class QuanetroOption implements Serializable {

    private final long id;
    private final String name;
    private final Value value;

    QuanetroOption(long id, String name, Value value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Value getValue() {
        return value;
    }
}
