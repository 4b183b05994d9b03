/*
 * Holds one order's fare state and turns tariff data into settings for fare engines kept in
 * QuanetroRepository. A ConditionFinder maps a coordinate to a tariff condition id, and
 * buildCostParams turns the tariff at that condition into QuanetroSettings. applyTariff registers
 * an engine under a key given by the caller. updatePrices later re-applies settings to the engines
 * under getKey and getCostKey when the position moves into another condition, so engines must
 * first be added under those keys. Coordinates come from the first route point, with the device's
 * last location as a fallback, and the remaining methods format prices, modifiers, sums and
 * distances for display.
 */
package app.domain.store;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import calc.CalcState;
import conditions.ConditionFinder;
import app.di.LocationMonitor;
import app.ui.util.TimeUtils;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Route;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSettings;

public final class QuanetroState {

    public String label;
    public WS_Contact contact;
    public final AtomicReference<CalcState> calcState;

    public String modifierName;
    public String comment = null;
    public String note = null;
    public WS_TariffCheck tariffCheck;
    public WS_TariffCheck nextTariffCheck;

    public Boolean hasDiscount;
    public WS_Route route;
    public DateTime orderTime;
    public List<WS_TariffOption> options;

    public WS_TariffDTO tariff;
    public WS_TariffDTO nextTariff;
    public WS_Tariff currentTariff;
    public ConditionFinder costCalculator;
    public ConditionFinder nextCostCalculator;
    public String paymentType;
    public String unit;

    public String currency;
    long orderNumber;
    public String sumOperator;
    public boolean started = false;

    public final AtomicReference<Float> distanceMeters = new AtomicReference<>();
    public Long linkedId;
    public DateTime deadline = null;

    public DateTime updatedAt;
    public long waitingSince;
    public LoyaltyProgramDataDTO loyalty;

    public int status;
    public BigDecimal baseCost;
    public Boolean isFree = Boolean.FALSE;

    public DateTime createdAt;
    /**
     * Together with extraMinutes, sets how long before the deadline isWaitingTimeout starts
     * reporting true: 30 + 5 = 35 minutes by default.
     */
    public long timeoutMinutes = 30;
    public long extraMinutes = 5;
    public boolean cancelled = false;
    public int orderState;

    public long startMillis;
    public int pointIndex = -1;
    public long lastCheckpoint;
    public long contId;
    public long lastPointId = -1;

    public boolean sent = false;

    public boolean paid = false;

    public BigDecimal extraCost;
    public DateTime finishedAt;
    public boolean finished;

    public BigDecimal priceValue = null;
    public BigDecimal totalValue = null;
    public boolean manualMode = false;

    public Long routeId;
    public Long includedDistance;
    public String priceType = null;
    public int zone = -1;

    public long activeId = -1;

    public int cityIndex = -1;
    public int tariffVersion = -1;
    public long startedAt = -1;
    /**
     * Cache written by fetchCoordinates, in [longitude, latitude] order.
     */
    private float[] coordinates;
    /**
     * Condition id for which the current engine last received settings. getConditionName looks it
     * up.
     */
    private long lastPriceKey;
    /**
     * The same, for the next-tariff engine stored under getCostKey.
     */
    private long nextPriceKey;
    private ModifierValue modifier1;

    /**
     * Route points: the first gives the reference coordinates and the last gives getLastLatLng.
     */
    public final LinkedList<AddressEntry> points;
    private final LocationMonitor locationProvider;

    {
        // Runs before the constructor body and stamps startMillis with the session clock at
        // creation.
        startMillis = TimeUtils.INSTANCE.getSessionTime();
    }

    public QuanetroState() {
        startCalc = new AtomicReference<>();
        endCalc = new AtomicReference<>();
        calcState = new AtomicReference<>();
        // Requires App.instance and its component to be ready before any state is created.
        locationProvider = App.instance.getComponent().getLocationMonitor();
        this.points = new LinkedList<>();
    }

    public final AtomicReference<QuanetroSession2> startCalc;
    public final AtomicReference<QuanetroSession2> endCalc;

