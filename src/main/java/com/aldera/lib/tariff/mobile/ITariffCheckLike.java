package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.functional.Option;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Объект чека, который используется для дополнительных расчетов при получении объекта {@link com.aldera.lib.tariff.Quanetro}
 */
public interface ITariffCheckLike {
   boolean isTransferOk();

   Option<BigDecimal> getTotal();

   Option<BigDecimal> getSum();

   boolean isComplete();

   List<ITariffCheckItem> getDetails();

   /**
    * A shared singleton that getInitializer substitutes for a null check. It has no details, no
    * sum or total, is not complete and has transfer not ok, so initialization proceeds as if there
    * were no check data.
    */
   class Empty implements ITariffCheckLike {
      public static final ITariffCheckLike instance = new Empty();

      private Empty() {}

      @Override public boolean isTransferOk() { return false; }

      @Override public Option<BigDecimal> getTotal() { return getSum(); }

      @Override public Option<BigDecimal> getSum() { return Option.none(); }

      @Override public boolean isComplete() { return false; }

      @Override public List<ITariffCheckItem> getDetails() { return Collections.emptyList(); }
   }
}
