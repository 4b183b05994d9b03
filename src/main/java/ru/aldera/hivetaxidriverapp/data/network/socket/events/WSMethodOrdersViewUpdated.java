/*
 * Applies an incremental order-list update from the server to the local state holder and order
 * tracker, then plays sounds and posts bus events summarizing the change. handle maps the list
 * name to a type (0 by default, 1 for preorders, 2 for assigned) and resets that list on an
 * initialize message. It then walks the added, updated and removed entries in that order. Flags
 * and the best new active order are collected during the walks and acted on at the end, so the
 * list-level sounds and summary events fire at most once per message.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;
import app.domain.store.QuanetroState;

import java.util.ArrayList;

import sound2.SoundPlayer;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import app.collections.OrderState;
import app.collections.OrderTracker;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_OrderParameters;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTariffForQuanetro;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderWasChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPassengerIsComing;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTypeChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class WSMethodOrdersViewUpdated extends WSMessage {

    /**
     * The server method name; the value Order.view.initialized triggers a full reset of the list.
     */
    @SerializedName("method")
    String method;

    @SerializedName("params")
    ReceivedOrdersList params;

    @Override
    public void handle() {
        super.handle();

        SoundPlayer soundPlayer = App.instance.getComponent().getSoundPlayer();
        DriverState driver = App.instance.getComponent().getDriverState();
        OrderTracker tracker = App.instance.getComponent().getRepository();
        HiveBus bus = App.instance.getComponent().getHiveBus();

        // These locals collect the end-of-message effects: sounds, the order or list to show, and
        // whether BusOrdersListChanged must be posted.
        boolean hasIncomingChange = false;
        boolean hasNewIncoming = false;
        boolean hasNewPreorder = false;
        // newActiveFound starts at 0, so any state that compareRank places above 0 qualifies.
        // newActiveOrderContId stays -1 until a candidate is found, which the final > 0 check
        // relies on.
        int newActiveFound = 0;
        long newActiveOrderContId = -1;
        boolean hasNewCompleted = false;

        int orderType = 0;
        // Any other name falls to type 0. A null name would throw here, because a switch on a
        // String calls hashCode.
        switch (params.name) {
            case "driver.preorders":
                orderType = 1;
                break;
            case "driver.assigned":
                orderType = 2;
                break;
            default:
                break;
        }

        // The list is emptied before the added entries are processed, so they rebuild it from
        // scratch. This post passes true, while the closing BusOrdersListChanged passes false.
        if (method.equals("Order.view.initialized")) {
            driver.stateHolder.clearList(orderType);
            bus.post(new BusOrdersListChanged(orderType, true));
        }

        //Fix broken lists
        ArrayList<QuanetroState> orders = driver.stateHolder.getOrdersByType(orderType);
        int size = orders.size();
        for (int i = 0; i < size; i++) {
            QuanetroState order = orders.get(i);
            if (order == null) {
                driver.stateHolder.removeAt(i, orderType);
            }
        }

        //Process added
        for (WS_Order order : params.added) {
            // The isSeen check applies only to type 2; added entries for preorders and type 0 are
            // always re-applied.
            if (orderType == 2 && driver.stateHolder.isSeen(order.id)) {
                continue; //This order has been removed already!
            }

            if (orderType == 0) {
                hasNewIncoming = true;
            }

            if (orderType == 1) {
                hasNewPreorder = true;
            }

            long contId = order.id;
            // The tracker entry is fetched before update, so entry.counter still holds the
            // previously tracked state for the rank comparison below. It is overwritten after the
            // comparison.
            OrderState entry = tracker.getOrCreateState(contId);
            QuanetroState o = driver.stateHolder.update(order, orderType);
            if (orderType == 2) {
                // Sound, tariff and return-trip requests fire only when compareRank of the new
                // state against the tracked one returns 1. A repeated add with the same state
                // therefore skips them.
                if (OrderState.compareRank(o.orderState, entry.counter) == 1) {
                    // The assigned sound needs the previously tracked state to be 7 or at most 2;
                    // other earlier states move up silently.
                    if (entry.counter == 7 || entry.counter <= 2) {
                        soundPlayer.play("order_assigned", false, true);
                    }
                    // State 7 is never an active candidate and sets hasNewCompleted instead. Among
                    // the other states, the first one that qualifies replaces newActiveFound, and
                    // a later order replaces it only if compareRank ranks it higher, so one contId
                    // survives to the end.
                    if (o.orderState != 7 && OrderState.compareRank(o.orderState, newActiveFound) == 1) {
                        newActiveFound = o.orderState;
                        newActiveOrderContId = o.contId;
                    }

                    if (o.orderState == 7) {
                        hasNewCompleted = true;
                    }

                    // Status 4 starts a tariff request, and its return value is kept in zone.
                    if (order.status == 4) {
                        o.zone = WSOrderTariffForQuanetro.request(o.contId);
                    }

                    WS_ActivationInfo activationInfo = driver.activationInfo;
                    // A null activationInfo, or one without return trips enabled, skips the
                    // return-trip request.
                    if (activationInfo != null && activationInfo.isReturnTripEnabled()) {
                        WSReturnTripGet.request();
                    }
                }
            }
            // The counter is set for every list type, so the next message compares against this
            // state.
            entry.counter = o.orderState;
            bus.post(new BusOrderAdded(o, orderType));
            hasIncomingChange = true;
        }

        // Each of these sounds plays once per message, however many orders were added; the
        // preorder sound also needs the user's setting.
        if (hasNewIncoming) {
            soundPlayer.play("got_new_order", false, false);
        }
        if (hasNewPreorder && soundPlayer.isPreorderSoundEnabled()) {
            soundPlayer.play("pre_order", false, false);
        }

        //Process updated
        boolean hasAddressChange = false;
        boolean hasPaymentChange = false;
        boolean hasNewCcsGet = false;
        long passengerIsComingOrderId = -1;

        for (WS_Order order : params.updated) {

            // The incoming time is parsed with its own offset kept and compared with the stored
            // deadline before update at the next steps overwrites it. Only an existing, non-null
            // deadline that differs posts the event.
            if (orderType == 2 && order.time != null) {
                // Joda's DateTime.equals also compares the zone. If the stored deadline was built
                // in another zone, the same instant, such as 10:00+03:00 against 07:00Z, counts as
                // changed.
                DateTime deadline = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(order.time);
                QuanetroState prevPreorder = driver.stateHolder.findById(2, order.id);
                if (prevPreorder != null && prevPreorder.deadline != null && !prevPreorder.deadline.equals(deadline)) {
                    bus.post(new BusPreorderTimeChanged());
                }
            }

            //Check changes
            QuanetroState oldOrderState = driver.stateHolder.findAnyById(order.id);
            String prevComment = oldOrderState != null ? oldOrderState.modifierName : null;
            QuanetroState o = driver.stateHolder.update(order, orderType);
            bus.post(new BusOrderUpdated(o, orderType));
            if (orderType == 2) {
                // An update carrying a status reacts only to 4; other statuses add nothing beyond
                // the update itself. Without a status, field changes are checked, and only while
                // the driver is ready.
                if (order.status != null) {
                    switch (order.status) {
                        case 4: {
                            //Show tariff
                            o.zone = WSOrderTariffForQuanetro.request(o.contId);
                            break;
                        }
                    }
                } else {
                    if (driver.isReady()) {
                        // couldBeDenied is just whether parameters arrived, and it guards every
                        // later access to p.
                        boolean couldBeDenied = false;
                        WS_OrderParameters p = order.parameters;
                        if (p != null) {
                            couldBeDenied = true;
                        }
                        // The boxed flag must be present and true, and the id must not be saved
                        // already. If several orders qualify, the last one's id is kept and gets
                        // the single event.
                        if (couldBeDenied && p.passengerIsComing != null &&
                                p.passengerIsComing != false &&
                                !driver.isSavedId(order.id)) {
                            passengerIsComingOrderId = order.id;
                        }

                        // State 8 suppresses change detection. Otherwise, a route, car options or
                        // client cost in the update counts as a change. Failing that, a comment
                        // that differs from the earlier one counts, for example an earlier null
                        // followed by any text.
                        if (8 != o.orderState) {
                            if (order.route != null || order.carOptions != null ||
                                    order.clientCost != null) {
                                hasNewCcsGet = true;
                                hasAddressChange = true;
                            } else if (couldBeDenied && p.comment != null &&
                                    !p.comment.equals(prevComment)) {
                                hasNewCcsGet = true;
                                hasAddressChange = true;
                            }

                        }

                        // Any payment type in the update counts as a change; the guard only stops
                        // flags that are already set from being set again.
                        if (order.paymentType != null && !hasPaymentChange) {
                            hasNewCcsGet = true;
                            hasPaymentChange = true;
                        }
                    }
                }

                long orderContIdX = o.contId;
                OrderState oldState = tracker.getState(orderContIdX);
                // When the tracker has no entry, or the new state ranks higher, the entry is
                // created if needed and the order may become the active candidate. Unlike the
                // added path, state 7 is not excluded here. In every case, counter ends at the new
                // state.
                if (oldState == null || OrderState.compareRank(o.orderState, oldState.counter) == 1) {
                    oldState = tracker.getOrCreateState(o.contId);
                    if (OrderState.compareRank(o.orderState, newActiveFound) == 1) {
                        newActiveFound = o.orderState;
                        newActiveOrderContId = o.contId;
                    }
                }

                oldState.counter = o.orderState;
            }
        }

        // order_changed plays once for any route, comment or payment change across the whole
        // message.
        if (hasNewCcsGet) {
            soundPlayer.play("order_changed", false, true);
        }

        // -1 means no order qualified.
        if (passengerIsComingOrderId > -1) {
            bus.post(new BusPassengerIsComing(passengerIsComingOrderId));
        }
        if (hasAddressChange) {
            bus.post(new BusOrderWasChanged());
        }
        if (hasPaymentChange) {
            bus.post(new BusPaymentTypeChanged());
        }
        //Process removed
        for (long removedId : params.removed) {
            // Removed ids get the same isSeen skip as added ones, but again only for type 2.
            if (orderType == 2 && driver.stateHolder.isSeen(removedId)) {
                continue; //This order has been removed already!
            }
            QuanetroState existed = driver.stateHolder.findById(orderType, removedId);
            // An id not held in that list is ignored and posts no event. Assigned orders go
            // through tracker.clearOrder and refresh the balance and activation info; other types
            // are dropped from the state holder directly.
            if (existed != null) {
                if (orderType == 2) {
                    tracker.clearOrder(existed);
                    WSAccountGetBalance.request();
                    WSPritaRexGetActive.request();
                } else {
                    driver.stateHolder.removeById(orderType, removedId);
                }

                bus.post(new BusOrderRemoved(removedId, orderType));
                hasIncomingChange = true;
            }
        }

        // A new active order takes priority: it is shown by contId. Only when none was found does
        // a completed order lead to BusWishShowOrderList(3).
        if (newActiveOrderContId > 0) {
            bus.post(new BusWishShowOrder(newActiveOrderContId));
        } else if (hasNewCompleted) {
            bus.post(new BusWishShowOrderList(3));
        }

        // Only adds and removals set hasIncomingChange; updates alone never post this event.
        if (hasIncomingChange) {
            bus.post(new BusOrdersListChanged(orderType, false));
        }
    }

    /**
     * Gson leaves an absent array null. handle iterates added, updated and removed without null
     * checks, so all three must be present in the message.
     */
    private static final class ReceivedOrdersList {
        @SerializedName("name")
        String name;
        @SerializedName("added")
        ArrayList<WS_Order> added;
        @SerializedName("removed")
        ArrayList<Long> removed;
        @SerializedName("updated")
        ArrayList<WS_Order> updated;
    }
}
