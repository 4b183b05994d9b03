/*
 * Holds the three totals built by QuanetroTracker.computeTotal as immutable values, with equality
 * and hashing over all three.
 */
package com.aldera.lib.tariff.quanetro;

import java.util.concurrent.TimeUnit;

public final class QuanetroTrackerSummary {

    private final long distanceTotal;
    private final long durationTotal;
    private final long idleTotal;

    QuanetroTrackerSummary(long distanceTotal, long durationTotal, long idleTotal) {
        this.distanceTotal = distanceTotal;
        this.durationTotal = durationTotal;
        this.idleTotal = idleTotal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QuanetroTrackerSummary that = (QuanetroTrackerSummary) o;

        return getDistanceTotal() == that.getDistanceTotal() &&
                getDurationTotal() == that.getDurationTotal() &&
                getIdleTotal() == that.getIdleTotal();

    }

    public long getDistanceTotal() {
        return distanceTotal;}

    public long getDurationTotal() {
        return durationTotal;}

    /**
     * The stored duration is taken as seconds. TimeUnit.convert truncates toward zero for coarser
     * units, so 90 seconds in MINUTES gives 1, and it saturates at Long.MAX_VALUE or
     * Long.MIN_VALUE on overflow; the idle variant below works the same way.
     */
    public long getDurationTotal(TimeUnit timeUnit) {
        return timeUnit.convert(getDurationTotal(), TimeUnit.SECONDS);}

    public long getIdleTotal() {
        return idleTotal;}

    public long getIdleTotal(TimeUnit timeUnit) {
        return timeUnit.convert(getIdleTotal(), TimeUnit.SECONDS);}

    @Override
    public int hashCode() {
        // The >>> operator binds tighter than ^, so each long is folded as value ^ (value >>> 32),
        // mixing its high and low 32 bits before the results are combined with 31.
        int result = (int) (getDistanceTotal() ^ getDistanceTotal() >>> 32);
        result = 31 * result + (int) (getDurationTotal() ^ getDurationTotal() >>> 32);
        result = 31 * result + (int) (getIdleTotal() ^ getIdleTotal() >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "QuanetroTrackerSummary{" +
                "distanceTotal=" + distanceTotal +
                ", durationTotal=" + durationTotal +
                ", idleTotal=" + idleTotal +
                '}';
    }
}
