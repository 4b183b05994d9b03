package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.Objects;

/**
 * Центральный интерфейс для получения объектов таксометра на мобилке.
 *
 * @see QuanetroFsmState
 * @see Quanetro
 */
public interface Mobile extends
   BinaryFunction<ITariff, ITariffCheckLike, Tuple<Quanetro, QuanetroFsmState>> {

   /**
    * Класс-помощник для {@link BinaryFunction} интерфейса.
    */
   final class Initializer {

      /**
       * Проверяет входные объекты {@link ITariff} и {@link ITariffCheckLike} на null.
       *
       * @param tariff     Входной тариф, основной параметр
       * @param tariffCheck Чек с данными для расчета стоимости
       * @return всегда null
       * @see BinaryFunction
       */
      public static Tuple<Quanetro, QuanetroFsmState> initialize(
         ITariff tariff,
         ITariffCheckLike tariffCheck) {
         // Both arguments must be non-null. Where there is no real check,
         // ITariffCheckLike.Empty.instance can be passed instead, as getInitializer does.
         Objects.requireNotNull(tariff, "Tariff object must be not null");
         Objects.requireNotNull(tariffCheck, "Check object must be not null");

         return null;
      }
   }
}