    /**
     * Builds engine settings for the given tariff at a position. The condition id always comes
     * from this.costCalculator, and the choice between the two modes reads this.tariff and
     * this.tariffCheck, not the argument. The first mode applies when the state's tariff has type
     * 1 and a complete tariff check with a total, or when the check holds item 20. In that mode
     * the distance and time functions stay empty, the rounding step is 1, free waiting is 10 and
     * tariffId is 0. Otherwise the functions and limits come from the tariff at that condition.
     */
    private QuanetroSettings buildCostParams(final WS_TariffDTO tariff, final float lat, final float lon) {

        QuanetroSettings costParams = new QuanetroSettings();

        final long currentCostKey = costCalculator.findConditionId(lat, lon, tariff.conditions);

        boolean costLogic = this.tariff != null && this.tariff.typeId == 1 && this.tariffCheck != null && this.tariffCheck.total != null && this.tariffCheck.isComplete();
        boolean kilometerCostLogic = this.tariffCheck != null && this.tariffCheck.findItem(20) != null;

        if (costLogic || kilometerCostLogic) {
            //если копим стоимость в тариффчекере
            costParams.perKmRate = 0f;
            costParams.minimumFare = 0;
            costParams.timeRate = new ru.aldera.hivetaxidriverapp.domain.quanetro.TariffFunction();
            costParams.distanceRate = new ru.aldera.hivetaxidriverapp.domain.quanetro.TariffFunction();
            costParams.waitingRate = tariff.getCostIdle(currentCostKey);
            costParams.roundingStep = 1;
            costParams.freeWaitingTime = 10;
            costParams.bonusRate = tariff.getMinimalka(currentCostKey);
            costParams.delayThreshold = 0;
            costParams.tariffId = 0;
        } else {
            //если считаем стоимость
            costParams.perKmRate = 0f;
            costParams.minimumFare = 0;
            costParams.timeRate = new ru.aldera.hivetaxidriverapp.domain.quanetro.TariffFunction(tariff.getCostDist(currentCostKey));
            costParams.distanceRate = new ru.aldera.hivetaxidriverapp.domain.quanetro.TariffFunction(tariff.getCostTime(currentCostKey));
            costParams.waitingRate = tariff.getCostIdle(currentCostKey);
            boolean shouldRound = true;
            WS_GeometryConditions conditions = null;
            if (this.tariff != null) {
                conditions = this.tariff.findCondition(currentCostKey);
            }
            // Calc type 3 turns rounding off. It is read from the state's tariff condition when
            // one exists, and otherwise from the argument tariff by key.
            if (conditions == null ? tariff.getCalcType(currentCostKey) == 3 : conditions.calcTypeId == 3) {
                shouldRound = false;
            }
            costParams.roundingStep = shouldRound ? 1 : 0;
            costParams.freeWaitingTime = tariff.getSpeedLimit();
            costParams.bonusRate = tariff.getMinimalka(currentCostKey);
            costParams.delayThreshold = 0;
            // 2 when getMinimalkaType returns non-zero for this condition, and 1 otherwise.
            costParams.tariffId = tariff.getMinimalkaType(currentCostKey) != 0 ? 2 : 1;

        }
        // In both modes the condition id is carried in startTime.
        costParams.startTime = currentCostKey;

        return costParams;
    }

    /**
     * Returns true whenever it cannot check: no last location, no coordinates, or no address on
     * the first point. Otherwise the device must be strictly closer to the first point than the
     * configured allowed distance, and an allowed distance of 0 turns the check off. Example: with
     * 300 allowed, a distance of 299.9 gives true and 300 gives false.
     */
    public final boolean isWithinRange() {
        final Location currentLocation = locationProvider.getLastLocation();
        if (currentLocation == null) return true;

        final float[] coordinates = fetchCoordinates();
        if (coordinates == null) return true;

        Location toLocation = new Location("");
        // Coordinate arrays store longitude at index 0 and latitude at index 1.
        toLocation.setLatitude(coordinates[1]);
        toLocation.setLongitude(coordinates[0]);

        if (points.isEmpty() || points.get(0).getAddressPoint() == null) {
            return true;
        }
        float distance = currentLocation.distanceTo(toLocation);
        float allowedDistance = App.instance.getComponent().getConfig().getAllowedDistance();
        return (allowedDistance == 0.0F) || (distance < allowedDistance);
    }

    /**
     * Does nothing if the tariff, coordinates or calculator is missing. Otherwise it records the
     * condition id found by the given calculator as lastPriceKey and registers an engine under
     * key. If the repository returns an engine, it pushes the settings with the current session
     * time.
     */
    public final void applyTariff(final WS_TariffDTO tariff, final String key, final ConditionFinder calculator) {

        final float[] coordinates = fetchCoordinates();
        if (tariff == null || coordinates == null || calculator == null) {
            return;
        }
        float coodinateLat = coordinates[1];
        float coodinateLon = coordinates[0];
        QuanetroSettings costParams = buildCostParams(tariff, coodinateLat, coodinateLon);

        lastPriceKey = calculator.findConditionId(coodinateLat, coodinateLon, tariff.conditions);

        final ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroEngine quanetro = QuanetroRepository
                .getInstance()
                .addQuanetro(key, costParams);

        if (quanetro != null) {
            quanetro.updateWithTime(costParams, TimeUtils.INSTANCE.getSessionTime());
        }
    }

