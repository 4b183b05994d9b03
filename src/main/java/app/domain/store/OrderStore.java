/*
 * Keeps the driver's orders in three lists plus one separately held open order, selected by an
 * integer type code: 0 regular orders, 1 preorders, 2 in-progress orders and 3 the open order.
 * update merges a server WS_Order into the QuanetroState with the same id within the given type,
 * or creates a new state. A new state is filed into that type's collection only once it has route
 * points. Readers get shallow copies of the lists, id lookups scan the collections, and
 * updateLocation pushes positions into in-progress orders whose orderState is 4. Every public
 * method synchronizes on the store, so the private helper always runs under that lock.
 */
package app.domain.store;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.ISODateTimeFormat;

import app.ui.util.TimeUtils;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;

/**
 * Thread-safe container for active/preorder/inactive orders.
 */
public final class OrderStore {

    private final ArrayList<QuanetroState> orders = new ArrayList<>();
    private final ArrayList<QuanetroState> preorders = new ArrayList<>();
    private final ArrayList<QuanetroState> inProgress = new ArrayList<>();
    private QuanetroState activeOrder;
    /**
     * Ids recorded by markSeen. They are kept apart from the lists, so removing or clearing an
     * order leaves its id marked.
     */
    private final HashSet<Long> seenIds = new HashSet<>();

    /**
     * Maps a type code to its backing list, and unknown codes fall back to inProgress. For type 3
     * the list is newly built, so changes made to it do not reach the store.
     */
    private ArrayList<QuanetroState> listFor(int type) {
        switch (type) {
            case 2:
                return inProgress;
            case 0:
                return orders;
            case 1:
                return preorders;
            case 3:
                // the open order is held on its own, so a fresh one-element list is returned
                ArrayList<QuanetroState> active = new ArrayList<>(1);
                if (activeOrder != null) active.add(activeOrder);
                return active;
            default:
                return inProgress;
        }
    }

    public synchronized void markSeen(Long orderId) { seenIds.add(orderId); }
    /**
     * Unknown codes clear regular orders here, whereas listFor maps them to in-progress orders.
     */
    public synchronized void clearList(int type) {
        switch (type) {
            case 3:
                activeOrder = null;
                break;
            case 1:
                preorders.clear();
                break;
            case 2:
                inProgress.clear();
                break;
            case 0:
                orders.clear();
                break;
            default:
                orders.clear();
                break;
        }
    }

