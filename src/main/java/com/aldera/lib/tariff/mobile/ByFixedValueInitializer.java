/*
 * Builds a fixed-cost taximeter. Base items other than distance rounding and additional-address
 * cost configure the builder, and fixedCostQuanetro converts the result. The state takes only the
 * fixed cost, as submission base cost, and the idle-before-seat units and value from the check.
 * Options, static options and geolocation items are not registered.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

public class ByFixedValueInitializer extends MobileQuanetroInitializer {
   ByFixedValueInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
      super(tariff, tariffCheck);
   }

   @Override public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
      final QuanetroBuilder builder = new QuanetroBuilder();
      builder.setMainGeolocationId(tariff.getMainGeolocationId());

      for (final ITariffItem item : tariff.getItems()) {
         switch (item.getItemType().id) {
            case 7:
               break;// Distance rounding
            case 16:
               break;// AddressPriceInside
            default:
               setForBase(builder, item);
         }
      }

      final Quanetro quanetro = builder.build().fixedCostQuanetro();
      final QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();

      // The check is used without a null test; both callers reach here only with a non-null check.
      for (final ITariffCheckItem item : tariffCheck.getDetails()) {
         if (!item.isOption()) {
            final ItemType type = item.getItemType();
            if (type.equals(ItemType.FIXED_COST)) { stateBuilder.setUpSubmissionBaseCost(item.getValue()); } else if (type.equals(ItemType.IDLE_BEFORE_SEAT_COST)) {
               stateBuilder.setUpIdleBeforeSeat(item.getUnits(), item.getValue());
            }
         }
      }

      return new Tuple<>(quanetro, stateBuilder);
   }
}
