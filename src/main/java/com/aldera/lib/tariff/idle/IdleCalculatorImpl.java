/*
 * Turns an idle duration in milliseconds into an explanation item. The injected function yields a
 * pair whose first and second parts go, in that order, into ExplanationOfSimpleItem, tagged as
 * idle-before-seat cost.
 */
package com.aldera.lib.tariff.idle;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.IdleCalculator;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

final class IdleCalculatorImpl implements IdleCalculator {
   /**
    * IdleCalculatorBuilder composes this function as milliseconds to minutes, then time rounding,
    * then per-minute cost.
    */
   private final Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost;

   public IdleCalculatorImpl(Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost) {
      this.idleCost = idleCost;
   }

   @Override public ExplanationItem apply(Long millis) {
      Tuple<BigDecimal, BigDecimal> result = idleCost.apply(millis);
      return new ExplanationOfSimpleItem(result.one, result.two, ItemType.IDLE_BEFORE_SEAT_COST);
   }
}