    @NotNull
    public synchronized QuanetroState update(WS_Order data, int orderType) {
        QuanetroState state = findById(orderType, data.id);
        boolean updated = state != null;
        if (state == null) {
            state = new QuanetroState();
            state.contId = data.id;
            updated = false;
        }
        if (data.sourceId != null) state.status = data.sourceId;
        if (data.carOptions != null) state.options = data.carOptions;
        if (data.loyaltyProgram != null) state.loyalty = data.loyaltyProgram;
        if (data.preorder != null) state.manualMode = data.preorder;
        if (data.distance != null) state.distanceMeters.set(data.distance);
        if (data.routeModificationAllowed != null) state.paid = data.routeModificationAllowed;
        if (data.costModifier != null) state.setModifier(data.costModifier);

        if (data.indicateDt != null) {
            // Timestamps are parsed as ISO-8601 and keep the offset written in the string instead
            // of converting to the device zone.
            state.createdAt = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(data.indicateDt);
        }
        if (data.lastChangeStatusDt != null) {
            state.updatedAt = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(data.lastChangeStatusDt);
        }
        if (data.driverBeingLateStartTime != null) {
            state.orderTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(data.driverBeingLateStartTime);
        }
        if (data.driverConfirmPreorderMinutes != null) {
            state.timeoutMinutes = data.driverConfirmPreorderMinutes;
        }
        if (data.driverBeginConfirmPreorderMinutes != null) {
            state.extraMinutes = data.driverBeginConfirmPreorderMinutes;
        }

        if (data.time != null) {
            DateTime t = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(data.time);
            state.deadline = t;
            DateTime now = new DateTime();
            // A time between two weeks ago and twelve hours ahead goes into comment as hour and
            // minute. Anything else, for example two days ahead, goes into note as month, day and
            // time. The other field is nulled so only one of them is set.
            Interval range = new Interval(now.minusWeeks(2), now.plusHours(12));
            if (range.contains(t.getMillis())) {
                state.note = null;
                state.comment = TimeUtils.formatHourMinute(t);
            } else {
                state.comment = null;
                state.note = TimeUtils.formatMonthDayTime(t);
            }
        }

        if (data.status != null) state.orderState = data.status;

        // Points are rebuilt only for a non-empty route. A missing or empty route leaves the
        // previous points in place.
        if (data.route != null && data.route.route.size() != 0) {
            state.route = data.route;

            List<AddressEntry> entries = new LinkedList<>();
            boolean first = true;
            for (WS_Address wsAddr : data.route.route) {
                if (wsAddr == null) continue;
                // Null entries skip the loop before first is reset, so first marks the first
                // non-null address. Only for type 2 is true passed for that address.
                String text = wsAddr.getString(orderType == 2 && first);
                // Text that the server has already formatted takes precedence over the text built
                // by getString.
                AddressEntry entry = new AddressEntry(wsAddr.formatted != null ? wsAddr.formatted : text);
                entry.setPickupPoint(wsAddr.pickupPointId != null);
                if (wsAddr.point != null) entry.setAddressPoint(wsAddr.point);
                if (wsAddr.info != null && !wsAddr.info.isEmpty()) {
                    entry.setExtraInfo(wsAddr.getInfoWithCityName());
                }
                if (wsAddr.point == null && ((wsAddr.info == null || wsAddr.info.isEmpty()) && entry.getText() == null)) {
                    // skip invalid entry
                } else {
                    entries.add(entry);
                }
                first = false;
            }
            state.points.clear();
            state.points.addAll(entries);
        }

        if (data.departmentId != null) state.orderNumber = data.departmentId;
        if (data.contact != null) state.contact = data.contact;
        if (data.callState != null) state.pointIndex = data.callState.status;
        if (data.messageState != null) state.lastPointId = data.messageState.status;

        // A fixed driver cost takes precedence. The tariff parts are read only when driverCost is
        // absent, so an update carrying driverCost leaves the earlier tariff fields unchanged.
        if (data.driverCost != null) {
            state.baseCost = data.driverCost;
        } else if (data.driverTariff != null) {
            state.baseCost = data.driverTariff.fixed;
            state.extraCost = data.driverTariff.percent;
            state.sumOperator = data.driverTariff.op;
            state.hasDiscount = data.driverTariff.undefined;
        }

        if (data.paymentType != null) state.paymentType = data.paymentType;

        // A new state is stored only if it has at least one point, but it is returned either way.
        // Preorders and in-progress orders are inserted at the front, regular orders are appended,
        // and type 3 replaces the open order.
        if (!updated && state.points.size() != 0) {
            switch (orderType) {
                case 1:
                    preorders.add(0, state);
                    break;
                case 2:
                    inProgress.add(0, state);
                    break;
                case 3:
                    activeOrder = state;
                    break;
                case 0:
                default:
                    orders.add(state);
                    break;
            }
        }

        // tariffCheck and totalValue are assigned even when null, so a parameters block without
        // them clears earlier values. startMillis is reset on every update that carries
        // parameters.
        if (data.parameters != null) {
            state.startMillis = TimeUtils.getSessionTime();
            state.modifierName = data.parameters.comment;
            WS_TariffCheck tariffCheck = data.parameters.check;
            WS_TariffCheck nextTariff = data.parameters.contractorCheck;
            if (nextTariff != null) state.nextTariffCheck = nextTariff;
            state.tariffCheck = tariffCheck;
            WS_Tariff tariff = data.parameters.tariff;
            if (tariff != null) state.currentTariff = tariff;
            state.totalValue = data.parameters.payWithBonuses;
            Boolean cancelled = data.parameters.subsidised;
            if (cancelled != null) state.cancelled = cancelled;
            Long includedTimeOverride = data.parameters.includedTimeOverride;
            if (includedTimeOverride != null) state.routeId = includedTimeOverride;
            Long includedDistanceOverride = data.parameters.includedDistanceOverride;
            if (includedDistanceOverride != null) state.includedDistance = includedDistanceOverride;
            String currency = data.parameters.paymentMethodConfirmationStateValue;
            if (currency != null) state.currency = currency;
            String unit = data.parameters.paymentMethodConfirmationTimeout;
            if (unit != null) state.unit = unit;
        }

        if (data.isDeclineAllowed != null) state.isFree = data.isDeclineAllowed;
        if (data.panicDt != null) {
            state.finishedAt = TimeUtils.parseDateTime2(data.panicDt);
        }

        if (data.clientCost != null) state.priceValue = data.clientCost;
        if (data.costType != null) state.priceType = data.costType;

        return state;
    }

    /**
     * Returns a shallow copy: the list may be changed freely, but it holds the same state objects
     * the store keeps.
     */
    public synchronized ArrayList<QuanetroState> getOrdersByType(int type) {
        return new ArrayList<>(listFor(type));
    }

