package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

/**
 * Параметр значения и порога значения.
 */
public interface ITariffItemInterval {
   /**
    * Each interval is registered with its threshold and value, in list order.
    */
   BigDecimal getThreshold();

   BigDecimal getValue();
}
