package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static factory only.
 */
public class IntervalCostFunctionFactory {

  private IntervalCostFunctionFactory() { }

  /**
   * Создаёт функцию, которая принимает такие параметры:
   * ㅤstart — значение аргумента, с которого начинается отсчёт
   * ㅤamount — интервал, за который нужно посчитать стоимость.
   * <p/>
   * Функция возвращает стоимость интервала для всех значений аргумента >= start и <= start + amount.
   * Если их не хватает — дорисовывает это после последнего указанного интервала.
   * @param intervals Массив интервалов стоимости: левая часть tuple — начальная точка аргумента интервала,
   *                  правая часть — стоимость аргумента в текущем интервале.
   * @param inputPromotion Преобразователь значения аргумента до BigDecimal
   * @return Функция, способная возвращать стоимость интервала
   */
  public static BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>
  createRaw(final List<Tuple<BigDecimal, BigDecimal>> intervals, Function<Long, BigDecimal> inputPromotion) {

    // Works on a sorted copy, so the caller's list is neither reordered nor shared.
    final List<Tuple<BigDecimal, BigDecimal>> copy = new ArrayList<Tuple<BigDecimal, BigDecimal>>(intervals);
    Collections.sort(copy, new TupleComparator());

    // Prepends a zero-rate interval when nothing starts at zero, so arguments below the first
    // listed start cost nothing. E.g. [(10, 2)] becomes [(0, 0), (10, 2)].
    if (copy.isEmpty() || copy.get(0).one.compareTo(BigDecimal.ZERO) != 0) {
      copy.add(0, new Tuple<BigDecimal, BigDecimal>(BigDecimal.ZERO, BigDecimal.ZERO));
    }

    return new LinearIntervalCostFunction(copy, inputPromotion);
  }

  public static BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>
  createRaw(final List<Tuple<BigDecimal, BigDecimal>> intervals) {
    // The default promotion is the exact BigDecimal of the long.
    return createRaw(intervals, new Function<Long, BigDecimal>() {
      @Override
      public BigDecimal apply(Long aLong) { return new BigDecimal(aLong); }
    });
  }

  private static final class LinearIntervalCostFunction
    implements BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> {

    private final List<Tuple<BigDecimal, BigDecimal>> intervals;
    private final Function<Long, BigDecimal> inputConversion;

    LinearIntervalCostFunction(List<Tuple<BigDecimal, BigDecimal>> intervals, Function<Long, BigDecimal> inputConversion) {
      this.intervals = intervals;
      this.inputConversion = inputConversion;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(Long start, Long amount) {
      final BigDecimal preciousAmount = inputConversion.apply(amount);
      BigDecimal result = BigDecimal.ZERO;
      BigDecimal amountLeft = preciousAmount;

      int indexCurrent = 0;
      BigDecimal realFrom = inputConversion.apply(start);

      final int intervalsCount = intervals.size() - 1;

      // Попытаемся найти интервал, в котором находится start
      while ((indexCurrent < intervalsCount) && (intervals.get(indexCurrent + 1).one.compareTo(realFrom) < 0)) {
        indexCurrent++;
      }

      // A start exactly on a boundary stays in the lower interval, and this loop then charges it a
      // zero-length part.
      while (
        (indexCurrent < intervalsCount) &&
        (realFrom.add(amountLeft, Defaults.mathContext).compareTo(intervals.get(indexCurrent + 1).one) > 0)) {
        final Tuple<BigDecimal, BigDecimal> curInterval = intervals.get(indexCurrent);
        final Tuple<BigDecimal, BigDecimal> nextInterval = intervals.get(indexCurrent + 1);

        final BigDecimal readAmount = nextInterval.one.subtract(realFrom, Defaults.mathContext);
        result = result.add(readAmount.multiply(curInterval.two, Defaults.mathContext), Defaults.mathContext);
        realFrom = nextInterval.one;
        amountLeft = amountLeft.subtract(readAmount, Defaults.mathContext);
        indexCurrent++;
      }

      final BigDecimal rate = intervals.get(indexCurrent).two;
      result = result.add(amountLeft.multiply(rate, Defaults.mathContext), Defaults.mathContext);

      // Rounding is applied once to the total, not to each interval's share.
      final BigDecimal finalCost = Defaults.Math.stepRound.apply(result);

      return Tuple.create(finalCost, preciousAmount);
    }
  }

  /**
   * Orders by start point only. Collections.sort is stable, so equal starts keep their input
   * order.
   */
  private static final class  TupleComparator
    implements Comparator<Tuple<BigDecimal, BigDecimal>> {

    @Override
    public int compare(final Tuple<BigDecimal, BigDecimal> o1, final Tuple<BigDecimal, BigDecimal> o2) {
      return o1.one.compareTo(o2.one);
    }
  }
}
