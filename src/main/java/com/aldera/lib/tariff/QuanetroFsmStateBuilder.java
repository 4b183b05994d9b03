/*
 * Fluent builder contract for a QuanetroFsmState: each setUp method returns a builder, so the
 * calls can be chained before build is called. The inputs are an option id or a static option,
 * idle factors, submission costs, driver and dispatcher corrections, multiplied and fixed
 * modifiers, fixed and percent discounts, transfer costs, a bonus, an extra address count, time
 * and distance inclusion modifiers, and a starting geolocation and tracker. The interface sets no
 * call order, and leaves defaults for unset values to the implementation.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.quanetro.QuanetroTracker;

import java.math.BigDecimal;

public interface QuanetroFsmStateBuilder {
    QuanetroFsmStateBuilder setUpOption(long optionId);

    QuanetroFsmStateBuilder setUpStaticOption(ITariffStaticOption staticOption);

    QuanetroFsmStateBuilder setUpIdleBeforeSeat(BigDecimal immediateFactor, BigDecimal deleyedFactor);

    QuanetroFsmStateBuilder setUpSubmissionBaseCost(BigDecimal cost);

    QuanetroFsmStateBuilder setUpSubmissionPathCost(BigDecimal cost);

    QuanetroFsmStateBuilder setUpDriverCorrection(BigDecimal driverCorrection);

    QuanetroFsmStateBuilder setUpDispatcherCorrection(BigDecimal dispatcherCorrection);

    QuanetroFsmStateBuilder setUpModifierMultiplied(BigDecimal factor);

    QuanetroFsmStateBuilder setUpModifierFixed(BigDecimal factor);

    QuanetroFsmStateBuilder setUpDiscountFixed(BigDecimal factor);

    QuanetroFsmStateBuilder setUpDiscountPercent(BigDecimal factor);

    QuanetroFsmStateBuilder setUpTransferThroughCost(BigDecimal transferThroughCost);

    QuanetroFsmStateBuilder setUpTransferFinalCost(BigDecimal transferFinalCost);

    QuanetroFsmStateBuilder setUpBonus(BigDecimal bonus);

    QuanetroFsmStateBuilder setUpAdditionalAddressCount(int additionalAddressCount);

    QuanetroFsmStateBuilder setUpTimeInclusionModifier(long timeInclusionModifier);

    QuanetroFsmStateBuilder setUpDistanceInclusionModifier(long distanceInclusionModifier);

    QuanetroFsmStateBuilder setUpInitialGeolocation(long geolocationId);

    QuanetroFsmStateBuilder setUpInitialTrack(QuanetroTracker tracker);

    QuanetroFsmState build();
}
