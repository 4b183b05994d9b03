/*
 * Read-only view of a tariff used by the initializers: type, transfer type, main geolocation, cost
 * rounding direction, base items, per-geolocation conditions, options and static options.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.TariffType;

import java.util.List;

public interface ITariff {
   int getCalcTypeId();

   int getTransferType();

   TariffType getTypeId();

   long getMainGeolocationId();

   boolean getIsCostRoundingDown();

   List<ITariffItem> getItems();

   List<ITariffCondition> getConditions();

   List<ITariffOption> getOptions();

   List<ITariffStaticOption> getStaticOptions();
}
