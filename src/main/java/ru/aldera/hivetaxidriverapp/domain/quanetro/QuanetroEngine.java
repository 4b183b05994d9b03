/*
 * Abstract contract for a fare engine: settings are applied, a trip is started from the stored
 * state to yield a session, elapsed time is fed in, and the engine can be toggled active and
 * stopped.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import app.domain.store.QuanetroState;

public abstract class QuanetroEngine {
    String name;

    public QuanetroEngine() {
    }

    public abstract void applySettings(QuanetroSettings settings);

    public abstract int getState();

    public abstract QuanetroSession2 startTrip(QuanetroState state);

    public abstract void updateWithTime(QuanetroSettings settings, long dtMillis);

    public abstract void setActive(boolean active);

    public abstract void stop();
}
