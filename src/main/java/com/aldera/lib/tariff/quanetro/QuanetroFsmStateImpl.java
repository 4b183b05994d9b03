/*
 * Holds one immutable snapshot of a Quanetro tariff calculation: costs, corrections, optional
 * bonus, discount, modifier, idle-before-seat price, cost limit, chosen options, running total,
 * explanations and flags that the state machine reads. Every field is set once in the constructor
 * and exposed through plain getters with no copying, so collections passed in stay shared with
 * whoever passed them. equals and hashCode compare the same fields and leave out the calc
 * strategy, the static options and the inclusion-override flag. toString prints those same
 * compared fields.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

final class QuanetroFsmStateImpl implements QuanetroFsmState {

  /**
   * Explanation items collected so far; the builder starts a state with an empty list.
   */
  private final List<ExplanationItem> explanations;
  private final QuanetroTracker track;
  private final QuanetroInclusion inclusionFsm;
  /**
   * Derived from inclusionFsm by the builder; it takes no part in equals or hashCode.
   */
  private final QuanetroInclusionCalcStrategy inclusionFsmCalcStrategy;
  /**
   * Running total, which is zero in a state fresh from the builder.
   */
  private final BigDecimal totalAmount;
  private final BigDecimal submissionBaseCost;
  private final BigDecimal submissionPathCost;
  private final BigDecimal transferFinal;
  private final BigDecimal transferThrough;
  private final BigDecimal dispatcherCorrection;
  private final BigDecimal driverCorrection;
  private final Option<BigDecimal> bonus;
  private final Option<Value> discount;
  private final Option<Value> modifier;
  /**
   * Cost sits in the first slot and duration in the second, as the builder fills it.
   */
  private final Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat;
  /**
   * Cost limit looked up for the initial geolocation; it may be none.
   */
  private final Option<BigDecimal> costThreshold;
  private final Set<Long> options;
  private final List<ITariffStaticOption> staticOptions;
  private final long initialGeolocationId;
  private final int additionalAddresses;
  private final boolean isFinal;
  /**
   * True when the inclusion before overrides was an InclusionDistanceOnly.
   */
  private final boolean seekIdle;
  /**
   * True when the overrides changed the inclusion; excluded from equals, hashCode and toString.
   */
  private final boolean hasInclusionOverrides;

  /**
   * Stores each argument as given, with no null checks and no copies.
   */
  QuanetroFsmStateImpl(
      List<ExplanationItem> explanations,
      QuanetroTracker track,
      QuanetroInclusion inclusionFsm,
      QuanetroInclusionCalcStrategy inclusionFsmCalcStrategy,
      BigDecimal totalAmount,
      BigDecimal submissionBaseCost,
      BigDecimal submissionPathCost,
      BigDecimal transferFinal,
      BigDecimal transferThrough,
      BigDecimal dispatcherCorrection,
      BigDecimal driverCorrection,
      Option<BigDecimal> bonus,
      Option<Value> discount,
      Option<Value> modifier,
      Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat,
      Option<BigDecimal> costThreshold,
      Set<Long> options,
      List<ITariffStaticOption> staticOptions,
      long initialGeolocationId,
      int additionalAddresses,
      final boolean isFinal,
      boolean seekIdle,
      boolean hasInclusionOverrides
  ) {
    this.explanations = explanations;
    this.track = track;
    this.inclusionFsm = inclusionFsm;
    this.inclusionFsmCalcStrategy = inclusionFsmCalcStrategy;
    this.totalAmount = totalAmount;
    this.submissionBaseCost = submissionBaseCost;
    this.submissionPathCost = submissionPathCost;
    this.transferFinal = transferFinal;
    this.transferThrough = transferThrough;
    this.dispatcherCorrection = dispatcherCorrection;
    this.driverCorrection = driverCorrection;
    this.bonus = bonus;
    this.discount = discount;
    this.modifier = modifier;
    this.idleBeforeSeat = idleBeforeSeat;
    this.costThreshold = costThreshold;
    this.options = options;
    this.staticOptions = staticOptions;
    this.initialGeolocationId = initialGeolocationId;
    this.additionalAddresses = additionalAddresses;
    this.isFinal = isFinal;
    this.seekIdle = seekIdle;
    this.hasInclusionOverrides = hasInclusionOverrides;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once, without comparing fields.
    if (this == o) return true;
    // The class is final, so only another QuanetroFsmStateImpl can be equal.
    if (o == null || getClass() != o.getClass()) return false;

    QuanetroFsmStateImpl that = (QuanetroFsmStateImpl) o;

    // Primitive fields are compared first because they are cheapest. The reference fields that
    // follow have equals called on them directly, so none of them may be null.
    if (initialGeolocationId != that.initialGeolocationId) return false;
    if (additionalAddresses != that.additionalAddresses) return false;
    if (isFinal != that.isFinal) return false;
    if (seekIdle != that.seekIdle) return false;
    if (!explanations.equals(that.explanations)) return false;
    if (!track.equals(that.track)) return false;
    if (!inclusionFsm.equals(that.inclusionFsm)) return false;
    if (!totalAmount.equals(that.totalAmount)) return false;
    if (!submissionBaseCost.equals(that.submissionBaseCost)) return false;
    if (!submissionPathCost.equals(that.submissionPathCost)) return false;
    if (!transferFinal.equals(that.transferFinal)) return false;
    if (!transferThrough.equals(that.transferThrough)) return false;
    if (!dispatcherCorrection.equals(that.dispatcherCorrection)) return false;
    if (!driverCorrection.equals(that.driverCorrection)) return false;
    if (!bonus.equals(that.bonus)) return false;
    if (!discount.equals(that.discount)) return false;
    if (!modifier.equals(that.modifier)) return false;
    if (!idleBeforeSeat.equals(that.idleBeforeSeat)) return false;
    if (!costThreshold.equals(that.costThreshold)) return false;
    // Static options, the calc strategy and hasInclusionOverrides are not compared, so two states
    // that differ only there are equal.
    return options.equals(that.options);
  }

  @Override
  public int getAdditionalAddresses() {
    return additionalAddresses;
  }

  @Override
  public Option<BigDecimal> getBonus() {
    return bonus;
  }

  @Override
  public Option<BigDecimal> getCostThreshold() {
    return costThreshold;
  }

  @Override
  public Option<Value> getDiscount() {
    return discount;
  }

  @Override
  public BigDecimal getDispatcherCorrection() {
    return dispatcherCorrection;
  }

  @Override
  public BigDecimal getDriverCorrection() {
    return driverCorrection;
  }

  @Override
  public List<ExplanationItem> getExplanations() {
    // Returns the stored list itself, not a copy.
    return explanations;
  }

  @Override
  public Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat() {
    return idleBeforeSeat;
  }

  @Override
  public QuanetroInclusion getInclusion() {
    return inclusionFsm;
  }

  @Override
  public QuanetroInclusionCalcStrategy getInclusionCalcStrategy() {
    return inclusionFsmCalcStrategy;
  }

  @Override
  public long getInitialGeolocationId() {
    return initialGeolocationId;
  }

  @Override
  public Option<Value> getModifier() {
    return modifier;
  }

  @Override
  public Set<Long> getOptions() {
    // The same set object that was passed in; from the builder this is a read-only view.
    return options;
  }

  @Override
  public List<ITariffStaticOption> getStaticOptions() {
    // The same list that was passed in; it is not part of equals or hashCode.
    return staticOptions;
  }

  @Override
  public BigDecimal getSubmissionBaseCost() {
    return submissionBaseCost;
  }

  @Override
  public BigDecimal getSubmissionPathCost() {
    return submissionPathCost;
  }

  @Override
  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  @Override
  public QuanetroTracker getTracker() {
    return track;
  }

  @Override
  public BigDecimal getTransferFinal() {
    return transferFinal;
  }

  @Override
  public BigDecimal getTransferThrough() {
    return transferThrough;
  }

  @Override
  public int hashCode() {
    // Combines exactly the fields compared in equals in a chain that multiplies by 31, so equal
    // states get equal hashes.
    int result = explanations.hashCode();
    result = 31 * result + track.hashCode();
    result = 31 * result + inclusionFsm.hashCode();
    result = 31 * result + totalAmount.hashCode();
    result = 31 * result + submissionBaseCost.hashCode();
    result = 31 * result + submissionPathCost.hashCode();
    result = 31 * result + transferFinal.hashCode();
    result = 31 * result + transferThrough.hashCode();
    result = 31 * result + dispatcherCorrection.hashCode();
    result = 31 * result + driverCorrection.hashCode();
    result = 31 * result + bonus.hashCode();
    result = 31 * result + discount.hashCode();
    result = 31 * result + modifier.hashCode();
    result = 31 * result + idleBeforeSeat.hashCode();
    result = 31 * result + costThreshold.hashCode();
    result = 31 * result + options.hashCode();
    // Folds the long into an int by xoring its high and low halves. For id 5 the high half is 0
    // and the result is 5. For id 4294967297 (2^32 + 1) both halves are 1 and the result is 0.
    result = 31 * result + (int) (initialGeolocationId ^ (initialGeolocationId >>> 32));
    result = 31 * result + additionalAddresses;
    // Booleans count as 1 or 0.
    result = 31 * result + (isFinal ? 1 : 0);
    result = 31 * result + (seekIdle ? 1 : 0);
    return result;
  }

  @Override
  public boolean isFinal() {
    return isFinal;
  }

  @Override
  public boolean isHasInclusionOverrides() {
    // Set by the builder when the overridden inclusion is not equal to the original.
    return hasInclusionOverrides;
  }

  @Override
  public boolean seekIdle() {
    // Set by the builder from the type of the inclusion before overrides.
    return seekIdle;
  }

  @Override
  public String toString() {
    // Prints the fields compared in equals; static options, the calc strategy and the override
    // flag are left out.
    final StringBuilder sb = new StringBuilder("QuanetroFsmStateImpl{");
    sb.append("explanations=").append(explanations);
    sb.append(", track=").append(track);
    sb.append(", inclusionFsm=").append(inclusionFsm);
    sb.append(", totalAmount=").append(totalAmount);
    sb.append(", submissionBaseCost=").append(submissionBaseCost);
    sb.append(", submissionPathCost=").append(submissionPathCost);
    sb.append(", transferFinal=").append(transferFinal);
    sb.append(", transferThrough=").append(transferThrough);
    sb.append(", dispatcherCorrection=").append(dispatcherCorrection);
    sb.append(", driverCorrection=").append(driverCorrection);
    sb.append(", bonus=").append(bonus);
    sb.append(", discount=").append(discount);
    sb.append(", modifier=").append(modifier);
    sb.append(", idleBeforeSeat=").append(idleBeforeSeat);
    sb.append(", costThreshold=").append(costThreshold);
    sb.append(", options=").append(options);
    sb.append(", initialGeolocationId=").append(initialGeolocationId);
    sb.append(", additionalAddresses=").append(additionalAddresses);
    sb.append(", isFinal=").append(isFinal);
    sb.append(", seekIdle=").append(seekIdle);
    sb.append('}');
    return sb.toString();
  }

}