    /**
     * Example: orderNumber 42 and contId 7 give "42 7", and getCostKey gives "42 7Cont".
     */
    public final String getKey() {
        return orderNumber + " " + contId;
    }

    public final String getCostKey() {
        return orderNumber + " " + contId + "Cont";
    }

    public final ModifierValue getModifier() {
        return modifier1;
    }

    final void setModifier(ModifierValue value) {
        modifier1 = value;
    }

    /**
     * Null when there is no tariff or when lastPriceKey matches no condition in it.
     */
    @Nullable
    public final String getConditionName() {
        WS_GeometryConditions model;
        WS_TariffDTO tariff = this.tariff;
        if (tariff != null) {
            model = tariff.findCondition(lastPriceKey);
        } else {
            model = null;
        }
        if (model != null) {
            return model.props.name;
        } else {
            return null;
        }
    }

    /**
     * Re-applies settings only when the position moves into a different condition. A change for
     * the current tariff refreshes the engine under getKey and also pushes nextTariff settings to
     * the engine under getCostKey. The second block tracks nextPriceKey on its own for the next
     * tariff.
     */
    final void updatePrices(double lat, double lon) {
        if (tariff != null && costCalculator != null) {

            long newKey = costCalculator.findConditionId(
                    (float) lat, (float) lon, tariff.conditions
            );

            if (newKey != lastPriceKey) {
                ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroEngine quanetro = QuanetroRepository
                        .getInstance()
                        .getQuanetro(getKey());

                if (quanetro != null) {

                    quanetro.applySettings(
                            buildCostParams(tariff, (float) lat, (float) lon)
                    );
                    // Advanced only after an engine received the settings, so if no engine exists
                    // yet the change is retried on the next call.
                    lastPriceKey = newKey;
                }

                quanetro = QuanetroRepository
                        .getInstance()
                        .getQuanetro(getCostKey());
                if (quanetro != null) {
                    quanetro.applySettings(
                            buildCostParams(nextTariff, (float) lat, (float) lon)
                    );
                }
            }


        }
        //Рассчитываем следущий тариф
        if (nextTariff != null && nextCostCalculator != null) {
            // Found with nextCostCalculator against the next tariff's conditions, independently of
            // the block above.
            long newKey = nextCostCalculator.findConditionId(
                    (float) lat, (float) lon, nextTariff.conditions
            );

            if (newKey != nextPriceKey) {
                ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroEngine quanetro = QuanetroRepository
                        .getInstance()
                        .getQuanetro(getCostKey());
                if (quanetro != null) {
                    quanetro.applySettings(
                            buildCostParams(nextTariff, (float) lat, (float) lon)
                    );
                    nextPriceKey = newKey;
                }
            }
        }
    }

    /**
     * Walks from the last point to its address, geometry and coordinates, and returns null at the
     * first missing link. LatLng takes latitude first, so the array is read in reverse.
     */
    public final LatLng getLastLatLng() {
        LatLng latlng;
        float coordinates[];
        int pointCount = points.size();
        AddressEntry point = pointCount == 0 ? null : points.get(pointCount - 1);
        if (point == null) {
            return null;
        }
        WS_AddressPoint addressPoint = point.getAddressPoint();
        if (addressPoint == null) {
            return null;
        }
        WS_AddressPoint.GjPoint geoPoint = addressPoint.point;
        if (geoPoint == null) {
            return null;
        }
        coordinates = geoPoint.coordinates;
        if (coordinates == null) {
            return null;
        }
        latlng = new LatLng(coordinates[1], coordinates[0]);
        return latlng;
    }

    /**
     * Formats with the default locale's NumberFormat, so grouping and decimal separators follow
     * the device.
     */
    @Nullable
    public final String getTotalText() {
        if (totalValue == null) {
            return null;
        } else {
            final Locale locale = Locale.getDefault();
            return NumberFormat.getInstance(locale).format(totalValue);
        }
    }

    @Nullable
    public final String getPriceText() {
        if (priceValue == null) {
            return null;
        }
        // A null priceType falls through to the default case with no prefix. Example:
        // "approximate" with 12.5 gives "~ 12.50" in an English locale.
        switch(priceType == null ? "" : priceType) {
            case "fixed":
                return "= " + formatMoney(priceValue);

            case "approximate":
                return "~ " + formatMoney(priceValue);

            case "minimum":
                return "\u2265 " + formatMoney(priceValue);

            default:
                return formatMoney(priceValue);
        }
    }