    public synchronized ArrayList<QuanetroState> getOrders() { return new ArrayList<>(orders); }
    /**
     * Any code other than 0 or 1, including 3, reports the in-progress count.
     */
    public synchronized int sizeOf(int type) {
        if (type == 0) return orders.size();
        if (type == 1) return preorders.size();
        return inProgress.size();
    }
    public synchronized ArrayList<QuanetroState> getInProgress() { return new ArrayList<>(inProgress); }
    /**
     * In-progress is checked first, so an object held in several lists reports 2. A result of -1
     * means the store does not hold the object.
     */
    public synchronized int getStateOf(QuanetroState order) {
        if (inProgress.contains(order)) return 2;
        if (orders.contains(order)) return 0;
        if (preorders.contains(order)) return 1;
        if (order.equals(activeOrder)) return 3;
        return -1;
    }
    /**
     * Returns the first in-progress order with orderState 4, the same test that hasActive and
     * updateLocation apply.
     */
    public synchronized QuanetroState getActive() { for (QuanetroState o : getInProgress()) if (o.orderState == 4) return o; return null; }
    public synchronized QuanetroState findById(int type, long contId) { for (QuanetroState o : listFor(type)) if (o.contId == contId) return o; return null; }

    /**
     * Searches the open order, then in-progress, regular and preorder lists, so an id present
     * under several types resolves to the earliest match. The single-id lookups below delegate
     * here, and the typed ones delegate to findById.
     */
    public synchronized QuanetroState findAnyById(long id) {
        if (activeOrder != null && activeOrder.contId == id) return activeOrder;
        for (QuanetroState s : inProgress) if (s != null && s.contId == id) return s;
        for (QuanetroState s : orders) if (s != null && s.contId == id) return s;
        for (QuanetroState s : preorders) if (s != null && s.contId == id) return s;
        return null;
    }

    public synchronized ArrayList<QuanetroState> getPreorders() { return new ArrayList<>(preorders); }
    public synchronized QuanetroState findOrder(long id) { return findAnyById(id); }
    public synchronized QuanetroState getOrder(long id) { return findAnyById(id); }
    public synchronized QuanetroState find(long id) { return findAnyById(id); }
    public synchronized QuanetroState getState(long id) { return findAnyById(id); }
    public synchronized QuanetroState findState(long id) { return findAnyById(id); }
    public synchronized QuanetroState getOrderById(long id) { return findAnyById(id); }
    public synchronized QuanetroState findByType(int type, long id) { return findById(type, id); }
    public synchronized QuanetroState findOrderWithState(int type, long id) { return findById(type, id); }
    public synchronized int getOrdersCount(int type) { return sizeOf(type); }
    public synchronized boolean isBusy() { return hasOpen(); }
    public synchronized boolean isQuanetroRunning() { return hasActive(); }
    /**
     * The order held under type 3 is left out.
     */
    public synchronized ArrayList<QuanetroState> getAll() {
        ArrayList<QuanetroState> all = new ArrayList<>(inProgress);
        all.addAll(orders);
        all.addAll(preorders);
        return all;
    }
    public synchronized ArrayList<QuanetroState> getStates() { return getAll(); }
    public synchronized ArrayList<QuanetroState> getQuanetroStates() { return getAll(); }
    /**
     * True when at least one in-progress order has an orderState other than 7. An empty list gives
     * false.
     */
    public synchronized boolean hasOpen() {
        if (getInProgress().size() == 0) return false;
        for (QuanetroState o : getInProgress()) {
            if (o != null && o.orderState != 7) return true;
        }
        return false;
    }
    public synchronized boolean isSeen(Long orderId) { return seenIds.contains(orderId); }
    public synchronized boolean hasActive() { for (QuanetroState state : getInProgress()) { if (state.orderState == 4) return true; } return false; }
    public synchronized void clearActive() { activeOrder = null; }
    public synchronized void removeById(int type, long contId) {
        // For type 3 the open order is cleared whatever contId is passed.
        if (type == 3) { activeOrder = null; return; }
        QuanetroState order = findById(type, contId);
        if (order != null) listFor(type).remove(order);
    }
    public synchronized void removeAt(int index, int type) {
        // For type 3 the index is ignored. For the other types, an index outside the list makes
        // ArrayList.remove throw IndexOutOfBoundsException.
        if (type == 3) { activeOrder = null; return; }
        listFor(type).remove(index);
    }
    /**
     * Walks the live list rather than a copy, which is consistent because every mutator holds the
     * same lock. Each order in state 4 gets the new latitude and longitude through updatePrices.
     */
    public synchronized void updateLocation(Location location) { for (QuanetroState state : inProgress) { if (state.orderState == 4) state.updatePrices(location.getLatitude(), location.getLongitude()); } }
}
