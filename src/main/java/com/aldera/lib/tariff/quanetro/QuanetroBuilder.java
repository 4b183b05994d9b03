/*
 * Collects tariff settings through chained setters into maps keyed by geolocation or option id,
 * plus scalar defaults, and turns them into a Quanetro in build. Many setters reject null with
 * Objects.requireNotNull before storing, and the overloads without an id store under key 0. build
 * wraps the stored interval lists and idle cost in unit projections and rounding, then hands them
 * with both option tables to QuanetroFsmImpl. It also builds a per-geolocation inclusion chain and
 * passes that, the cost thresholds and the main geolocation id to QuanetroImpl.
 * setMainGeolocationId must be called before build, or build throws.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuanetroBuilder {

    /**
     * Partial function that answers for exactly one geolocation id and returns the inclusion fixed
     * at construction. createInclusionInference chains one of these per configured id in front of
     * a ZeroInclusionInference.
     */
    private static final class InclusionInference extends PartialFunction<Long, QuanetroInclusion> {

        private final long geolocationId;
        private final QuanetroInclusion inclusion;

        InclusionInference(long geolocationId, QuanetroInclusion inclusion) {
            this.geolocationId = geolocationId;
            this.inclusion = inclusion;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InclusionInference)) {
                return false;
            }

            InclusionInference that = (InclusionInference) o;

            // Two inferences are equal only when both the id and the inclusion match, which keeps
            // equals consistent with hashCode below.
            return geolocationId == that.geolocationId && inclusion.equals(that.inclusion);
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int by XOR-ing its high and low halves, then mixes in
            // the inclusion hash with 31. For example, id 5 gives 5 ^ 0 = 5, then 31 * 5 +
            // inclusion.hashCode() = 155 + that hash.
            int result = (int) (geolocationId ^ (geolocationId >>> 32));
            result = 31 * result + inclusion.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "InclusionInference{" +
                    "geolocationId=" + geolocationId +
                    ", inclusion=" + inclusion +
                    "} " + super.toString();
        }

        @Override
        protected QuanetroInclusion apply0(Long arg) {
            return inclusion;
        }

        @Override
        public boolean isDefined(Long arg) {
            // The Long argument is unboxed for the comparison with the primitive id, so a null
            // argument throws NullPointerException instead of returning false.
            return arg == geolocationId;
        }
    }

    /**
     * Catch-all partial function at the end of the inclusion chain: isDefined accepts every
     * argument, and apply0 returns the shared InclusionEmpty instance.
     */
    public static final class ZeroInclusionInference extends PartialFunction<Long, QuanetroInclusion> {

        /**
         * The marker is a constant 1, so every instance is equal to every other and all of them
         * hash to 1.
         */
        private final int marker = 1;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ZeroInclusionInference)) {
                return false;
            }

            ZeroInclusionInference that = (ZeroInclusionInference) o;

            return marker == that.marker;
        }

        @Override
        public int hashCode() {
            return marker;
        }

        @Override
        public String toString() {
            return "ZeroInclusionInference{" +
                    "marker=" + marker +
                    "} " + super.toString();
        }

        @Override
        protected QuanetroInclusion apply0(Long arg) {
            return InclusionEmpty.getInstance();
        }

        @Override
        public boolean isDefined(Long arg) {
            return true;
        }
    }


    /**
     * Cost thresholds by geolocation id; build exposes them as a function that returns an Option,
     * empty for ids that have no threshold.
     */
    private Map<Long, BigDecimal> costThresholds = new HashMap<Long, BigDecimal>();
    /**
     * Option tables keyed by option id; a later call with the same id replaces the earlier entry.
     */
    private Map<Long, QuanetroOption> optionTable = new HashMap<Long, QuanetroOption>();
    private Map<Long, QuanetroOption> staticOptionTable = new HashMap<Long, QuanetroOption>();
    /**
     * Per-geolocation lists of (interval start, cost per unit) pairs, kept in the order the
     * setters were called.
     */
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> timeCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();
    /**
     * Included minutes and kilometers per geolocation; the union of their key sets decides which
     * ids get an inclusion in createInclusionInference.
     */
    private Map<Long, BigDecimal> includedMinutes = new HashMap<Long, BigDecimal>();
    private Map<Long, BigDecimal> includedKilometers = new HashMap<Long, BigDecimal>();
    /**
     * Read only for ids that also appear in includedMinutes or includedKilometers, so an exhaust
     * flag set for any other id has no effect on the built inclusions.
     */
    private Map<Long, Boolean> exhaustIncluded = new HashMap<Long, Boolean>();

    /**
     * Until a setter replaces them, additional addresses cost nothing, the three roundings pass
     * values through unchanged, and idle time costs zero per minute.
     */
    private Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> addAddressCostFunction = CostPerUnitFunction.ZERO;
    private Function<BigDecimal, BigDecimal> timeRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> costRounding = Functions.identity();
    private BigDecimal idleMinuteCost = BigDecimal.ZERO;
    /**
     * Stays empty until setMainGeolocationId is called; build throws IllegalStateException while
     * it is empty.
     */
    private Option<Long> mainGeolocationId = Option.none();

    public Quanetro build() {

        // The rounding fields are copied into final locals so the anonymous functions below use
        // the rounding in effect when build runs.
        final Function<BigDecimal, BigDecimal> timeRounding = this.timeRounding;
        // Idle cost takes milliseconds, projects them to minutes, applies time rounding, and then
        // prices the result with idleMinuteCost per unit.
        final Function<Long, Tuple<BigDecimal, BigDecimal>> idleCostFunction = Functions.andThen(Functions.andThen(Defaults.Projection.millisecondsToMinutes, timeRounding), new CostPerUnitFunction(idleMinuteCost));
        final Function<BigDecimal, BigDecimal> distanceRounding = this.distanceRounding;

        // Builds one distance cost function per geolocation; each one projects its Long input
        // through metersToKilometers and distance rounding before the intervals are applied.
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distanceCostFunctions = mapValues(distanceCostIntervals, new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
            @Override
            public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> intervals) {
                return IntervalCostFunctionFactory.createRaw(intervals, Functions.andThen(Defaults.Projection.metersToKilometers, distanceRounding));
            }
        });

        // Same as the distance functions, but the input is projected from milliseconds to minutes
        // and then time rounding is applied.
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeCostFunctions = mapValues(timeCostIntervals, new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
            @Override
            public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> intervals) {
                return IntervalCostFunctionFactory.createRaw(intervals, Functions.<Long, BigDecimal, BigDecimal>andThen(Defaults.Projection.millisecondsToMinutes, timeRounding));
            }
        });
        // The option tables are passed as the builder's own map instances; build makes no copies
        // of them here.
        final QuanetroFsmImpl quanetroFsm = new QuanetroFsmImpl(costRounding, idleCostFunction, distanceCostFunctions, timeCostFunctions, optionTable, staticOptionTable, addAddressCostFunction);

        Function<Long, QuanetroInclusion> quanetroInclusionFunction = createInclusionInference();

        Function<Long, Option<BigDecimal>> costThresholdFunction = Functions.wrapMapAsFunction(costThresholds);

        // This check runs only after the FSM and inclusion chain are built, so a missing main
        // geolocation still fails the whole build.
        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        }

        return new QuanetroImpl(quanetroInclusionFunction, costThresholdFunction, quanetroFsm, mainGeolocationId.get());
    }


    /**
     * Builds the inclusion lookup. For example, setTimeIncluded(5) and setDistanceIncluded(7, 3)
     * give ids {0, 7}. Id 0 gets 5 minutes converted to milliseconds and no distance, id 7 gets 3
     * kilometers converted to meters and no time, and every other id falls through to
     * InclusionEmpty.
     */
    private Function<Long, QuanetroInclusion> createInclusionInference() {

        // A set is used so that an id present in both maps gets a single inclusion.
        final Set<Long> geolocationIds = new HashSet<Long>();
        geolocationIds.addAll(includedMinutes.keySet());
        geolocationIds.addAll(includedKilometers.keySet());

        PartialFunction<Long, QuanetroInclusion> quanetroInclusionPartialFunction = new ZeroInclusionInference();

        for (Long geolocationId : geolocationIds) {
            // Missing minutes or kilometers become empty Options, and a missing exhaust flag
            // defaults to false.
            QuanetroInclusion inclusion = QuanetroInclusionFactory.create(
                    Option.create(includedMinutes.get(geolocationId)).map(Defaults.Projection.minutesToMilliseconds),
                    Option.create(includedKilometers.get(geolocationId)).map(Defaults.Projection.kilometersToMeters),
                    Option.create(exhaustIncluded.get(geolocationId)).getOrElse(false)
            );

            // Each new single-id inference is placed in front of the chain built so far with
            // orElse, so ZeroInclusionInference stays at the end.
            quanetroInclusionPartialFunction = new InclusionInference(geolocationId, inclusion).orElse(quanetroInclusionPartialFunction);
        }

        return quanetroInclusionPartialFunction;
    }


    public QuanetroBuilder setAdditionalAddressCost(BigDecimal cost) {
        // Additional addresses are priced by a CostPerUnitFunction over the given per-address
        // cost.
        this.addAddressCostFunction = new CostPerUnitFunction(Objects.requireNotNull(cost, "Additional address cost could not be null"));
        return this;
    }


    /**
     * Устанавливает дискретность [в валюте заказа]
     * по которой итоговая стоимость будет округлена при вычислении счетчика
     *
     * @param roundingFactor дискретность в валюте стоимости заказа
     * @return builder's new state
     */
    public QuanetroBuilder setCostRounding(BigDecimal roundingFactor) {
        this.costRounding = Rounding.byFactor(roundingFactor);
        return this;
    }

    /**
     * Same as the one-argument overload, but it forwards the boolean to Rounding.byFactor as well.
     */
    public QuanetroBuilder setCostRounding(BigDecimal roundingFactor, boolean rounded) {
        this.costRounding = Rounding.byFactor(roundingFactor, rounded);
        return this;
    }

    /**
     * Устанавливает порог стоимости для геолокации
     *
     * @param geolocationId идентификатор геолокации
     * @param cost          пороговая сумма стоимости
     * @return builder's new state
     */
    public QuanetroBuilder setCostThreshold(long geolocationId, BigDecimal cost) {
        this.costThresholds.put(geolocationId, Objects.requireNotNull(cost, "Threshold cost value must be not null"));
        return this;
    }

    /**
     * Устанавливает стоимость дистанционного интервала,
     * исчисляемого в километрах
     *
     * @param geolocationId       идентификатор геолокации
     * @param distanceKilometers  дистанция в километрах с которой начинает действовать интервал
     * @param costPerKilometer    цена [в валюте заказа] за один километр расстояния
     * @return builder's new state
     */
    public QuanetroBuilder setDistanceCostInterval(long geolocationId, BigDecimal distanceKilometers, BigDecimal costPerKilometer) {
        updateIntervalMap(this.distanceCostIntervals, geolocationId, distanceKilometers, costPerKilometer);
        return this;
    }

    public QuanetroBuilder setDistanceIncluded(BigDecimal includedKilometers) {
        // Stores the value under geolocation id 0.
        return setDistanceIncluded(0, includedKilometers);
    }

    public QuanetroBuilder setDistanceIncluded(long id, BigDecimal includedKilometers) {
        // Repeated calls for the same id overwrite the previous amount.
        this.includedKilometers.put(id, Objects.requireNotNull(includedKilometers, "Not allowed to give 'null' kilometers"));
        return this;
    }

    public QuanetroBuilder setExhaustIncluded(boolean exhaust) {
        // Stores the flag under id 0; it only has an effect when id 0 also has included minutes or
        // kilometers.
        return setExhaustIncluded(0, exhaust);
    }

    public QuanetroBuilder setExhaustIncluded(long id, boolean exhaust) {
        this.exhaustIncluded.put(id, exhaust);
        return this;
    }

    /**
     * Устанавливает дискретность [в километрах]
     * по которой итоговое расстояние будет округлено при вычислении счетчика
     *
     * @param roundingFactor дискретность в км
     * @return builder's new state
     */
    public QuanetroBuilder setDistanceRounding(BigDecimal roundingFactor) {
        this.distanceRounding = Rounding.byFactor(roundingFactor);
        return this;
    }

    public QuanetroBuilder setIdleCost(BigDecimal costPerMinute) {
        this.idleMinuteCost = Objects.requireNotNull(costPerMinute, "Idle cost per minute can not be null");
        return this;
    }

    public QuanetroBuilder setMainGeolocationId(long geolocationId) {
        // Autoboxes the id into a non-empty Option; calling this again replaces the earlier id.
        this.mainGeolocationId = Option.create(geolocationId);
        return this;
    }

    /**
     * Устанавливает стоимость опции динамически
     *
     * @param id            идентификатор опции
     * @param name          наименование опции
     * @param costPerMinute стоимость опции
     * @return builder's new state
     */
    public QuanetroBuilder setOptionCost(long id, String name, Value costPerMinute) {
        // Name and value are both required. An option with the same id in optionTable is replaced,
        // while staticOptionTable is left untouched.
        QuanetroOption quanetroOption = new QuanetroOption(id, Objects.requireNotNull(name, "Option's name is mandatory"), Objects.requireNotNull(costPerMinute, "Option value can not be null"));
        this.optionTable.put(id, quanetroOption);
        return this;
    }

    /**
     * Устанавливает стоимость опции статически
     *
     * @param id            идентификатор опции
     * @param name          наименование опции
     * @param costPerMinute стоимость опции
     * @return builder's new state
     */
    public QuanetroBuilder setStaticOptionCost(long id, String name, Value costPerMinute) {
        // Writes only to staticOptionTable, so the same id may also exist in optionTable.
        QuanetroOption quanetroOption = new QuanetroOption(id, Objects.requireNotNull(name, "Option's name is mandatory"), Objects.requireNotNull(costPerMinute, "Option value can not be null"));
        this.staticOptionTable.put(id, quanetroOption);
        return this;
    }


    /**
     * Устанавливает стоимость интервала,
     * исчисляемого в минутах
     *
     * @param geolocationId идентификатор геолокации
     * @param timeMinutes    минуты с которой начинает действовать интервал
     * @param costPerMinute  цена [в валюте заказа] за минуту времени
     * @return builder's new state
     */
    public QuanetroBuilder setTimeCostInterval(long geolocationId, BigDecimal timeMinutes, BigDecimal costPerMinute) {
        // Appends an interval for the geolocation; calls for the same id accumulate in call order
        // and are not sorted or deduplicated here.
        updateIntervalMap(this.timeCostIntervals, geolocationId, timeMinutes, costPerMinute);
        return this;
    }

    public QuanetroBuilder setTimeIncluded(BigDecimal includedMinutes) {
        // Stores the value under geolocation id 0.
        return setTimeIncluded(0, includedMinutes);
    }
    public QuanetroBuilder setTimeIncluded(long id, BigDecimal includedMinutes) {
        this.includedMinutes.put(id, Objects.requireNotNull(includedMinutes, "Not allowed to give 'null' minutes"));
        return this;
    }

    /**
     * Устанавливает дискретность [в минутах]
     * по которой итоговое время будет округлено при вычислении счетчика
     *
     * @param roundingFactor дискретность в минутах
     * @return builder's new state
     */
    public QuanetroBuilder setTimeRounding(BigDecimal roundingFactor) {
        this.timeRounding = Rounding.byFactor(roundingFactor);
        return this;
    }


    /**
     * Returns a new HashMap with the same keys, applying the transformer once per entry; an empty
     * input gives an empty map.
     */
    private static <A, B> Map<Long, B> mapValues(Map<Long, A> prototype, Function<A, B> transformer) {
        Map<Long, B> res = new HashMap<Long, B>();
        for (Map.Entry<Long, A> entry : prototype.entrySet()) {
            B newValue = transformer.apply(entry.getValue());
            res.put(entry.getKey(), newValue);
        }
        return res;
    }

    /**
     * Appends one (start, amount) pair to the geolocation's list and creates that list on first
     * use. For example, (7, 0, 10) followed by (7, 5, 8) leaves [(0, 10), (5, 8)] under key 7.
     */
    private static void updateIntervalMap(Map<Long, List<Tuple<BigDecimal, BigDecimal>>> intervalMap, long geolocationId, BigDecimal intervalStartValue, BigDecimal amountPerUnit) {
        List<Tuple<BigDecimal, BigDecimal>> intervalList = intervalMap.get(geolocationId);

        if (intervalList != null) {
            intervalList.add(Tuple.create(Objects.requireNotNull(intervalStartValue, "Interval start value must be not null"), Objects.requireNotNull(amountPerUnit, "Amount per unit in given interval must be not null")));
        } else {
            intervalList = new ArrayList<Tuple<BigDecimal, BigDecimal>>();
            intervalMap.put(geolocationId, intervalList);
            intervalList.add(Tuple.create(Objects.requireNotNull(intervalStartValue, "Interval start value must be not null"), Objects.requireNotNull(amountPerUnit, "Amount per unit in given interval must be not null")));
        }
    }
}