    /**
     * Returns null for no modifier, an unknown type or a negative effect. An add modifier shows
     * its amount. A multiply modifier shows the markup as a percentage of (value - 1): 1.15 gives
     * 0.15 × 100 = "15%", and 1.125 gives "12.50%".
     */
    @Nullable
    public final String getModifierText() {
        if (modifier1 == null) {
            return null;
        }

        String result;
        switch (modifier1.type) {
            case "add":
                if (modifier1.value.floatValue() < 0f) {
                    return null;
                }
                result = formatMoney(modifier1.value);
                break;

            case "multiply":
                BigDecimal percentage = modifier1.value.subtract(BigDecimal.ONE);
                if (percentage.floatValue() < 0f) {
                    return null;
                }
                result = percentage
                        .multiply(new BigDecimal(100))
                        .setScale(2, RoundingMode.HALF_UP)
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString()
                        .replace(",00", "")
                        .replace(".00", "") + "%";
                break;

            default:
                return null;
        }

        return result;
    }

    @Nullable
    public final String getSumText() {
        // && binds tighter than ||, so the result is null when priceValue is missing or
        // hasDiscount is true.
        if ((priceValue == null)
                || (hasDiscount != null)
                && hasDiscount) {
            return null;
        }

        // Builds "extra% op base". Example: extraCost 10, sumOperator "sum" and baseCost 50 give
        // "10% + 50". Any other operator gives " / ", and an operator appears only when both parts
        // exist.
        StringBuilder summaryBuilder = new StringBuilder();
        if (extraCost != null) {
            summaryBuilder.append(extraCost).append("%");
        }

        if (baseCost != null) {
            if ((sumOperator != null) && (extraCost != null)) {
                summaryBuilder.append("sum".equals(sumOperator) ? " + " : " / ");
            }
            summaryBuilder.append(formatMoney(baseCost));
        }

        final String d = summaryBuilder.toString();
        // A lone "0" can only come from a base cost of zero with no extra cost.
        if (d.isEmpty() || d.equals("0")) {
            return null;
        } else {
            return d;
        }
    }

    @Nullable
    public final String getRouteDistanceText() {
        if ((route == null) || (route.distance == null)) {
            return null;
        } else {
            // Rounds half-up to one decimal and drops a trailing ".0": 12.34 gives "12.3" and
            // 12.96 gives "13".
            return new BigDecimal(route.distance.doubleValue()).setScale(1, RoundingMode.HALF_UP)
                    .toString()
                    .replace(",0", "")
                    .replace(".0", "");
        }
    }

    @Nullable
    public final String getDistanceKmText() {
        final Float distance = distanceMeters.get();

        // Converts metres to kilometres with the same rounding: 1549 gives "1.5" and 2000 gives
        // "2".
        return distance == null
                ? null
                : new BigDecimal(distance / 1000F).setScale(1, RoundingMode.HALF_UP)
                .toString()
                .replace(",0", "")
                .replace(".0", "");
    }

    /**
     * Any failure reading the first point's coordinates, such as an empty list or a null link, is
     * caught and logged, and the field keeps whatever an earlier call stored. The device location
     * is used only while the field is still null, and the array returned is the field itself.
     */
    public final float[] fetchCoordinates() {

        try {
            this.coordinates = this.points.get(0).getAddressPoint().point.coordinates;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (coordinates == null) {
            Location lastLocation = this.locationProvider.getLastLocation();
            if (lastLocation != null) {
                coordinates = new float[2];
                coordinates[1] = (float) lastLocation.getLatitude();
                coordinates[0] = (float) lastLocation.getLongitude();
            }
        }
        return coordinates;
    }

    public final boolean isWaitingTimeout() {

        if (orderState == 7) {
            // Only order state 7 can time out. Example: a deadline of 10,000,000 ms gives
            // 10,000,000 − 35 × 60,000 = 7,900,000, and the timeout is reported from that session
            // time on.
            final long endTime = deadline.getMillis() - (timeoutMinutes + extraMinutes) * 60 * 1000;
            final long sessionTime = TimeUtils.INSTANCE.getSessionTime();
            if (sessionTime - endTime >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rounds to two places and formats with the default locale's NumberFormat, which drops
     * trailing zeros. It then pads a single fractional digit, so 12.5 becomes "12.50" and 150
     * stays "150".
     */
    private static String formatMoney(BigDecimal value) {
        final StringBuilder result = new StringBuilder("");
        final Locale locale = Locale.getDefault();
        final String vValue = NumberFormat.getInstance(locale)
                .format(value.setScale(2, RoundingMode.HALF_UP));

        result.append(vValue);

        // The length check keeps the index at length − 2 in range.
        if (vValue.length() > 1) {
            final char[] chars = vValue.toCharArray();
            if (chars[chars.length - 2] == ',' || chars[chars.length - 2] == '.') {
                result.append("0");
            }
        }
        return result.toString();
    }

}
