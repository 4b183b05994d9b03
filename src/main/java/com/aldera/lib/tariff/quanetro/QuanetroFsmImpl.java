/*
 * Computes a running trip price as a state machine. apply takes the previous state and one track
 * input, passes the input through the inclusion, feeds the resulting inputs into the tracker, and
 * builds a new state that holds the new price and its itemized explanations. Pricing lives in the
 * inner ExplanationCalculator, which appends items in a fixed order (submission charges, travel,
 * options, modifier, static options, discount, bonus, rounding) and sums them. Distance and time
 * prices come from per-geolocation tables and idle time from a single function. When the state
 * carries a cost threshold, a second calculator prices the threshold in place of travel, and the
 * higher of the two results wins.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.builtin.ExplanationOfOptionItem;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.builtin.ExplanationOfStaticOptionItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Iterators;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.util.CostPerUnitFunction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only pricing functions and lookup tables; all trip data arrives in the QuanetroFsmState
 * passed to apply, so one instance can price any number of states.
 */
final class QuanetroFsmImpl implements QuanetroFsm, Serializable {
   /**
    * Maps the count of extra addresses to a (cost per unit, quantity) pair for the
    * ADD_ADDRESS_COST item.
    */
   private final Function<BigDecimal,Tuple<BigDecimal,BigDecimal>> additionalAddressCost;
   private final Function<BigDecimal, BigDecimal> roundCost;
   /**
    * Maps total idle duration to a (cost per unit, quantity) pair.
    */
   private final Function<Long,Tuple<BigDecimal,BigDecimal>> idleCost;
   /**
    * Keyed by geolocation id; each function receives the distance already accumulated in that zone
    * plus the newly accounted distance, and returns (cost per unit, quantity). A zone with no
    * entry is priced at zero.
    */
   private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
   /**
    * Same shape as distTable, but it receives accumulated and newly accounted duration.
    */
   private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable;
   /**
    * Keyed by option id; option ids in the state that have no entry here are skipped.
    */
   private final Map<Long, QuanetroOption> optionTable;

   QuanetroFsmImpl(Function<BigDecimal, BigDecimal> roundCost
                    ,Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost
                    ,Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable
                    ,Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable
                    ,Map<Long, QuanetroOption> optionTable
                    ,Map<Long, QuanetroOption> staticOptionTable
                    ,Function<BigDecimal,Tuple<BigDecimal,BigDecimal>> additionalAddressCost) {
      this.additionalAddressCost = additionalAddressCost;
      this.roundCost = roundCost;
      this.idleCost = idleCost;
      this.distTable = distTable;
      this.timeTable = timeTable;
      this.optionTable = optionTable;
   }

   /**
    * Prices one state once. Items accumulate in explanations, and computed is set by computeBasic
    * or computeOnThreshold, so a second call on the same instance throws instead of appending
    * every item twice. As an inner class it reads the outer tables and functions.
    */
   class ExplanationCalculator {
      private final List<ExplanationItem> explanations = new ArrayList<ExplanationItem>(); 
      private final QuanetroInclusionCalcStrategy inclusionCalcStrategy;
      private boolean computed = false;

      ExplanationCalculator(QuanetroInclusionCalcStrategy inclusionCalcStrategy) {
         this.inclusionCalcStrategy = inclusionCalcStrategy;
      }


      /**
       * Folds all items appended so far, starting from zero. It is called mid-computation, so
       * later steps see the running total at that moment.
       */
      BigDecimal computeValue() {
         return Iterators.fold(explanations.iterator(), BigDecimal.ZERO,Defaults.Collectors.explanationValue);
      }

      List<ExplanationItem> getExplanations() { return explanations; }

      /**
       * Each fixed charge has quantity one, and addSimple drops zero amounts, so a charge that is
       * zero leaves no item. The address count, for example 2, is turned into BigDecimal 2 before
       * it is priced.
       */
      private void accountSubmission(QuanetroFsmState state) {
         addSimple(explanations, state.getSubmissionBaseCost(), BigDecimal.ONE, ItemType.BASECOST_STATIC);
         addSimple(explanations, state.getSubmissionPathCost(), BigDecimal.ONE, ItemType.BASECOST_DYNAMIC);
         addSimple(explanations, state.getDispatcherCorrection(), BigDecimal.ONE, ItemType.CORRECTION_BY_DISPATCHER);
         addSimple(explanations, state.getDriverCorrection(), BigDecimal.ONE, ItemType.CORRECTION_BY_DRIVER);
         addSimple(explanations, state.getTransferFinal(), BigDecimal.ONE, ItemType.TRANSFER_FINAL);
         addSimple(explanations, state.getTransferThrough(), BigDecimal.ONE, ItemType.TRANSFER_THROUGH);
         addSimple(explanations, state.getIdleBeforeSeat(), ItemType.IDLE_BEFORE_SEAT_COST);
         Tuple<BigDecimal,BigDecimal> t = additionalAddressCost.apply(new BigDecimal(state.getAdditionalAddresses()));
         addSimple(explanations, t.one, t.two, ItemType.ADD_ADDRESS_COST);
      }
      private void checkNoComputed() {
         if(computed) throw new IllegalStateException("Already computed");
      }

