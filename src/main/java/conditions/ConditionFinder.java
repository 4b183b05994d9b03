package conditions;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryRequestResult;

/**
 * Finds the tariff condition (geo zone) that holds a point, from the zone polygons of Tariff.getGeometry.
 */
public final class ConditionFinder {

    /**
     * setGeometry replaces the whole list. A running search keeps iterating the list it started
     * with.
     */
    private volatile List<WS_GeometryRequestResult> geometry = new ArrayList<>();

    public void setGeometry(List<WS_GeometryRequestResult> geometry) {
        // Null becomes an empty list, so findConditionId then returns -1.
        this.geometry = geometry != null ? geometry : new ArrayList<WS_GeometryRequestResult>();
    }

    /**
     * @return the geolocation id of the highest-priority zone holding the point that the tariff has a condition for,
     * or -1 when the point lies in none of them (the tariff's own items apply)
     */
    public long findConditionId(float lat, float lon, WS_GeometryConditions[] conditions) {
        if (conditions == null) {
            return -1;
        }
        long found = -1;
        // Starts at the minimum so the first matching zone wins whatever its priority.
        int foundPriority = Integer.MIN_VALUE;
        for (WS_GeometryRequestResult zone : geometry) {
            // Skips before the polygon test. Equal priority is not skipped, so among ties the last
            // matching zone wins.
            if (zone.geometry == null || zone.properties == null || zone.properties.priority < foundPriority) {
                continue;
            }
            if (!hasCondition(conditions, zone.properties.id) || !contains(zone.geometry.coordinates, lat, lon)) {
                continue;
            }
            found = zone.properties.id;
            foundPriority = zone.properties.priority;
        }
        return found;
    }

    private static boolean hasCondition(WS_GeometryConditions[] conditions, long id) {
        for (WS_GeometryConditions condition : conditions) {
            // Conditions with null props never match.
            if (condition.props != null && condition.props.id == id) {
                return true;
            }
        }
        return false;
    }

    // Rings in GeoJSON order: the first is the outer border, the others are holes; points are [lon, lat].
    private static boolean contains(List<List<List<Double>>> rings, double lat, double lon) {
        // Null or empty geometry holds no point.
        if (rings == null || rings.isEmpty()) {
            return false;
        }
        if (!inRing(rings.get(0), lat, lon)) {
            return false;
        }
        for (int i = 1; i < rings.size(); i++) {
            // A point inside any hole is outside the zone.
            if (inRing(rings.get(i), lat, lon)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Even-odd ray casting, with x as lon and y as lat. For example, in the square from 0 to 2,
     * the point (1, 1) crosses only the edge at x = 2, so it counts as inside.
     */
    private static boolean inRing(List<List<Double>> ring, double lat, double lon) {
        boolean inside = false;
        int n = ring.size();
        // j starts at the last point, so the closing edge is tested too. An empty ring returns
        // false.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = ring.get(i).get(0), yi = ring.get(i).get(1);
            double xj = ring.get(j).get(0), yj = ring.get(j).get(1);
            // The straddle test also guarantees yi != yj, so the division never divides by zero.
            // Points on the border may fall either way.
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
