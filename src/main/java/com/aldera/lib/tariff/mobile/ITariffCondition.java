package com.aldera.lib.tariff.mobile;

import java.util.List;

/**
 * Вариация общего тарифа для отдельной геолокации.
 */
public interface ITariffCondition {
   /**
    * Items of this condition are registered under this id instead of the tariff-wide id 0.
    */
   long geolocationId();

   int getCalcTypeId();

   List<ITariffItem> getItems();
}