      /**
       * Order matters here. Options and the modifier are both priced on the submission-plus-travel
       * sum, taken before either is added, so neither compounds the other. Static options then see
       * a running total that includes them, and the discount base leaves static options out.
       */
      BigDecimal computeBasic(QuanetroTracker tracker, QuanetroFsmState state) {
         checkNoComputed();
         accountSubmission(state);
         computeTravelExplanations(tracker, state.seekIdle());
         BigDecimal sum = computeValue();
         BigDecimal optionSum = computeOptions(state, sum);
         BigDecimal modifiers = computeModifiers(state, sum);
         computeStaticOptions(state);
         computeNegativeExplanations(state, sum,optionSum, modifiers);

         // Recomputed after the discount and bonus so that rounding applies to the net amount.
         sum = computeValue();
         BigDecimal cost = roundCost.apply(sum);
         // The rounding item is cost minus sum, so folding all explanations gives exactly the
         // returned cost. For example, if roundCost maps 123.40 to 124, the item is 0.60.
         addSimple(getExplanations(),cost.subtract(sum, Defaults.mathContext),BigDecimal.ONE,ItemType.ROUNDING_AMOUNT);
         computed = true;

         return cost;
      }

      /**
       * The threshold replaces submission and travel with a single AMOUNT_THRESHOLD item of
       * quantity one. The same option, modifier, static option, discount and rounding steps are
       * then priced on the threshold.
       */
      BigDecimal computeOnThreshold(QuanetroFsmState state, BigDecimal threshold) {
         checkNoComputed();
         explanations.add(new ExplanationOfSimpleItem(threshold,BigDecimal.ONE,ItemType.AMOUNT_THRESHOLD));
         BigDecimal optionSum = computeOptions(state, threshold);
         BigDecimal modifiers = computeModifiers(state, threshold);
         computeStaticOptions(state);
         computeNegativeExplanations(state, threshold, optionSum, modifiers);

         BigDecimal sum = computeValue();
         BigDecimal cost = roundCost.apply(sum);
         addSimple(getExplanations(),cost.subtract(sum,Defaults.mathContext),BigDecimal.ONE,ItemType.ROUNDING_AMOUNT);
         computed = true;

         return cost;
      }

      private BigDecimal computeOptions(QuanetroFsmState state, BigDecimal sum) {
         BigDecimal optionSum = BigDecimal.ZERO;
         // Every option is evaluated against the same sum passed in, not against a total that
         // includes earlier options.
         for(Long optionId:state.getOptions()){
            QuanetroOption o = optionTable.get(optionId);
            if(o == null) continue;
            BigDecimal x = o.getValue().apply(sum);
            optionSum = optionSum.add(x, Defaults.mathContext);
            explanations.add(
                  new ExplanationOfOptionItem(x, BigDecimal.ONE, optionId, o.getName()));
         }
         return optionSum;
      }

      /**
       * The result is zero when no modifier is set. Unlike addSimple, a defined modifier adds an
       * item even when it evaluates to zero.
       */
      private BigDecimal computeModifiers(QuanetroFsmState state, BigDecimal sum){
         BigDecimal modifiers = BigDecimal.ZERO;
         Option<Value> oMod = state.getModifier(); 
         if(oMod.isDefined()) {
            final Value mod = oMod.get();
            modifiers = mod.apply(sum);
            explanations.add(new ExplanationOfSimpleItem(modifiers,BigDecimal.ONE,ItemType.MODIFIER));
         }
         return modifiers;
      }

