package com.aldera.lib.tariff.idle;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.IdleCalculator;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;

/**
 * You can use instances of this class, e.g. before the taxi order,
 * to estimate clients costs for driver idle time before the passenger is seated.
 * <p>
 * The instance of this class is recommended to be created only once with all properties, i.e immutable.
 * <p>
 * Instances of this class are not thread safe and can not be used outside one thread
 * without proper synchronization.
 *
 */
public final class IdleCalculatorBuilder {
   /**
    * With both defaults left in place, build yields a calculator that charges zero for any idle
    * time and does not round it.
    */
   private BigDecimal idleMinuteCost = BigDecimal.ZERO;
   private Function<BigDecimal, BigDecimal> timeRounding = Functions.identity();

   /**
    * Builds you a new instance of {@link com.aldera.lib.tariff.IdleCalculator}
    * based on those properties, that were set previously to this call.
    *
    * @return never null instance of {@link IdleCalculator}
    */
   public IdleCalculator build() {
      // milliseconds -> minutes -> rounded minutes -> cost
      final Function<Long, Tuple<BigDecimal, BigDecimal>> minute = Functions.andThen(
         Functions.andThen(Defaults.Projection.millisecondsToMinutes, timeRounding),
         new CostPerUnitFunction(idleMinuteCost));
      // The pipeline captures the field values at this call, so setter calls made later do not
      // change a calculator already built. Each call returns a new one.
      return new IdleCalculatorImpl(minute);
   }

   /**
    * Setup here cost per minute for idle time before the passenger is seated.
    * <p>
    * If you do not set it, then Zero will be used by default.
    *
    * @param   cost the value must be greater or equal to Zero
    * @return  reference to this builder for further building
    */
   public IdleCalculatorBuilder setIdleCost(BigDecimal cost) {
      // Null is rejected here, so build never needs to guard the cost.
      idleMinuteCost = Objects.requireNotNull(cost, "Idle cost per minute can not be null");
      return this;
   }

   /**
    * Setup here time rounding value.
    *
    * @param  factor any big decimal value to round spent time
    * @return  reference to this builder for further building
    * @see #setTimeRounding(Function)
    * @see #setIdleCost(BigDecimal)
    * @see IdleCalculator
    */
   public IdleCalculatorBuilder setTimeRounding(BigDecimal factor) {
      // The factor is turned into a minutes-to-minutes function. Whichever overload is called last
      // wins.
      return setTimeRounding(Rounding.byFactor(factor));
   }

   /**
    * Sets up the specific rounding function for spent time
    * before client have fetched into the car seat.
    * <p>
    * Time to the rounding function is given in minutes.
    * You can make any function suitable, where input is minutes and output is also minutes.
    *
    * @param  function The time rounding function, that accepts and returns BigDecimal value
    * @return reference to this builder for further building
    */
   public IdleCalculatorBuilder setTimeRounding(Function<BigDecimal, BigDecimal> function) {
      // The function receives minutes, not milliseconds, because build converts milliseconds
      // before calling it.
      timeRounding = Objects.requireNotNull(function, "Time rounding function must be not null");
      return this;
   }
}
