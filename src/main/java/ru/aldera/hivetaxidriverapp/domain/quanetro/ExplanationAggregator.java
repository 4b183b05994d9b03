/*
 * Folds the geo-fenced explanation items of a session's current tariff state into the running sums
 * of the matching TariffSegment. Items whose destination geolocation has no segment are skipped.
 * Distance-unit costs add their amount and unit to baseAmount and totalAmount, and time-unit costs
 * add them to amount and extraAmount. The method only adds to the segment fields and never resets
 * them.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;

final class ExplanationAggregator {

    static void aggregateGeoFenceCosts(QuanetroSession2 session) {
        for (ExplanationItem item : session.fsmState.getExplanations()) {

            if (item instanceof ExplanationOfGeoFencedItem) {

                final ExplanationOfGeoFencedItem geoFencedItem = (ExplanationOfGeoFencedItem) item;

                TariffSegment segment = session.findSegment(geoFencedItem.getDstGeolocationId());
                // An item whose segment is unknown to the session stays uncounted rather than
                // causing a failure.
                if (segment == null) {
                    continue;
                }

                if (geoFencedItem.getType() == ItemType.TRAVEL_DISTANCE_UNIT_COST) {
                    segment.baseAmount = segment.baseAmount.add(geoFencedItem.getAmount());
                    segment.totalAmount = segment.totalAmount.add(geoFencedItem.getUnit());

                } else if (geoFencedItem.getType() == ItemType.TRAVEL_TIME_UNIT_COST) {
                    // Item types other than the two unit costs are ignored.
                    segment.amount = segment.amount.add(geoFencedItem.getAmount());
                    segment.extraAmount = segment.extraAmount.add(geoFencedItem.getUnit());
                }
            }
        }
    }
}
