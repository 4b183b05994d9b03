/*
 * Collects per-geolocation settings through chained setters and turns them into a
 * SubmissionCostCalculatorImpl in build. Distance cost intervals are kept as lists of (interval
 * start, cost per unit) pairs under each geolocation ID. At build time each list becomes an
 * interval cost function, fed with distances converted by Defaults.Projection.metersToKilometers
 * and then by the configured rounding. A main geolocation ID must be set before build, otherwise
 * build throws.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.IntervalCostFunctionFactory;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmissionCostCalculatorBuilder {
	/**
	 * Copies every key into a new HashMap with its value converted, leaving the source map as it
	 * is.
	 */
	private static <A, B> Map<Long, B> mapValues(Map<Long, A> source, Function<A, B> converter) {
		final Map<Long, B> target = new HashMap<Long, B>();
		for (Map.Entry<Long, A> entry : source.entrySet()) {
			target.put(entry.getKey(), converter.apply(entry.getValue()));
		}
		return target;
	}

	/**
	 * Appends rather than replaces: two calls with the same geolocation and start add two pairs,
	 * kept in call order. Both values go through Objects.requireNotNull with their messages, but
	 * the list for a new geolocation is created and stored before that check.
	 */
	private static void updateIntervalMap(Map<Long, List<Tuple<BigDecimal, BigDecimal>>> source, long geolocationId,
			BigDecimal intervalStart, BigDecimal costPerUnit) {
		List<Tuple<BigDecimal, BigDecimal>> currentGeolocationIntervals = source.get(geolocationId);
		if (currentGeolocationIntervals == null) {
			currentGeolocationIntervals = new ArrayList<Tuple<BigDecimal, BigDecimal>>();
			source.put(geolocationId, currentGeolocationIntervals);
		}
		currentGeolocationIntervals.add(
				Tuple.create(Objects.requireNotNull(intervalStart, "Interval start value must be not null"),
						Objects.requireNotNull(costPerUnit, "Amount per unit in given interval must be not null")));
	}

	/**
	 * Starts as the identity function; setDistanceRounding replaces it.
	 */
	private Function<BigDecimal, BigDecimal> distanceRounding;
	private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals;
	private Map<Long, BigDecimal> baseCostTable;

	/**
	 * Stays none until setMainGeolocatinId is called; only build checks it, so the setters may be
	 * called in any order.
	 */
	private Option<Long> mainGeolocationId;

	public SubmissionCostCalculatorBuilder() {
		mainGeolocationId = Option.none();
		distanceRounding = Functions.identity();
		distanceCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();
		baseCostTable = new HashMap<Long, BigDecimal>();
	}

	/**
	 * Builds cost calculation function from current parameters
	 * 
	 * @return cost calculation function
	 */
	public SubmissionCostCalculator build() {
		// The rounding is read once here, so later setters on this builder don't change the
		// conversion of a calculator already built.
		final Function<BigDecimal, BigDecimal> distanceRounding = this.distanceRounding;
		final Function<Long, BigDecimal> inputConversion = Functions.andThen(Defaults.Projection.metersToKilometers,
				distanceRounding);
		final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable = mapValues(
				distanceCostIntervals,
				new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
					@Override
					public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(
							List<Tuple<BigDecimal, BigDecimal>> input) {
						return IntervalCostFunctionFactory.createRaw(input, inputConversion);
					}
				});
		// Serves any geolocation with no intervals of its own; it is built from an empty interval
		// list with the same conversion.
		final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost = IntervalCostFunctionFactory
				.createRaw(Collections.<Tuple<BigDecimal, BigDecimal>>emptyList(), inputConversion);
		if (mainGeolocationId.isEmpty()) {
			throw new IllegalStateException("Main geolocation ID is not specified");
		}
		// The static cost map is handed over as the same object, so setStaticCostValue calls made
		// after build also change what an already built calculator sees.
		return new SubmissionCostCalculatorImpl(mainGeolocationId.get().longValue(), baseCostTable, distTable,
				fallbackDistanceCost);
	}

	public SubmissionCostCalculatorBuilder setDistanceCostInterval(long geolocationId, BigDecimal intervalStart,
			BigDecimal amountPerUnit) {
		updateIntervalMap(distanceCostIntervals, geolocationId, intervalStart, amountPerUnit);
		return this;
	}

	public SubmissionCostCalculatorBuilder setDistanceRounding(BigDecimal factor) {
		this.distanceRounding = Rounding.byFactor(factor);
		return this;
	}

	public SubmissionCostCalculatorBuilder setMainGeolocatinId(long geolocationId) {
		this.mainGeolocationId = Option.create(geolocationId);
		return this;
	}

	/**
	 * A second call for the same geolocation overwrites the first value.
	 */
	public SubmissionCostCalculatorBuilder setStaticCostValue(long geolocationId, BigDecimal staticCost) {
		baseCostTable.put(geolocationId,
				Objects.requireNotNull(staticCost, "Static part of submission cost can not take null value"));
		return this;
	}
}
