/*
 * Singleton track input with the "empty" hint that reports itself as empty. readResolve swaps any
 * deserialized copy for the shared instance, so identity comparisons still hold.
 */
package com.aldera.lib.tariff;

public class EmptyInput extends AbstractTrackInput {
    private static final EmptyInput instance = new EmptyInput();

    private EmptyInput() {
        super(AbstractTrackInput.emptyHintString);
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    protected Object readResolve() {
        return getInstance();
    }
}
