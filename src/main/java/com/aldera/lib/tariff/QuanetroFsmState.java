/*
 * Read-only view of a calculation state. It exposes the accumulated explanation items and total
 * amount, the tracker, inclusion settings, corrections and transfers, optional bonus, discount,
 * modifier, cost threshold and idle-before-seat pair, and the selected option ids and static
 * options. isFinal and seekIdle report state flags. No setters are declared, so changes arrive as
 * states returned by the Quanetro and QuanetroFsm methods.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.quanetro.QuanetroTracker;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface QuanetroFsmState extends Serializable {
    int getAdditionalAddresses();

    Option<BigDecimal> getBonus();

    Option<BigDecimal> getCostThreshold();

    Option<Value> getDiscount();

    BigDecimal getDispatcherCorrection();

    BigDecimal getDriverCorrection();

    List<ExplanationItem> getExplanations();

    Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat();

    QuanetroInclusion getInclusion();

    QuanetroInclusionCalcStrategy getInclusionCalcStrategy();

    long getInitialGeolocationId();

    Option<Value> getModifier();

    Set<Long> getOptions();

    List<ITariffStaticOption> getStaticOptions();

    BigDecimal getSubmissionBaseCost();

    BigDecimal getSubmissionPathCost();

    BigDecimal getTotalAmount();

    QuanetroTracker getTracker();

    BigDecimal getTransferFinal();

    BigDecimal getTransferThrough();

    boolean isFinal();

    boolean isHasInclusionOverrides();

    boolean seekIdle();
}
