/*
 * Snapshot of a running fare calculation. The first constructor builds the tariff calculator and
 * its initial FSM state from the stored trip state. The second derives a new snapshot from a
 * previous one plus a time and distance increment, choosing movement or idle tracking by
 * direction. Each snapshot keeps its calculator in a transient holder, so Java serialization
 * preserves only startTime and the totals. Deriving a snapshot also mutates the caller's
 * TariffSegment and QuanetroSettings in place.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import app.domain.store.QuanetroState;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.MobileQuanetroInitializer;

import java.io.Serializable;
import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.VariableAmount;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

public final class QuanetroSession implements Serializable {

    /**
     * Excluded from serialization, so a deserialized session has no holder and needs one before it
     * is advanced.
     */
    transient QuanetroHolder holder;
    long startTime;
    /**
     * Cumulative milliseconds and meters; each derived snapshot adds its increment to the previous
     * totals.
     */
    public long  totalTime     = 0L;
    public float totalDistance = 0f;

    /**
     * Uses nextTariffCheck when newTariff.isContr is set and tariffCheck otherwise. It also writes
     * initialGeolocationId into the passed tariff DTO, which changes the caller's object.
     */
    QuanetroSession(QuanetroState state, WS_TariffDTO newTariff, long initialGeolocationId) {
        WS_TariffCheck oldCheck = state.tariffCheck;
        WS_TariffCheck newCheck = state.nextTariffCheck;
        WS_TariffCheck tariffCheck = newTariff.isContr ? newCheck : oldCheck;
        newTariff.geolocationId = initialGeolocationId;

        // The third argument is true only when the trip has more than one point.
        final Tuple<Quanetro, QuanetroFsmStateBuilder> tuple =
                MobileQuanetroInitializer.getInitializer(newTariff, tariffCheck, state.points.size() > 1)
                .initialize();

        final Quanetro quanetro = tuple.one;
        final QuanetroFsmStateBuilder builder =
                tuple.two.setUpInitialGeolocation(initialGeolocationId);

        ModifierValue modifier = state.getModifier();
        // The modifier applies only when state.tariffCheck (not the check chosen above) has no
        // item with code 20. Type "add" selects a fixed modifier, and any other type selects a
        // multiplied one.
        if (modifier!= null &&
            state.tariffCheck.findItem(20) == null
            ) {
            if ("add".equals(modifier.type)) {
                builder.setUpModifierFixed(modifier.value);
            } else {
                builder.setUpModifierMultiplied(modifier.value);
            }
        }

        // When there is no fixed loyalty discount, zero is passed to the builder.
        final BigDecimal fixedDiscount = state.loyalty != null && state.loyalty.discount != null && "fixed".equals(state.loyalty.discount.type)
                                         ? state.loyalty.discount.value : BigDecimal.ZERO;
        if (fixedDiscount != null) {
            builder.setUpDiscountFixed(fixedDiscount);

        }

        // The fraction is converted into the share left to pay; for example, a value of 0.15
        // becomes 100 - 15 = 85. Without a percent discount, zero is passed.
        final BigDecimal percentDiscount = state.loyalty != null && state.loyalty.discount != null && "percent".equals(state.loyalty.discount.type)
                                            ? BigDecimal.valueOf(100.0F - state.loyalty.discount.value.floatValue()*100.0F)
                                               : BigDecimal.ZERO;
        if (percentDiscount != null) {
            builder.setUpDiscountPercent(percentDiscount);
        }


        if (state.routeId != null) {
            builder.setUpTimeInclusionModifier(state.routeId);
        }

        if (state.includedDistance != null) {
            builder.setUpDistanceInclusionModifier(state.includedDistance);
        }

        // Applies the loyalty discount again with the raw value, after the derived values above.
        // For percent, this passes the unconverted fraction (0.15 in the example).
        if (state.loyalty != null && state.loyalty.discount != null) {

            final String discountType = state.loyalty.discount.type;
            final BigDecimal discountValue = state.loyalty.discount.value;

            if ("fixed".equals(discountType)) {
                builder.setUpDiscountFixed(discountValue);
            } else if ("percent".equals(discountType)) {
                builder.setUpDiscountPercent(discountValue);
            }
        }

        holder = new QuanetroHolder(quanetro, builder.build());
        // startTime comes from the stored trip state and is copied unchanged into every derived
        // snapshot.
        startTime = state.startMillis;
    }

    /**
     * Direction 0 tracks movement, 1 tracks idle time, and any other value leaves holder null.
     * When debugSrcHolder is given, it is reused as is instead of advancing the calculator.
     */
    QuanetroSession(
            QuanetroSession session,
            long timeAdded,             // in millis
            float distanceAdded,        // in meters
            QuanetroSettings settings,
            int direction,
            TariffSegment segment,
            QuanetroHolder debugSrcHolder,
            boolean debugStraightTariffTill20, QuanetroTracker2 debugTracker) {
        this.startTime = session.startTime;
        // zero elapsed time is counted as 1 ms
        if (timeAdded == 0) {
            timeAdded = 1;
        }
        this.totalTime = session.totalTime + timeAdded;
        this.totalDistance = session.totalDistance + distanceAdded;

        // For example, 50 m over 5000 ms gives 50 * 1000 / 5000 * 3.6 = 36 km/h. The 1 ms
        // substitution above keeps this from dividing by zero.
        float moveSpeed = distanceAdded * 1000.f / timeAdded * 3.6f; // km/h
        float trackDistance;
        long trackTime;

        // A non-zero roundingStep counts both distance and time. Otherwise, when freeWaitingTime
        // is not -1 and the speed exceeds it, only distance counts; in every other case only time
        // counts. With freeWaitingTime 20 and the 36 km/h above, trackTime becomes 0.
        if (settings.roundingStep != 0) {
            trackDistance = distanceAdded;
            trackTime = timeAdded;
        } else if (settings.freeWaitingTime != -1 && moveSpeed > settings.freeWaitingTime) {
            trackDistance = distanceAdded;
            trackTime = 0;
        } else  {
            trackDistance = 0;
            trackTime = timeAdded;
        }


        QuanetroHolder sessionHolder = null;
        QuanetroHolder holderSrc = session.holder;
        Quanetro quanetro = holderSrc.quanetro;
        QuanetroFsmState fsmState = holderSrc.fsmState;

        if (direction == 0) {

            // Lazily builds the rate functions from initialBonus and initialPenalty the first time
            // they are needed.
            if (settings.timeRate == null) {
                settings.initRates();
            }

            // timeRate is evaluated over the segment's accumulated rate in kilometers before and
            // after this step. distanceRate is evaluated over lastUpdate in minutes; the integer
            // division by 1000 first truncates to whole seconds, so 90500 ms becomes 90 s and then
            // 1.5 min.
            settings.timeRate.integrate(
                    segment.rate / 1000.0f,
                    (segment.rate + trackDistance) / 1000.0f);

            settings.distanceRate.integrate(
                    segment.lastUpdate / 1000L / 60.0f,
                    (segment.lastUpdate + trackTime) / 1000L / 60.0f);

            // rate accumulates tracked meters and lastUpdate accumulates tracked milliseconds, so
            // the next call integrates from where this one ended.
            segment.rate += trackDistance;
            segment.lastUpdate += trackTime;

            if (debugSrcHolder != null) {
                sessionHolder = debugSrcHolder;
            } else if (holderSrc.empty) {
                sessionHolder = new QuanetroHolder();
            } else {
                // A negative segment id is replaced by 0 before it is passed as the departure
                // time. The calculator receives both tracked and raw distance, truncated to whole
                // meters, and both tracked and raw time.
                long departureTimeHack = segment.id >= 0 ? segment.id : 0;
                QuanetroFsmState fsmStateNew = quanetro.trackDistanceAndTime(
                        fsmState,
                        departureTimeHack,
                        (long) trackDistance,
                        (long) distanceAdded,
                        trackTime,
                        timeAdded);

                sessionHolder = new QuanetroHolder(quanetro, fsmStateNew);
            }
        }
        else if (direction == 1) {

            // With debugStraightTariffTill20 set, the idle increment is dropped: the calculator
            // advances by 0 ms, and debugTracker.restoring is set, which later idle steps read.
            if (debugStraightTariffTill20) {
                // idle time is ignored

                debugTracker.restoring = true;
                if (debugSrcHolder != null) {

                    sessionHolder = debugSrcHolder;

                } else if (holderSrc.empty) {

                    sessionHolder = new QuanetroHolder();

                } else {
                    sessionHolder = new QuanetroHolder(quanetro, quanetro.trackIdle(fsmState, 0L));
                }

            } else {
                // adding waiting time

                segment.duration += timeAdded;

                // segment.duration has already grown by the full idle time at this point, even
                // when the holder below is reused or empty.
                if (debugSrcHolder != null) {

                    sessionHolder = debugSrcHolder;

                } else if (holderSrc.empty) {

                    sessionHolder = new QuanetroHolder();

                } else {
                    // Idle time goes to the calculator unchanged. While debugTracker.restoring is
                    // set, the result is marked empty, so every following snapshot gets a blank
                    // holder and stops advancing the calculator.
                    QuanetroFsmState fsmStateNew = quanetro.trackIdle(fsmState, timeAdded);

                    sessionHolder = new QuanetroHolder(quanetro, fsmStateNew);

                    if (debugTracker.restoring) {
                        sessionHolder.empty = true;
                    }
                }

            }
        }
        // holder stays null when direction is neither 0 nor 1.
        holder = sessionHolder;
    }
}
