/*
 * A tariff item type with its value intervals, plus static helpers used by the initializers.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;
import java.util.List;

public interface ITariffItem {
   ItemType getItemType();

   List<ITariffItemInterval> getIntervals();

   /**
    * Вспомогательные методы
    */
   class This {

      /**
       * Takes the first interval's value; an item with no intervals makes get(0) throw
       * IndexOutOfBoundsException.
       */
      static BigDecimal getValue(final ITariffItem item) {
         return item.getIntervals().get(0).getValue();
      }

      static boolean isTravelProperty(final ITariffItem item) {
         final ItemType type = item.getItemType();
         return type.equals(ItemType.TRAVEL_DISTANCE_UNIT_COST) || type.equals(ItemType.TRAVEL_TIME_UNIT_COST);
      }

      private This() {}
   }
}
