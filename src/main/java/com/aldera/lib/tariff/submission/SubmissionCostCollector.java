package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;

/**
 * Collects cost details present in collection of explanation items into a pair
 * of 1) total value of static cost items and 2) total value of dynamic cost
 * items
 */
public final class SubmissionCostCollector implements Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> {
	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	private static final Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> instance = new SubmissionCostCollector();

	public static Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> getInstance() {
		return instance;
	}

	@Override
	public Tuple<BigDecimal, BigDecimal> apply(List<ExplanationItem> input) {
		// Static items sum into the first value and dynamic items into the second. An empty list
		// gives (0, 0).
		BigDecimal minValue = BigDecimal.ZERO;
		BigDecimal distValue = BigDecimal.ZERO;

		for (ExplanationItem item : input) {
			switch (item.getType()) {
			case BASECOST_DYNAMIC:
				distValue = distValue.add(item.getAmount(), Defaults.mathContext);
				break;
			case BASECOST_STATIC:
				minValue = minValue.add(item.getAmount(), Defaults.mathContext);
				break;
			default:
				// subsequent updates in ItemType enum will not break this
				// switch statement
			}
		}
		// Order is static total first, then dynamic total.
		return Tuple.create(minValue, distValue);
	}
}
