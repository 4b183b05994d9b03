/*
 * A check line: either an option with its id, or a typed item with units and value.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public interface ITariffCheckItem {
   boolean isOption();

   ItemType getItemType();

   BigDecimal getUnits();

   BigDecimal getValue();

   long getOptionId();
}
