/*
 * Turns a sequence of track inputs into cost explanation items. It emits one distance item per
 * TrackDataInput, priced by the interval function of that input's geolocation, and one static base
 * cost item at the end. Distance is priced cumulatively per geolocation: each function call gets
 * the distance already travelled there as well as the new distance. The static item belongs to the
 * geolocation of the last data input, or to the main geolocation when there is none.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SubmissionCostCalculatorImpl implements SubmissionCostCalculator {
	private final long mainGeolocationId;
	private final Map<Long, BigDecimal> geolocationBaseCost;
	private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
	private final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost;

	SubmissionCostCalculatorImpl(long mainGeolocationId,
			Map<Long, BigDecimal> geolocationBaseCost,
			Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable,
			BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost) {
		this.mainGeolocationId = mainGeolocationId;
		this.geolocationBaseCost = geolocationBaseCost;
		this.distTable = distTable;
		this.fallbackDistanceCost = fallbackDistanceCost;
	}

	/**
	 * Passes the earlier distance and the new distance to the geolocation's interval function and
	 * puts both values of its result into a BASECOST_DYNAMIC item.
	 */
	private ExplanationItem accountDistance(Long geolocationId, Long distanceBefore, Long distancePassed) {
		final Tuple<BigDecimal, BigDecimal> calculated = getDistanceFunction(geolocationId).apply(distanceBefore,
				distancePassed);
		return new ExplanationOfGeoFencedItem(geolocationId, calculated.one, calculated.two, ItemType.BASECOST_DYNAMIC);
	}

	/**
	 * Emits a BASECOST_STATIC item whose second value is always BigDecimal.ONE.
	 */
	private ExplanationItem computeBaseSubmission(long geolocationId) {
		return new ExplanationOfGeoFencedItem(geolocationId, deriveStaticCostValue(geolocationId), BigDecimal.ONE,
				ItemType.BASECOST_STATIC);
	}

	/**
	 * Falls back to the main geolocation's value when a geolocation has no entry, and to zero when
	 * the main one has none either. The recursion goes at most one level deep, because the second
	 * call is for the main ID itself.
	 */
	private BigDecimal deriveStaticCostValue(long geolocationId) {
		BigDecimal costStaticValue = geolocationBaseCost.get(geolocationId);
		if (costStaticValue == null) {
			final long mainGeolocationLocal = this.mainGeolocationId;
			if (geolocationId == mainGeolocationLocal) {
				costStaticValue = BigDecimal.ZERO;
			} else {
				costStaticValue = deriveStaticCostValue(mainGeolocationLocal);
			}
		}
		return costStaticValue;
	}

	/**
	 * Geolocations with no entry of their own are priced by the fallback function built from an
	 * empty interval list.
	 */
	private BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> getDistanceFunction(long geolocationId) {
		final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> distanceQuery = distTable.get(geolocationId);
		return distanceQuery == null ? fallbackDistanceCost : distanceQuery;
	}

	@Override
	public List<ExplanationItem> apply(Iterable<TrackInput> splitTrack) {
		// Starts at the main ID, so a sequence with no data items still gets the main
		// geolocation's static cost.
		long prevGeolocationId = mainGeolocationId;
		List<ExplanationItem> result = new ArrayList<ExplanationItem>();
		final Map<Long, Long> distanceTraveled = new HashMap<Long, Long>();
		for (TrackInput inputItem : splitTrack) {
			if (inputItem instanceof TrackDataInput) {
				final TrackDataInput trackDataInputItem = (TrackDataInput) inputItem;
				prevGeolocationId = trackDataInputItem.getGeolocationId();

				// A missing entry means nothing has been travelled in this geolocation yet.
				// Example: data items for geolocation 7 with 300, then 9 with 200, then 7 with 100
				// make the third call accountDistance(7, 300, 100) and leave 7 at 400.
				Long distanceForGeofence = distanceTraveled.get(prevGeolocationId);
				if (distanceForGeofence == null) {
					distanceForGeofence = 0L;
				}

				final long distanceToAccount = trackDataInputItem.getDistanceTotal();
				result.add(accountDistance(prevGeolocationId, distanceForGeofence, distanceToAccount));

				distanceTraveled.put(prevGeolocationId, distanceForGeofence + distanceToAccount);
			}
		}
		// Added once, after all distance items, for the geolocation of the last data item; in the
		// example above that is 9.
		result.add(computeBaseSubmission(prevGeolocationId));
		return result;
	}
}