      private void computeStaticOptions(QuanetroFsmState state) {
            for (ITariffStaticOption o : state.getStaticOptions()) {

                // percent options apply to the total accumulated so far
                BigDecimal optionSum;
                if (o.getVariableAmount().getType().equals("percent")){
                     ValuePercent x = new ValuePercent(o.getVariableAmount().getValue());
                     // The running total includes static options added earlier in this loop, so
                     // successive percentages compound in list order.
                     optionSum = x.apply(computeValue());
                }else {
                    // Any type other than "percent" is treated as a fixed amount, and its factor
                    // becomes the item amount as it stands.
                    ValueFixed x = new ValueFixed(o.getVariableAmount().getValue());
                    optionSum = x.getFactor();
                }
                explanations.add(new ExplanationOfStaticOptionItem(optionSum, BigDecimal.ONE, o.getOptionId(), o.getName()));
            }
        }

      private void computeNegativeExplanations(QuanetroFsmState state, BigDecimal sum, BigDecimal optionSum,BigDecimal modifiers) {
         Option<Value> oDiscount = state.getDiscount();
         if(oDiscount.isDefined()) {
            final Value discount = oDiscount.get();
            // The discount base is sum plus options plus modifier; static options and the bonus
            // are not part of it.
            final BigDecimal x1 = sum.add(optionSum, Defaults.mathContext).add(modifiers,Defaults.mathContext);
            final BigDecimal x2 = discount.apply(x1);
            // Adds the negation of the smaller of base and discount, so the discount never removes
            // more than the base. With base 100, a result of 15 gives -15, while a result of 120
            // is capped at -100.
            BigDecimal x = (x1.compareTo(x2)>0)?x2.negate():x1.negate();
            explanations.add(new ExplanationOfSimpleItem(x,BigDecimal.ONE,ItemType.DISCOUNT));
         }

         Option<BigDecimal> oBonus = state.getBonus();
         if(oBonus.isDefined()) {
            // The bonus is negated so that it lowers the folded total, and unlike the discount it
            // is not capped.
            final BigDecimal bonus = oBonus.get().negate();
            explanations.add(new ExplanationOfSimpleItem(bonus,BigDecimal.ONE,ItemType.BONUS));
         }
      }

      /**
       * Only the DIFFERENTIAL constant selects the differential walk; any other strategy,
       * including null, takes the linear walk.
       */
      private void computeTravelExplanations(QuanetroTracker tracker, boolean seekIdle) {
         if(QuanetroInclusionCalcStrategy.DIFFERENTIAL.equals(inclusionCalcStrategy))
            computeTravelExplanationsDiff(tracker,seekIdle);
         else
            computeTravelExplanationsLinear(tracker,seekIdle);
      }

      /**
       * Linear walk: a single EndOfInclusionTrackInput marker turns on charging for both distance
       * and time. Data before the marker is ignored entirely and is not added to the zone totals
       * either.
       */
      private void computeTravelExplanationsLinear(QuanetroTracker tracker, boolean seekIdle) {
            Map<Long, Tuple<Long,Long>> id2total = new HashMap<Long, Tuple<Long,Long>>();
            long idleTotal = 0;
            boolean outOfTravelTrackZone = false;
            for(TrackInput input:tracker.compacted()){
               if(input instanceof EndOfInclusionTrackInput)
                  outOfTravelTrackZone = true;
               else if(input instanceof TrackIdleInput){
                  // Idle time counts after the marker, or throughout the trip when seekIdle is
                  // set.
                  if(outOfTravelTrackZone || seekIdle)
                     idleTotal+=((TrackIdleInput)input).getDurationTotal();
               }
               else if(input instanceof TrackDataInput && outOfTravelTrackZone){
                  final TrackDataInput data = (TrackDataInput)input;
                  final Long geolocationId = data.getGeolocationId();
                  final Tuple<Long,Long> prev = id2total.get(geolocationId);
                  explanations.add(accountDistance(geolocationId, prev, data.getDistanceAccounted()));
                  explanations.add(accountTime(geolocationId, prev, data.getDurationAccounted()));
                  // Per-zone totals are kept as (duration, distance), so a later segment in the
                  // same zone passes them as prev to the tiered table functions.
                  Tuple<Long,Long> t = null;
                  if(prev != null)
                     t = Tuple.create(prev.one + data.getDurationTotal(), prev.two + data.getDistanceTotal());
                  else
                     t = Tuple.create(data.getDurationTotal(), data.getDistanceTotal());
                  id2total.put(geolocationId, t);
               }
            }
            // Exactly one idle item is always added, even when the idle total is zero.
            explanations.add(accountIdle(idleTotal));
      }

