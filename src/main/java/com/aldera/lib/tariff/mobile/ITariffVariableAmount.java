/*
 * An amount whose type, compared with "percent", marks the value as a percentage or a fixed
 * amount.
 */
package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

public interface ITariffVariableAmount {
   String getType();

   BigDecimal getValue();
}
