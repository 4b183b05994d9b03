/*
 * Holds a fare session's runtime state: a list of per-id TariffSegment entries, the current and
 * pending tariff checks, and a tariff state machine. getTotalTime adds segment durations to idle
 * minutes from the tariff check. calculateFare takes the state machine total and, for tariff type
 * 3 with a complete check, raises it to at least the check total plus the idle unit cost.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.QuanetroFsmState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import app.domain.store.QuanetroState;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;

public final class QuanetroSession2 {
    public QuanetroSession fare;
    public WS_TariffCheck tariffCheck = null;
    /**
     * At most one segment per id when added through getOrCreateSegment, kept in insertion order.
     */
    private final ArrayList<TariffSegment> segments = new ArrayList<>();
    /**
     * transient, so Gson skips it when serializing the session; it must be set before
     * calculateFare runs its type 3 branch.
     */
    public transient QuanetroFsmState fsmState;
    public boolean wasRunning = false;
    public long elapsedMillis = 0L;
    public int mode = 0;

    /**
     * Linear search by id; returns null when no segment matches.
     */
    final TariffSegment findSegment(long id) {
        Iterator iterator = this.segments.iterator();

        TariffSegment segment;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            segment = (TariffSegment) iterator.next();
        } while (segment.id != id);

        return segment;
    }

    /**
     * Same search as findSegment, but on a miss appends a new segment with zero rate, time and
     * duration and returns it.
     */
    final TariffSegment getOrCreateSegment(long id) {
        Iterator iterator = this.segments.iterator();

        TariffSegment segment;
        do {
            if (!iterator.hasNext()) {
                segment = new TariffSegment();
                segment.id = id;
                segment.rate = 0.0F;
                segment.lastUpdate = 0L;
                segment.duration = 0L;
                this.segments.add(segment);
                return segment;
            }

            segment = (TariffSegment) iterator.next();
        } while (segment.id != id);

        return segment;
    }

    /**
     * Example: segments of 60000 and 30000 ms plus 1.5 idle units give 90000 + 90000 = 180000 ms.
     */
    public final long getTotalTime() {
        float idle = 0.0F;
        if (this.tariffCheck != null) {
            idle = this.tariffCheck.getItemUnits(21);
        }

        long msk = this.sumSegmentDuration();
        // idle units are minutes
        long half = (long) (idle * 60000.0F);
        return msk + half;
    }

    /**
     * Plain sum of every segment's duration; 0 when the list is empty.
     */
    public final long sumSegmentDuration() {
        long ms = 0L;

        TariffSegment segment;
        for (Iterator iterator = this.segments.iterator(); iterator.hasNext(); ms += segment.duration) {
            segment = (TariffSegment) iterator.next();
        }

        return ms;
    }

    public final BigDecimal calculateFare(QuanetroState state) {
        WS_TariffCheck tCheck;
        // Once the state is marked sent, the pending check from the state is used in place of this
        // session's own check.
        if (state.sent) {
            tCheck = state.nextTariffCheck;
        } else {
            tCheck = this.tariffCheck;
        }

        // The base amount comes from the holder's state machine, or 0 when there is no holder;
        // fare itself must be non-null.
        BigDecimal calculatedFare = this.fare.holder != null ? this.fare.holder.fsmState.getTotalAmount() : new BigDecimal(0);
        if (state.currentTariff.getTypeId() == 3 && tCheck != null && tCheck.isComplete()) {
            BigDecimal result = BigDecimal.ZERO;

            // Only the first TRAVEL_IDLE_UNIT_COST item counts; without one the added cost stays
            // 0.
            for (ExplanationItem item : fsmState.getExplanations()) {
                if (item.getType().equals(ItemType.TRAVEL_IDLE_UNIT_COST)) {
                    result = item.getAmount();
                    break;
                }
            }

            // Example: base 120, check total 100, idle cost 30 gives max(120, 130) = 130; the
            // float goes through String.valueOf, so the result reads "130.0".
            String valStr = String.valueOf(Math.max(calculatedFare.floatValue(), tCheck.total + result.floatValue()));
            calculatedFare = new BigDecimal(valStr);
        }

        return calculatedFare;
    }
}