      /**
       * Differential walk: distance and time have separate end markers, and each flag starts true
       * and turns false when its marker is seen.
       */
      private void computeTravelExplanationsDiff(QuanetroTracker tracker, boolean seekIdle) {
         Map<Long, Tuple<Long,Long>> id2total = new HashMap<Long, Tuple<Long,Long>>();
         long idleTotal = 0;
         // distance and time are only charged once their inclusion has ended
         boolean outOfDistanceTrackZone = true;
         boolean outOfTimeTrackZone = true;
         for(TrackInput input:tracker.compacted()){
            if(input instanceof EndOfInclusionTrackInput)
               outOfDistanceTrackZone = false;
            else if (input instanceof EndOfInclusionTimeTrackInput)
                outOfTimeTrackZone = false;
            else if(input instanceof TrackIdleInput){
               // Idle time counts once the time inclusion has ended, or throughout the trip when
               // seekIdle is set.
               if(!outOfTimeTrackZone || seekIdle)
                  idleTotal+=((TrackIdleInput)input).getDurationTotal();
            }
                 
            else if(input instanceof TrackDataInput){
               final TrackDataInput data = (TrackDataInput)input;
               final Long geolocationId = data.getGeolocationId();
               final Tuple<Long,Long> prev = id2total.get(geolocationId);
               // Only a dimension that is being charged adds to the zone totals; the other
               // contributes zero, so later segments see only amounts that were charged.
               long distanceTotal = 0;
               if(!outOfDistanceTrackZone){
                  distanceTotal = data.getDistanceTotal();
                  explanations.add(accountDistance(geolocationId, prev, data.getDistanceAccounted()));
               }
               long durationTotal = 0;
               if(!outOfTimeTrackZone){
                  durationTotal = data.getDurationTotal();
                  explanations.add(accountTime(geolocationId, prev, data.getDurationAccounted()));
               }
               Tuple<Long,Long> t = null;
               if(prev != null)
                  t = Tuple.create(prev.one + durationTotal, prev.two + distanceTotal);
               else
                  t = Tuple.create(durationTotal, distanceTotal);
               id2total.put(geolocationId, t);
            }
         }
         explanations.add(accountIdle(idleTotal));
      }
   }

   /**
    * Keeps the same rounding and idle pricing but uses empty tables, so distance and time items
    * price at zero and options are ignored.
    */
   @Override public QuanetroFsm fixedCostQuanetroFsm() {
      return new QuanetroFsmImpl(roundCost,idleCost,
            Collections.<Long, BinaryFunction<Long,Long, Tuple<BigDecimal,BigDecimal>>>emptyMap(),
            Collections.<Long, BinaryFunction<Long,Long, Tuple<BigDecimal,BigDecimal>>>emptyMap(),
            Collections.<Long, QuanetroOption>emptyMap(),
            Collections.<Long, QuanetroOption>emptyMap(),
            CostPerUnitFunction.ZERO
      );
   }

