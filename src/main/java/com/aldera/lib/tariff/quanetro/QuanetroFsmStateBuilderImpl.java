/*
 * Collects the inputs of one tariff calculation through chained setUp calls and turns them into
 * the starting state of a Quanetro state machine. Each setter stores its value in a mutable field
 * and returns the builder. build then looks up the inclusion and cost limit for the chosen
 * geolocation through the two functions given to the constructor, applies the time and distance
 * inclusion overrides, packs everything into an immutable state and runs the machine once on an
 * empty input. Setters may be called in any order before build, because nothing is read until
 * build runs.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValueMultiplied;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

final class QuanetroFsmStateBuilderImpl implements QuanetroFsmStateBuilder {

  /**
   * Money parts start at zero, so a part that is never set adds nothing; optional parts start as
   * none.
   */
  private BigDecimal submissionCost = BigDecimal.ZERO;
  private BigDecimal submissionPathCost = BigDecimal.ZERO;
  private BigDecimal transferFinal = BigDecimal.ZERO;
  private BigDecimal transferThrough = BigDecimal.ZERO;
  private Option<BigDecimal> bonusValue = Option.none();
  private Option<Value> discount = Option.none();
  private Option<Value> modifier = Option.none();
  private Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat = Option.none();
  private int additionalAddressCount = 0;
  private BigDecimal dispatcherCorrection = BigDecimal.ZERO;
  private BigDecimal driverCorrection = BigDecimal.ZERO;
  private QuanetroTracker initialTracker = new QuanetroTracker();
  /**
   * A set, so adding the same option id twice keeps a single entry.
   */
  private Set<Long> options = new HashSet<>();
  /**
   * A list, so static options keep call order and duplicates are kept.
   */
  private final List<ITariffStaticOption> staticOptions = new LinkedList<>();
  /**
   * Both overrides start as QuanetroInclusionOverride.nothing(), and a later call to the matching
   * setter replaces the override rather than stacking on it.
   */
  private QuanetroInclusionOverride overrideIncludedTime = QuanetroInclusionOverride.nothing();
  private QuanetroInclusionOverride overrideIncludedDistance = QuanetroInclusionOverride.nothing();

  /**
   * Applied to the geolocation id only inside build, so the id in force at build time decides
   * which inclusion and cost limit are used.
   */
  private final Function<Long, QuanetroInclusion> initialInclusion;
  private final Function<Long, Option<BigDecimal>> costThreshold;

  private final QuanetroFsm fsm;

  /**
   * Not final because setUpInitialGeolocation can replace the value given to the constructor.
   */
  private long initialGeolocationId;

  QuanetroFsmStateBuilderImpl(
      long initialGeolocationId,
      Function<Long, QuanetroInclusion> initialInclusion,
      Function<Long, Option<BigDecimal>> costThreshold,
      QuanetroFsm fsm
  ) {
    this.initialInclusion = initialInclusion;
    this.costThreshold = costThreshold;
    this.fsm = fsm;
    this.initialGeolocationId = initialGeolocationId;
  }

  @Override
  public QuanetroFsmState build() {
    // The inclusion before overrides is kept for two later checks: whether the state seeks idle
    // and whether the overrides changed anything.
    final QuanetroInclusion inclusion = initialInclusion.apply(initialGeolocationId);
    final Option<BigDecimal> threshold = costThreshold.apply(initialGeolocationId);
    // The time override and the distance override are chained with Functions.andThen into one
    // function over the inclusion.
    final Function<QuanetroInclusion, QuanetroInclusion> overrideInclusion =
        Functions.andThen(overrideIncludedTime, overrideIncludedDistance);
    final QuanetroInclusion overridedInclusion = overrideInclusion.apply(inclusion);
    // A fresh state has no explanations, a total of zero and is not final, and its calc strategy
    // comes from the overridden inclusion. Options and static options go in as read-only views
    // backed by this builder's own collections. seekIdle is true only when the original inclusion
    // is an InclusionDistanceOnly. The last flag is true only when the overridden inclusion
    // differs from the original, so an override that changes nothing counts as none.
    final QuanetroFsmStateImpl fsmState = new QuanetroFsmStateImpl(
        Collections.<ExplanationItem>emptyList(),  // explanation items
        initialTracker,  // track
        overridedInclusion,  // inclusion fsm
        QuanetroInclusionCalcStrategy.of(overridedInclusion), // inclusion calculation strategy
        BigDecimal.ZERO,  // total amount
        submissionCost,  // submission cost
        submissionPathCost, // submission path cost
        transferFinal,  // transfer `final` part cost
        transferThrough,  // transfer `through` part cost
        dispatcherCorrection,  // dispatcher cost correction
        driverCorrection,  // driver cost correction
        bonusValue,  // bonus
        discount,  // discount
        modifier,  // cost modifier
        idleBeforeSeat,  // idle before seat cost
        threshold, // cost limit
        Collections.unmodifiableSet(options),  // option pool
        Collections.unmodifiableList(staticOptions),
        initialGeolocationId,  // initial geolocation id
        additionalAddressCount,  // initial address count
        false,  // isFinal
        inclusion instanceof InclusionDistanceOnly,  // isSeekIdle
        !overridedInclusion.equals(inclusion)
    );
    // The caller gets whatever the machine yields after one step on EmptyInput, not the raw state
    // built above.
    return fsm.apply(fsmState, EmptyInput.getInstance());
  }

  @Override
  public QuanetroFsmStateBuilder setUpAdditionalAddressCount(int additionalAddressCount) {
    // Zero is allowed. A negative count throws before the field changes, so the earlier value
    // stays in place.
    if (additionalAddressCount < 0)
      throw new IllegalArgumentException("Address count can not be less than 0");

    this.additionalAddressCount = additionalAddressCount;

    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpBonus(BigDecimal value) {
    // Each call replaces the bonus set before.
    this.bonusValue = Option.create(value);
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpDiscountFixed(BigDecimal value) {
    // Fixed and percent discounts share one field, so the setter called last decides the kind;
    // here the amount is wrapped as ValueFixed.
    this.discount = Option.create(value).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal value) {
        return new ValueFixed(value);
      }
    });
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpDiscountPercent(BigDecimal value) {
    // Wraps the amount as ValuePercent and replaces any fixed discount set earlier.
    this.discount = Option.create(value).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal value) {
        return new ValuePercent(value);
      }
    });
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpDispatcherCorrection(BigDecimal value) {
    // A null value throws rather than clearing the correction; the default is zero.
    dispatcherCorrection = Objects.requireNotNull(value, "Dispatcher correction value cannot be null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpDistanceInclusionModifier(long distance) {
    // Replaces any earlier distance override and leaves the time override as it is.
    overrideIncludedDistance = QuanetroInclusionOverride.forDistance(distance);
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpDriverCorrection(BigDecimal value) {
    driverCorrection = Objects.requireNotNull(value, "Dispatcher correction value cannot be null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpIdleBeforeSeat(BigDecimal idleDuration, BigDecimal idleCost) {
    // Both values are null-checked first. The tuple holds cost in the first slot and duration in
    // the second, the reverse of the parameter order, so readers of getIdleBeforeSeat must take
    // the cost from the first slot.
    idleBeforeSeat = Option.create(Tuple.create(
      Objects.requireNotNull(idleCost, "Given idle cost value must be not null"),
      Objects.requireNotNull(idleDuration, "Given idle duration (minutes) must be not null")
    ));
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpInitialGeolocation(long initialGeolocationId) {
    // Only stored here; the inclusion and cost limit for this id are looked up later, in build.
    this.initialGeolocationId = initialGeolocationId;
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpInitialTrack(QuanetroTracker tracker) {
    // The tracker is stored as given and becomes the built state's track.
    initialTracker = Objects.requireNotNull(tracker, "Initial tracker value can not be null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpModifierFixed(BigDecimal value) {
    // Fixed and multiplied modifiers share one field, so the setter called last decides which kind
    // is used.
    this.modifier = Option.create(value).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal value) {
        return new ValueFixed(value);
      }
    });
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpModifierMultiplied(BigDecimal value) {
    this.modifier = Option.create(value).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal value) {
        return new ValueMultiplied(value);
      }
    });
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpOption(long optionId) {
    options.add(optionId);
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpStaticOption(ITariffStaticOption option) {
    staticOptions.add(option);
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpSubmissionBaseCost(BigDecimal value) {
    // Replaces the default of zero; null throws.
    submissionCost = Objects.requireNotNull(value, "Submission cost must be not null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpSubmissionPathCost(BigDecimal value) {
    submissionPathCost = Objects.requireNotNull(value, "Submission path cost must be not null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpTimeInclusionModifier(long time) {
    // Replaces any earlier time override and leaves the distance override as it is.
    overrideIncludedTime = QuanetroInclusionOverride.forTime(time);
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpTransferFinalCost(BigDecimal value) {
    // Null is rejected, so the default of zero stays unless a real amount is given.
    transferFinal = Objects.requireNotNull(value, "Transfer's `final` part value can-not be null");
    return this;
  }

  @Override
  public QuanetroFsmStateBuilder setUpTransferThroughCost(BigDecimal value) {
    transferThrough = Objects.requireNotNull(value, "Transfer's `through` part value can-not be null");
    return this;
  }

}
