/*
 * A tariff option whose value isPercent marks as a percentage or a fixed amount.
 */
package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

public interface ITariffOption {
   long getOptionId();

   boolean isPercent();

   String getName();

   BigDecimal getValue();
}
