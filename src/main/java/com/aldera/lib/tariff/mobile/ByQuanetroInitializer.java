/*
 * Builds the default taximeter, whose cost is computed during the trip. Every base item goes to
 * setForBase and, under geolocation 0, to setForGeolocation; each condition's items go under that
 * condition's geolocation, and options and static options are registered. The check then seeds the
 * initial state, unless it holds a fixed-cost item, in which case ByFixedValueInitializer does the
 * whole job.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

/**
 * По умолчанию, для инициализации используется именно этот вариант.
 * Стоимость рассчитывает таксометр во время поездки.
 */
public class ByQuanetroInitializer extends MobileQuanetroInitializer {
   ByQuanetroInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
      super(tariff, tariffCheck);
   }

   /**
    * True only when the transfer type is 3 or 5 and the check has at least one non-option
    * transfer-final or transfer-through item. In that case the travel distance and time unit-cost
    * items are left out of every geolocation.
    */
   private boolean isSkipTravelSettings() {
      final int transferType = tariff.getTransferType();
      final boolean isTransferType = 3 == transferType || 5 == transferType;
      boolean hasTransferItem = false;

      if (isTransferType) {// check for transfer items
         for (final ITariffCheckItem item : tariffCheck.getDetails()) {
            if (!item.isOption()) {
               if (item.getItemType().equals(ItemType.TRANSFER_FINAL)
                   || item.getItemType().equals(ItemType.TRANSFER_THROUGH)) {
                  hasTransferItem = true;
                  break;
               }
            }
         }
      }

      // не устанавливаем тарифную линейку,
      // если есть трансферный пункт и указан трансферный тип 3 или 5
      return isTransferType && hasTransferItem;
   }

   @Override public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
      final boolean isSkipTravel = isSkipTravelSettings();

      final QuanetroBuilder builder = new QuanetroBuilder();
      builder.setMainGeolocationId(tariff.getMainGeolocationId());

      // set base items to builder
      for (final ITariffItem item : tariff.getItems()) {
         // setForBase runs for every base item whatever the skip flag; only the geolocation step
         // is filtered.
         setForBase(builder, item);
         // по-умолчанию, устанавливаем тарифную линейку, но не всем случаям она нужна
         if (!isSkipTravel || !ITariffItem.This.isTravelProperty(item)) {
            // Base items are registered under geolocation id 0, condition items under each
            // condition's own id.
            setForGeolocation(builder, 0, item);
         }
      }

      // set conditional items on each condition's geolocation
      for (final ITariffCondition condition : tariff.getConditions()) {
         for (final ITariffItem item : condition.getItems()) {
            if (!isSkipTravel || !ITariffItem.This.isTravelProperty(item)) {
               setForGeolocation(builder, condition.geolocationId(), item);
            }
         }
      }

      setOptions(builder, tariff.getOptions());
      setStaticOptions(builder, tariff.getStaticOptions());

      final Quanetro quanetro = builder.build();
      final QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();

      // Static options reach the state only when a check is present.
      if (tariffCheck != null) {
         for (final ITariffCheckItem item : tariffCheck.getDetails()) {
            if (item.isOption()) {
               setForCheckItemStateOpt(stateBuilder, item);
            } else {
               // The return discards everything built so far, so the position of the fixed-cost
               // item among the details does not change the result.
               if (ItemType.FIXED_COST.equals(item.getItemType())) {
                  // Фиксированная стоимость
                  return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
               } else {
                  setForCheckItemState(stateBuilder, item);
               }
            }
         }
         // Устанавливаем статические опции
         for (final ITariffStaticOption option : tariff.getStaticOptions()) {
            setForStaticOpt(stateBuilder, option);
         }
      }

      return new Tuple<>(quanetro, stateBuilder);
   }
}
