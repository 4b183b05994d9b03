/*
 * Shared base of the taximeter initializers. getInitializer picks the estimation subclass or the
 * default subclass; initialize() then fills a QuanetroBuilder from tariff items and options,
 * builds the Quanetro and seeds a state builder from the check. The protected helpers map numeric
 * item-type ids to builder or state calls, and any id missing from a switch is ignored, so
 * supporting a new type means extending the matching switch.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.TariffType;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroBuilder;

import java.math.BigDecimal;

/**
 * Базовый класс с реализацией для инициализации объекта таксометра.
 * Регистрация расчетных операций для примитивных типов, путем переопределения
 * текущей реализации.
 */
public abstract class MobileQuanetroInitializer {
   /**
    * Set once at construction; tariffCheck is non-null when the object is created through
    * getInitializer.
    */
   protected final ITariff tariff;
   protected final ITariffCheckLike tariffCheck;

   MobileQuanetroInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
      this.tariff = tariff;
      this.tariffCheck = tariffCheck;
   }

   public abstract Tuple<Quanetro, QuanetroFsmStateBuilder> initialize();

   public static MobileQuanetroInitializer
   getInitializer(ITariff tariff, ITariffCheckLike tariffCheck, boolean byEstimation) {

      // A null check is replaced by the empty check, so subclasses can iterate its details without
      // a null test.
      final Option<ITariffCheckLike> c = Option.create(tariffCheck);
      final ITariffCheckLike newCheck = c.getOrElse(ITariffCheckLike.Empty.instance);

      // Estimation logic is used only when the tariff type id equals ESTIMATION and the caller
      // asks for it; e.g. an estimation tariff with byEstimation false still gets
      // ByQuanetroInitializer.
      return tariff.getTypeId().id == TariffType.ESTIMATION.id && byEstimation
         ? new ByEstimationInitializer(tariff, newCheck)
         : new ByQuanetroInitializer(tariff, newCheck);
   }

   // не всегда нужно устанавливать все параметры
   protected void setForCheckItemState(QuanetroFsmStateBuilder builder, ITariffCheckItem item) {
      // Option items are left to setForCheckItemStateOpt; ids outside the listed cases fall to the
      // default branch and change nothing.
      if (!item.isOption()) {
         switch (item.getItemType().id) {
            case 10: // dispatcher correction
               builder.setUpDispatcherCorrection(item.getValue());
               break;
            case 1: // submission base cost
               builder.setUpSubmissionBaseCost(item.getValue());
               break;
            case 18: // transfer final cost
               builder.setUpTransferFinalCost(item.getValue());
               break;
            case 17: // driver correction
               builder.setUpDriverCorrection(item.getValue());
               break;
            case 19: // transfer through cost
               builder.setUpTransferThroughCost(item.getValue());
               break;
            case 21: // driver idle cost
               builder.setUpIdleBeforeSeat(item.getUnits(), item.getValue());
               break;
            case 12: // submission path cost
               builder.setUpSubmissionPathCost(item.getValue());
               break;
            case 16:// additional addresses
               // intValue drops the fraction, so 2.7 units become 2 addresses.
               builder.setUpAdditionalAddressCount(item.getUnits().intValue());
               break;
            default:
               break;
         }
      }
   }

   protected void setForCheckItemStateOpt(QuanetroFsmStateBuilder builder, ITariffCheckItem item) {
      // Only option items enable their option by id; non-option items pass through unchanged.
      if (item.isOption()) {
         builder.setUpOption(item.getOptionId());
      }
   }

   protected void setForStaticOpt(QuanetroFsmStateBuilder builder, ITariffStaticOption item) {
      builder.setUpStaticOption(item);
   }

   protected void setForBase(QuanetroBuilder builder, ITariffItem item) {
      // Handles tariff-wide settings that take a single value from the item's first interval;
      // other ids are ignored here and may be handled by setForGeolocation.
      switch (item.getItemType().id) {
         case 16:
            builder.setAdditionalAddressCost(ITariffItem.This.getValue(item));
            break;// AddressPriceInside
         case 6:
            builder.setIdleCost(ITariffItem.This.getValue(item));
            break;// IdleCost
         case 9:
            // The rounding direction comes from the tariff, not from the item.
            builder.setCostRounding(ITariffItem.This.getValue(item), tariff.getIsCostRoundingDown());
            break;// Cost rounding
         case 8:
            builder.setTimeRounding(ITariffItem.This.getValue(item));
            break;// Time rounding
         case 7:
            builder.setDistanceRounding(ITariffItem.This.getValue(item));
            break;// Distance rounding
         default:
            break;
      }
   }

   protected void setForOption(QuanetroBuilder builder, ITariffOption option) {
      // Percent options become ValuePercent and the others become ValueFixed, both wrapping the
      // same option value.
      builder.setOptionCost(option.getOptionId(), option.getName(), option.isPercent()
         ? new ValuePercent(option.getValue())
         : new ValueFixed(option.getValue()));
   }

   protected void setForStaticOption(QuanetroBuilder builder, ITariffStaticOption option) {
      // The type string is compared exactly and case-sensitively with "percent", so any other
      // string, such as "Percent", yields a fixed amount; a null type throws NullPointerException.
      builder.setStaticOptionCost(option.getOptionId(), option.getName(),
         option.getVariableAmount().getType().equals("percent")
         ? new ValuePercent(option.getVariableAmount().getValue())
         : new ValueFixed(option.getVariableAmount().getValue()));
   }

   protected void setForGeolocation(QuanetroBuilder builder, long id, ITariffItem item) {
      // Registers per-geolocation settings under the given id. Unit-cost types register every
      // interval as a threshold and value pair, the other types take the first interval's value,
      // and unlisted ids are ignored.
      switch (item.getItemType().id) {
         // DistanceUnitCost
         case 4:
            for (final ITariffItemInterval i : item.getIntervals()) {
               builder.setDistanceCostInterval(id, i.getThreshold(), i.getValue());
            }
            break;
         // DistanceIncluded
         case 2:
            builder.setDistanceIncluded(id, ITariffItem.This.getValue(item));
            break;
         // TimeUnitCost
         case 5:
            for (final ITariffItemInterval i : item.getIntervals()) {
               builder.setTimeCostInterval(id, i.getThreshold(), i.getValue());
            }
            break;
         // TimeIncluded
         case 3:
            builder.setTimeIncluded(id, ITariffItem.This.getValue(item));
            break;
         // CostThreshold
         case 23:
            builder.setCostThreshold(id, ITariffItem.This.getValue(item));
            break;
         // ExhaustIncluded, any non-zero value regardless of scale
         case 24:
            // E.g. 0.00 gives false, while 0.5 or -1 gives true.
            builder.setExhaustIncluded(id, ITariffItem.This.getValue(item).compareTo(BigDecimal.ZERO) != 0);
            break;
      }
   }

   // регистрация всех опций тарифа
   protected void setOptions(QuanetroBuilder builder, Iterable<ITariffOption> options) {
      // Each option goes through setForOption, so a subclass that overrides that method changes
      // how every option is registered.
      for (final ITariffOption item : options) {
         setForOption(builder, item);
      }
   }

   protected void setStaticOptions(QuanetroBuilder builder, Iterable<ITariffStaticOption> options) {
      for (final ITariffStaticOption item : options) {
         setForStaticOption(builder, item);
      }
   }
}
