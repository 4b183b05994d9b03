/*
 * Builds a taximeter and its initial state for a tariff priced by preliminary estimate. Base items
 * other than distance rounding, options and static options configure the builder; no geolocation
 * or condition items are set. Check details then seed the state: options are enabled, the values
 * of item types 1, 4 and 5 are summed into the submission base cost, other items go through
 * setForCheckItemState, and a type-20 item hands the whole job to ByFixedValueInitializer.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

import java.math.BigDecimal;

/**
 * Инициализация таксометра для расчета по предварительной оценке.
 * Если в чеке указана фиксированная стоимость, используется {@link ByFixedValueInitializer}.
 */
public class ByEstimationInitializer extends MobileQuanetroInitializer {
   ByEstimationInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
      super(tariff, tariffCheck);
   }

   @Override public Tuple<Quanetro, QuanetroFsmStateBuilder> initialize() {
      final QuanetroBuilder builder = new QuanetroBuilder();
      builder.setMainGeolocationId(tariff.getMainGeolocationId());

      for (final ITariffItem item : tariff.getItems()) {
         // 7 == округление расстояния, не устанавливается
         if (7 != item.getItemType().id) { setForBase(builder, item); }
      }
      setOptions(builder, tariff.getOptions());
      setStaticOptions(builder, tariff.getStaticOptions());

      final Quanetro quanetro = builder.build();
      final QuanetroFsmStateBuilder stateBuilder = quanetro.newInitialStateBuilder();

      // getInitializer always substitutes the empty check for null, but a direct caller passing
      // null leaves the state builder unseeded.
      if (tariffCheck != null) {
         BigDecimal tempTransferFinal = BigDecimal.ZERO;
         BigDecimal tempBaseCost = BigDecimal.ZERO;
         BigDecimal tempTotalValue = BigDecimal.ZERO;

         for (final ITariffCheckItem item : tariffCheck.getDetails()) {
            if (item.isOption()) { setForCheckItemStateOpt(stateBuilder, item); } else {
               switch (item.getItemType().id) {
                  case 1:
                     tempBaseCost = item.getValue();
                     break;
                  case 4:
                     tempTransferFinal = item.getValue();
                     break;
                  case 5:
                     tempTotalValue = item.getValue();
                     break;
                  // Type 20 returns from inside the loop and discards the quanetro and state built
                  // so far.
                  case 20:
                     // Фиксированная стоимость
                     return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
                  default:
                     setForCheckItemState(stateBuilder, item);
                     break;
               }
            }
         }
         for (final ITariffStaticOption item : tariff.getStaticOptions()) {
            setForStaticOpt(stateBuilder, item);
         }

         // A repeated type keeps only its last value, and an absent type counts as zero; e.g. type
         // 4 absent, type 5 = 250 and type 1 = 100 gives 0 + 250 + 100 = 350.
         stateBuilder.setUpSubmissionBaseCost(tempTransferFinal.add(tempTotalValue).add(tempBaseCost));
      }

      return new Tuple<>(quanetro, stateBuilder);
   }
}
