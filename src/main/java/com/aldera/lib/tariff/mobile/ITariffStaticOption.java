/*
 * A static tariff option with an id, a name and a typed variable amount.
 */
package com.aldera.lib.tariff.mobile;

public interface ITariffStaticOption {
   long getOptionId();

   String getName();

   ITariffVariableAmount getVariableAmount();
}