   @Override public QuanetroFsmState apply(QuanetroFsmState s, TrackInput input) {
      Iterable<TrackInput> inputIterable = null;
      QuanetroInclusion inclusion = s.getInclusion();
      // With an empty inclusion, the very first input gets an EndOfInclusionTrackInput placed
      // ahead of it, so charging starts immediately; inputs after that are passed on alone.
      if(inclusion.isEmpty())
         inputIterable = s.getTracker().isEmpty()
                ? Arrays.asList(EndOfInclusionTrackInput.getInstance(),input)
                : Collections.<TrackInput>singletonList(input);
      else {
         // The inclusion consumes the input and returns its next state together with the inputs to
         // forward, which may differ from the one received.
         Tuple<QuanetroInclusion, List<TrackInput>> t = inclusion.apply(input);
         inclusion = t.one;
         inputIterable = t.two;
      }
      QuanetroTracker tracker = s.getTracker();
      for(TrackInput extraInput:inputIterable)
         tracker = tracker.apply(extraInput);
      // A fresh calculator is built on every step, and the whole price is recomputed from the
      // compacted tracker rather than updated incrementally.
      final ExplanationCalculator calculator = new ExplanationCalculator(s.getInclusionCalcStrategy());
      BigDecimal basicCost = calculator.computeBasic(tracker,s);
      final Option<BigDecimal> oThreshold = s.getCostThreshold();
      if(oThreshold.isDefined()){
         final BigDecimal threshold = oThreshold.get();
         final ExplanationCalculator thresholdCalculator = new ExplanationCalculator(s.getInclusionCalcStrategy());
         BigDecimal thresholdCost = thresholdCalculator.computeOnThreshold(s, threshold);
         // The threshold acts as a minimum price; when the two costs are equal, the basic result
         // is kept.
         if(thresholdCost.compareTo(basicCost) > 0){
            // Every input field is copied unchanged; only the explanations, tracker, inclusion and
            // cost are new.
            return new QuanetroFsmStateImpl(thresholdCalculator.getExplanations()
                   ,tracker
                   ,inclusion
                   ,s.getInclusionCalcStrategy()
                   ,thresholdCost
                   ,s.getSubmissionBaseCost()		
                   ,s.getSubmissionPathCost()
                   ,s.getTransferFinal()
                   ,s.getTransferThrough()
                   ,s.getDispatcherCorrection()
                   ,s.getDriverCorrection()
                   ,s.getBonus()
                   ,s.getDiscount()
                   ,s.getModifier()
                   ,s.getIdleBeforeSeat()
                   ,s.getCostThreshold()	
                   ,s.getOptions()
                   ,s.getStaticOptions()
                   ,s.getInitialGeolocationId()
                   ,s.getAdditionalAddresses()
                   ,s.isFinal()
                   ,s.seekIdle()
                   ,s.isHasInclusionOverrides());
         }
      }
      
      return new QuanetroFsmStateImpl(calculator.getExplanations()
             ,tracker
             ,inclusion
             ,s.getInclusionCalcStrategy()
             ,basicCost
             ,s.getSubmissionBaseCost()		
             ,s.getSubmissionPathCost()
             ,s.getTransferFinal()
             ,s.getTransferThrough()
             ,s.getDispatcherCorrection()
             ,s.getDriverCorrection()
             ,s.getBonus()
             ,s.getDiscount()
             ,s.getModifier()
             ,s.getIdleBeforeSeat()
             ,s.getCostThreshold()	
             ,s.getOptions()
             ,s.getStaticOptions()
             ,s.getInitialGeolocationId()
             ,s.getAdditionalAddresses()
             ,s.isFinal()
             ,s.seekIdle()
             ,s.isHasInclusionOverrides());
  }

   /**
    * prev.two is the distance already accumulated in this zone, or zero for the zone's first
    * segment. A zone with no table entry still adds a zero-cost item here.
    */
   private ExplanationItem accountDistance(Long geolocationId, Tuple<Long,Long> prev, Long distance) {
      BinaryFunction<Long,Long,Tuple<BigDecimal,BigDecimal>> f = distTable.get(geolocationId);
      Tuple<BigDecimal,BigDecimal> t = null;
      if(f == null) t = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
      else t = f.apply(prev == null ? 0 : prev.two, distance);
      return new ExplanationOfGeoFencedItem(geolocationId, t.one, t.two, ItemType.TRAVEL_DISTANCE_UNIT_COST);
   }

   /**
    * Mirrors accountDistance but uses prev.one, the duration already accumulated in the zone.
    */
   private ExplanationItem accountTime(Long geolocationId, Tuple<Long,Long> prev, Long duration) {
      BinaryFunction<Long,Long,Tuple<BigDecimal,BigDecimal>> f = timeTable.get(geolocationId);
      Tuple<BigDecimal,BigDecimal> t = null;
      if(f == null) t = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
      else t = f.apply(prev == null ? 0 : prev.one, duration);
      return new ExplanationOfGeoFencedItem(geolocationId, t.one, t.two, ItemType.TRAVEL_TIME_UNIT_COST);
   }

   private ExplanationItem accountIdle(long total) {
      Tuple<BigDecimal,BigDecimal> t = idleCost.apply(total);
      return new ExplanationOfSimpleItem(t.one, t.two, ItemType.TRAVEL_IDLE_UNIT_COST);
   }

   /**
    * Adds an item only when the optional (cost per unit, quantity) pair is defined.
    */
   private static void addSimple(List<ExplanationItem> explanations,
            Option<Tuple<BigDecimal, BigDecimal>> v, ItemType itemType) {
      if(v.isDefined()){
         Tuple<BigDecimal, BigDecimal> t = v.get();
         addSimple(explanations,t.one, t.two, itemType);
      }
   }
   private static void addSimple(List<ExplanationItem> explanations,
            BigDecimal costPerUnit, BigDecimal quantity, ItemType itemType) {
      // compareTo ignores scale, so amounts such as 0.00 are dropped as well.
      if(costPerUnit.compareTo(BigDecimal.ZERO) != 0)
         explanations.add(new ExplanationOfSimpleItem(costPerUnit, quantity, itemType));
   }
}
