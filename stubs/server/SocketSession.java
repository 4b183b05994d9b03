// Dispatch-server stand-in (stubs/server): one JSON-RPC WebSocket connection of the HiveTaxi
// dispatch server, framed as the app's WSConnector/WSRequest/WSMessage write and read it.
// In: {"id": n, "method": "...", "params": {...}, "version": "..."}, as a gzip binary frame
// (WSConnector.compress) or as text. Out, as text: {"id": n, "result": {...}} or
// {"id": n, "error": {"code": int, "message": "..."}} (ServerError), and server events as
// {"method": "...", "params": {...}} without an id. On open it pushes "onConnect".
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class SocketSession extends WebSocketListener {

    // ServerError codes. -10010: identity refused (WSSessionAuth clears the stored credentials);
    // -10012: wrong or missing PIN (FValidatePin shows the message); -32601: method not found.
    static final int ERR_IDENTITY = -10010;
    static final int ERR_PIN = -10012;
    static final int ERR_PARAMS = -32602;
    static final int ERR_NO_METHOD = -32601;
    static final int ERR_SHIFT = -40900;
    static final int ERR_SHIFT_REFUSED = -40923; // with {cause, comment}: the app shows why (BusShiftBeginError)
    static final int ERR_INSPECTION = -40933; // the car's photo inspection is due: the app offers to take it
    static final int ERR_ORDER_TAKEN = -32599; // the order can't be taken: the app shows the message (BusTakeOrderError)
    static final int ERR_OFFER_GONE = -40902;

    private final State state;
    private final String clientIp;
    State.Driver driver;             // set by a successful Session.auth
    State.Car car;                   // the car's device, when the session is a car's

    SocketSession(State state, String clientIp) {
        this.state = state;
        this.clientIp = clientIp;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        JsonObject params = new JsonObject();
        params.addProperty("ip", clientIp);
        push(socket, "onConnect", params);
    }

    @Override
    public void onMessage(WebSocket socket, ByteString bytes) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            onMessage(socket, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[dispatch stand-in] WS: not a gzip frame: " + e);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            System.out.println("[dispatch stand-in] WS: not JSON: " + text);
            return;
        }
        JsonElement id = request.get("id");
        String method = request.has("method") ? request.get("method").getAsString() : "";
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject answer;
        synchronized (state) {
            switch (method) {
                case "Session.time":
                    answer = sessionTime();
                    break;
                case "Session.auth":
                    answer = sessionAuth(params);
                    if (driver != null) takeOver(socket);
                    break;
                case "Account.getBalance":
                    answer = driver == null ? notAuthorized() : result(new JsonPrimitive(driver.balance));
                    break;
                case "Shift.begin":
                    answer = shiftBegin(socket, params);
                    break;
                case "Shift.end":
                    answer = shiftEnd(socket);
                    break;
                case "Location.update":
                    answer = locationUpdate(socket, params);
                    break;
                case "App.registerFcm":
                    if (driver != null) driver.pushToken = Rest.string(params, "token");
                    answer = driver == null ? notAuthorized() : result(JsonNull.INSTANCE);
                    break;
                case "AutoOffer.setMaxRadius":   // {value: metres, or null: no limit}
                    maxRadius = params.has("value") && !params.get("value").isJsonNull() ? params.get("value").getAsInt() : null;
                    answer = driver == null ? notAuthorized() : result(JsonNull.INSTANCE);
                    break;
                case "Order.offer.accept":
                    answer = offerAnswer(params, true);
                    break;
                case "Order.offer.decline":
                    answer = offerAnswer(params, false);
                    break;
                case "Order.view.apply":
                    answer = orderViewApply(socket, params);
                    break;
                case "Address.findAddress":
                    answer = driver == null ? notAuthorized() : result(findAddress(Rest.string(params, "query")));
                    break;
                case "Address.findNearest":
                    answer = driver == null ? notAuthorized() : result(nearest(params.get("lat").getAsDouble(), params.get("lon").getAsDouble()));
                    break;
                case "AutoOffer.mute":
                case "AutoOffer.unMute":
                    if (driver != null) driver.offersMuted = method.endsWith(".mute");
                    answer = driver == null ? notAuthorized() : result(JsonNull.INSTANCE);
                    break;
                case "ReturnTrip.get":
                    answer = driver == null ? notAuthorized() : result(returnTrip());
                    break;
                case "ReturnTrip.setUp":
                    answer = returnTripSet(params.has("address") ? params.getAsJsonObject("address") : null);
                    break;
                case "ReturnTrip.reset":
                    answer = returnTripSet(null);
                    break;
                case "Car.options.get":
                    answer = carOptions();
                    break;
                case "Car.options.set":
                    answer = carOptionSet(params);
                    break;
                case "TaxiStands.get":
                    answer = driver == null ? notAuthorized() : result(stands());
                    break;
                case "TaxiStands.register":
                    answer = standRegister(params);
                    break;
                case "TaxiStands.unregister":
                    answer = driver == null ? notAuthorized() : standLeave();
                    break;
                case "Payment.transfer.begin":
                    answer = transferBegin(params);
                    break;
                case "Payment.transfer.confirm":
                    answer = transferConfirm(params);
                    break;
                case "Payment.getCredentials":   // the driver's wallet in the fleet's organization
                    answer = driver == null ? notAuthorized() : paymentCredentials();
                    break;
                case "PritaRex.getActive":   // {plan: the active plan, or none}
                    answer = driver == null ? notAuthorized() : result(activePlan());
                    break;
                case "PritaRex.getList":
                    answer = driver == null ? notAuthorized() : result(plans());
                    break;
                case "PritaRex.activate":
                    answer = planActivate(params);
                    break;
                case "PritaRex.deactivate":
                    answer = planDeactivate(params);
                    break;
                case "Order.tryTake":
                    answer = orderTryTake(params);
                    break;
                case "Order.tryApply":
                    answer = orderTryApply(params);
                    break;
                case "Order.decline":
                    answer = orderDecline(params);
                    break;
                case "Order.view.unapply":
                    answer = driver == null ? notAuthorized() : result(JsonNull.INSTANCE);
                    break;
                case "Address.getRoute":
                    answer = driver == null ? notAuthorized() : route(params);
                    break;
                case "Order.arrived":      // at the client: on the way (2) -> waiting for the client (3)
                    answer = orderStep(params, 2, 3);
                    break;
                case "Order.underway":     // the client is in: the ride (4)
                    answer = orderStep(params, 3, 4);
                    break;
                case "Order.lateArrival":  // {orderId, arrivalMinutes}: the client is told the driver comes that much later
                    answer = orderLate(params);
                    break;
                case "CTI.call.connectClient":     // {contactId, orderId}: the fleet's exchange calls the driver, then the client
                case "CTI.call.connectDispatcher": // {contactId}: ... then the dispatcher
                    answer = connectCall(method, params);
                    break;
                case "Order.chat":   // {orderId}: the path of the order's chat socket
                    answer = driver == null ? notAuthorized() : result(chatPath(params));
                    break;
                case "Order.editRoute":   // {orderId, route: [WS_Address]}: the driver's order goes by the new route
                    answer = orderEditRoute(params);
                    break;
                case "Orders.getTariffs":   // the fleet's tariffs for the driver's own ride (WS_ClientTariff)
                    answer = driver == null ? notAuthorized() : result(new com.google.gson.Gson().toJsonTree(state.seed.clientTariffs));
                    break;
                case "Orders.submit":       // {tariffId, options, route}: the driver's own ride, the client in the car
                    answer = ordersSubmit(params);
                    break;
                case "Orders.discharging":   // {set}: the driver is soon free (or no longer)
                    if (driver != null) driver.discharging = params.get("set").getAsBoolean();
                    answer = driver == null ? notAuthorized() : result(JsonNull.INSTANCE);
                    break;
                case "Order.tariff.forQuanetro":
                    answer = driver == null ? notAuthorized() : tariffForQuanetro();
                    break;
                case "Tariff.getGeometry":  // the tariff's zones (GeoJSON polygons with their condition ids); none: one city
                    answer = driver == null ? notAuthorized() : result(state.seed.tariff.has("geometry") ? state.seed.tariff.get("geometry") : new JsonArray());
                    break;
                case "Order.reestimate":
                    answer = orderReestimate(params);
                    break;
                case "Order.complete":
                    answer = orderComplete(socket, params);
                    break;
                case "CarFleetNews.getArticles":
                    answer = news(params);
                    break;
                default:
                    System.out.println("[dispatch stand-in] WS: no method " + method);
                    answer = error(ERR_NO_METHOD, "Method not found: " + method);
            }
        }
        answer.add("id", id == null ? JsonNull.INSTANCE : id);
        socket.send(answer.toString());
        for (JsonObject event : pending) socket.send(event.toString());
        pending.clear();
    }

    /** Events that follow the answer being sent. */
    private final List<JsonObject> pending = new ArrayList<>();

    private void later(String method, JsonElement params) {
        JsonObject event = new JsonObject();
        event.addProperty("method", method);
        event.add("params", params);
        pending.add(event);
    }

    /** The driver's session moves to this connection: the one before it is logged out (onLogOut). */
    private void takeOver(WebSocket socket) {
        WebSocket before = state.sockets.put(driver.id, socket);
        state.sessions.put(driver.id, this);
        if (before != null && before != socket) logOut(before);
    }

    static void logOut(WebSocket socket) {
        JsonObject event = new JsonObject();
        event.addProperty("method", "onLogOut");
        JsonObject params = new JsonObject();
        params.addProperty("message", "The driver has signed in on another device");
        event.add("params", params);
        socket.send(event.toString());
        System.out.println("[dispatch stand-in] WS: a session is logged out: signed in on another device");
    }

    private static JsonObject notAuthorized() {
        return error(ERR_IDENTITY, "The session is not authorized");
    }

    /** The fleet's settings as the list of Session.configs: {name, stringValue|numberValue|booleanValue}. */
    private void sendConfigs() {
        JsonArray list = new JsonArray();
        if (state.seed.configs != null) {
            for (Map.Entry<String, JsonElement> e : state.seed.configs.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("name", e.getKey());
                JsonPrimitive v = e.getValue().getAsJsonPrimitive();
                c.add(v.isBoolean() ? "booleanValue" : v.isNumber() ? "numberValue" : "stringValue", v);
                list.add(c);
            }
        }
        later("Session.configs", list);
    }

    private JsonObject shift() {
        JsonObject shift = new JsonObject();
        shift.addProperty("id", driver.id * 1000 + driver.shiftCarId);
        shift.addProperty("statusId", 1);
        shift.addProperty("carId", driver.shiftCarId);
        shift.add("car", Rest.wsCar(state, state.carById(driver.shiftCarId)));
        return shift;
    }

    /** Shift.begin {carId}: the driver's own car only, and not while a shift is open. */
    private JsonObject shiftBegin(WebSocket socket, JsonObject params) {
        if (driver == null) return notAuthorized();
        long carId = params.has("carId") ? params.get("carId").getAsLong() : -1;
        if (!driver.carIds.contains(carId) || (car != null && car.id != carId)) return error(ERR_PARAMS, "Not the driver's car");
        if (driver.shiftCarId != null) return error(ERR_SHIFT, "The shift is already open");
        for (State.Driver other : state.seed.drivers) {
            if (other != driver && Long.valueOf(carId).equals(other.shiftCarId)) { // the car works on another's shift
                JsonObject data = new JsonObject();
                data.addProperty("cause", "The car is on another driver's shift");
                data.addProperty("comment", "Driver " + other.callSign + ", " + other.firstName + " " + other.lastName);
                JsonObject refused = error(ERR_SHIFT_REFUSED, "The shift can't begin");
                refused.getAsJsonObject("error").add("data", data);
                return refused;
            }
        }
        if ("appointed".equals(state.carById(carId).inspection)) return error(ERR_INSPECTION, "The car's inspection is due");
        driver.shiftCarId = carId;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " begins the shift on car " + carId);
        later("onShiftStarted", shift());
        sendConfigs();
        return result(shift());
    }

    private JsonObject shiftEnd(WebSocket socket) {
        if (driver == null) return notAuthorized();
        if (driver.shiftCarId == null) return result(JsonNull.INSTANCE); // already closed: nothing to do
        driver.shiftCarId = null;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " ends the shift");
        if (driver.activation != null) later("PritaRex.deactivated", driver.activation); // the plan ends with the shift
        standLeave(); // and the driver leaves the stand
        driver.activation = null;
        later("onShiftEnded", new JsonObject());
        return result(JsonNull.INSTANCE);
    }

    /** Location.update, a GeoJSON point {type: "Point", coordinates: [longitude, latitude]}: the driver's position. */
    private JsonObject locationUpdate(WebSocket socket, JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonArray point = params.getAsJsonArray("coordinates");
        driver.longitude = point.get(0).getAsDouble();
        driver.latitude = point.get(1).getAsDouble();
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " at " + driver.latitude + ", " + driver.longitude);
        offerNearest(socket);
        return result(JsonNull.INSTANCE);
    }

    // ---- automatic offers: a driver on shift without an order is offered the nearest free order ----

    private Integer maxRadius;        // AutoOffer.setMaxRadius, metres; null: any distance
    private String offerId;           // the pending offer
    private JsonObject offered;
    private final java.util.Set<Long> declined = new java.util.HashSet<>();
    private final java.util.concurrent.ScheduledExecutorService clock =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "offer clock");
                t.setDaemon(true);
                return t;
            });

    /** Metres between two points on the Earth (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void offerNearest(WebSocket socket) {
        if (driver.shiftCarId == null || driver.offersMuted || offerId != null || ordersOf("driver.assigned").size() > 0 && !driver.discharging) return;
        JsonObject best = null;
        double bestMetres = Double.MAX_VALUE;
        for (JsonElement e : ordersOf("driver.current")) {
            JsonObject o = e.getAsJsonObject();
            if (declined.contains(o.get("id").getAsLong())) continue;
            JsonArray at = o.getAsJsonObject("route").getAsJsonArray("route").get(0).getAsJsonObject()
                    .getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates");
            double m = metres(driver.latitude, driver.longitude, at.get(1).getAsDouble(), at.get(0).getAsDouble());
            if ((maxRadius == null || m <= maxRadius) && m < bestMetres) {
                best = o;
                bestMetres = m;
            }
        }
        if (best == null) return;
        String id = "offer-" + best.get("id").getAsLong() + "-" + driver.id;
        offerId = id;
        offered = best;
        JsonObject offer = new JsonObject();
        offer.addProperty("ttl", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).plusSeconds(state.offerSeconds)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        offer.addProperty("offerId", id);
        offer.addProperty("isReturnTrip", false);
        offer.add("order", best);
        later("Order.offer", offer);
        System.out.println("[dispatch stand-in] WS: order " + best.get("id") + " offered to driver " + driver.id);
        clock.schedule(() -> {
            synchronized (state) {
                if (!id.equals(offerId)) return;
                offerId = null;
                declined.add(offered.get("id").getAsLong());
                JsonObject expired = new JsonObject();
                expired.addProperty("method", "Order.offer.expired");
                JsonObject params = new JsonObject();
                params.addProperty("offerId", id);
                expired.add("params", params);
                socket.send(expired.toString());
                System.out.println("[dispatch stand-in] WS: offer " + id + " expired");
            }
        }, state.offerSeconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Order.offer.accept / decline {offerId}: the offered order becomes the driver's, or is not offered again. */
    private JsonObject offerAnswer(JsonObject params, boolean accept) {
        if (driver == null) return notAuthorized();
        if (offerId == null || !offerId.equals(Rest.string(params, "offerId"))) return error(ERR_OFFER_GONE, "The offer is no longer valid");
        offerId = null;
        if (!accept) {
            declined.add(offered.get("id").getAsLong());
            return result(JsonNull.INSTANCE);
        }
        JsonObject take = new JsonObject();
        take.add("id", offered.get("id"));
        return orderTryTake(take);
    }

    /** The orders of a view: driver.current (free, now), driver.preorders (free, later), driver.assigned (the driver's). */
    private JsonArray ordersOf(String view) {
        JsonArray list = new JsonArray();
        if (state.seed.orders == null) return list;
        for (JsonObject o : state.seed.orders) {
            boolean free = !o.has("driverId");
            boolean preorder = o.has("preorder") && o.get("preorder").getAsBoolean();
            boolean mine = !free && o.get("driverId").getAsLong() == driver.id;
            if (free && declined.contains(o.get("id").getAsLong())) continue;
            if ("driver.assigned".equals(view) ? mine : free && preorder == "driver.preorders".equals(view)) list.add(o);
        }
        return list;
    }

    private JsonObject order(long id) {
        if (state.seed.orders != null) for (JsonObject o : state.seed.orders) if (o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** A change of one view: the order leaves it (removed) or comes into it (added). */
    private void viewUpdated(String view, JsonObject added, Long removed) {
        viewUpdated(view, added, removed, null);
    }

    private void viewUpdated(String view, JsonObject added, Long removed, JsonObject updated) {
        JsonObject change = new JsonObject();
        change.addProperty("name", view);
        JsonArray addedList = new JsonArray();
        if (added != null) addedList.add(added);
        JsonArray removedList = new JsonArray();
        if (removed != null) removedList.add(removed);
        JsonArray updatedList = new JsonArray();
        if (updated != null) updatedList.add(updated);
        change.add("added", addedList);
        change.add("removed", removedList);
        change.add("updated", updatedList);
        later("Order.view.updated", change);
    }

    /** Order.tryTake {id}: a free order becomes the driver's (status 2, on the way to the client); a taken one is refused. */
    private JsonObject orderTryTake(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("id").getAsLong());
        if (o == null) return error(ERR_PARAMS, "No such order");
        if (o.has("driverId")) return error(ERR_ORDER_TAKEN, "The order has been taken by another driver");
        if (driver.shiftCarId == null) return error(ERR_SHIFT, "Begin the shift first");
        boolean preorder = o.has("preorder") && o.get("preorder").getAsBoolean();
        o.addProperty("driverId", driver.id);
        o.addProperty("status", preorder ? 7 : 2); // a pre-order waits for its time (7), an order now is on the way (2)
        o.addProperty("lastChangeStatusDt", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " takes order " + o.get("id"));
        viewUpdated(preorder ? "driver.preorders" : "driver.current", null, o.get("id").getAsLong()); // it leaves the free orders,
        viewUpdated("driver.assigned", o, null);                                                       // then comes to the driver's
        if (o.has("clientChat")) { // the client joins the order's chat and writes
            JsonObject join = new JsonObject();
            join.add("orderId", o.get("id"));
            join.addProperty("connectionPath", "/chat/order/" + o.get("id").getAsLong());
            later("Chat.join", join);
            ChatSession.clientWrites(state, o.get("id").getAsLong(), Rest.string(o, "clientChat"));
        }
        return result(JsonNull.INSTANCE);
    }

    private boolean mine(JsonObject o) {
        return o != null && o.has("driverId") && o.get("driverId").getAsLong() == driver.id;
    }

    /** Order.tryApply {id}: the driver confirms a pre-order of theirs (7); it goes on as on the way (2). */
    private JsonObject orderTryApply(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("id").getAsLong());
        if (!mine(o) || o.get("status").getAsInt() != 7) return error(ERR_PARAMS, "Not a pre-order of yours");
        if (driver.shiftCarId == null) return error(ERR_SHIFT, "Begin the shift first");
        o.addProperty("status", 2);
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " confirms pre-order " + o.get("id"));
        viewUpdated("driver.assigned", null, null, o);
        return result(JsonNull.INSTANCE);
    }

    /** Order.decline {id}: the driver's order goes back to the free orders; a free one leaves this driver's views. */
    private JsonObject orderDecline(JsonObject params) {
        if (driver == null) return notAuthorized();
        long id = params.get("id").getAsLong();
        JsonObject o = order(id);
        if (o == null || (o.has("driverId") && !mine(o))) return error(ERR_PARAMS, "No such order");
        String freeView = o.has("preorder") && o.get("preorder").getAsBoolean() ? "driver.preorders" : "driver.current";
        declined.add(id);
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " declines order " + id);
        if (mine(o)) {
            o.remove("driverId");
            o.addProperty("status", 1);
            viewUpdated("driver.assigned", null, id);
        } else {
            viewUpdated(freeView, null, id);
        }
        return result(JsonNull.INSTANCE);
    }

    /** Order.arrived / Order.underway {id}: the driver's order moves on from one state to the next. */
    private JsonObject orderStep(JsonObject params, int from, int to) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("id").getAsLong());
        if (!mine(o) || o.get("status").getAsInt() != from) return error(ERR_PARAMS, "The order is not in that state");
        o.addProperty("status", to);
        o.addProperty("lastChangeStatusDt", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        System.out.println("[dispatch stand-in] WS: order " + o.get("id") + " goes to state " + to);
        viewUpdated("driver.assigned", null, null, o);
        return result(JsonNull.INSTANCE);
    }

    /** Order.lateArrival: the driver is due at the client (indicateDt) the minutes from now. */
    private JsonObject orderLate(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("orderId").getAsLong());
        if (!mine(o) || o.get("status").getAsInt() != 2) return error(ERR_PARAMS, "No order of yours on the way");
        long minutes = params.get("arrivalMinutes").getAsLong();
        o.addProperty("indicateDt", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).withNano(0).plusMinutes(minutes).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " comes to order " + o.get("id") + " in " + minutes + " min");
        viewUpdated("driver.assigned", null, null, o);
        return result(JsonNull.INSTANCE);
    }

    /** CTI.call.*: the call is placed from the driver's contact; a client's only for an order of the driver's. */
    private JsonObject connectCall(String method, JsonObject params) {
        if (driver == null) return notAuthorized();
        if (params.has("orderId") && !mine(order(params.get("orderId").getAsLong()))) return error(ERR_PARAMS, "No order of yours");
        System.out.println("[dispatch stand-in] WS: " + method.substring(method.lastIndexOf('.') + 1) + " for driver " + driver.id
                + (params.has("orderId") ? ", order " + params.get("orderId") : ""));
        return result(JsonNull.INSTANCE);
    }

    private JsonObject orderEditRoute(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("orderId").getAsLong());
        JsonArray route = params.getAsJsonArray("route");
        if (!mine(o) || route == null || route.size() == 0) return error(ERR_PARAMS, "No route for an order of yours");
        o.getAsJsonObject("route").add("route", route);
        o.getAsJsonObject("route").addProperty("distance", kilometres(route));
        System.out.println("[dispatch stand-in] WS: order " + o.get("id") + " goes through " + route.size() + " points");
        viewUpdated("driver.assigned", null, null, o);
        return result(JsonNull.INSTANCE);
    }

    /** The length of a route through its points, km to 0.1. */
    private static double kilometres(JsonArray route) {
        double metres = 0;
        for (int i = 1; i < route.size(); i++) {
            double[] a = at(route.get(i - 1).getAsJsonObject()), b = at(route.get(i).getAsJsonObject());
            metres += metres(a[0], a[1], b[0], b[1]);
        }
        return Math.round(metres / 100) / 10.0;
    }

    /** Orders.submit: a new order of the driver's by the chosen tariff, its options and route, already under way (4). */
    private JsonObject ordersSubmit(JsonObject params) {
        if (driver == null) return notAuthorized();
        if (driver.shiftCarId == null) return error(ERR_SHIFT, "Begin the shift first");
        JsonObject tariff = null;
        for (JsonObject t : state.seed.clientTariffs) if (t.get("id").getAsLong() == params.get("tariffId").getAsLong()) tariff = t;
        JsonArray route = params.getAsJsonArray("route");
        if (tariff == null || route == null || route.size() == 0) return error(ERR_PARAMS, "No such tariff or no route");
        long id = 0;
        for (JsonObject o : state.seed.orders) id = Math.max(id, o.get("id").getAsLong());
        String now = ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        JsonObject o = new JsonObject();
        o.addProperty("id", id + 1);
        o.addProperty("status", 4);
        o.addProperty("preorder", false);
        o.addProperty("paymentType", "cash");
        o.addProperty("driverId", driver.id);
        o.addProperty("time", now);
        o.addProperty("lastChangeStatusDt", now);
        JsonArray options = new JsonArray();
        for (JsonElement chosen : params.getAsJsonArray("options")) {
            for (JsonElement e : tariff.getAsJsonArray("options")) {
                if (e.getAsJsonObject().get("id").getAsLong() != chosen.getAsLong()) continue;
                JsonObject option = new JsonObject();
                option.add("optionId", chosen);
                option.add("title", e.getAsJsonObject().get("name"));
                options.add(option);
            }
        }
        o.add("carOptions", options);
        JsonObject parameters = new JsonObject();
        JsonObject orderTariff = new JsonObject();
        for (String key : new String[] {"id", "typeId", "options"}) orderTariff.add(key, state.seed.tariff.get(key));
        orderTariff.add("shortName", tariff.get("name"));
        parameters.add("tariff", orderTariff);
        parameters.add("check", tariff.get("check"));
        o.add("parameters", parameters);
        JsonObject way = new JsonObject();
        way.add("route", route);
        way.addProperty("distance", kilometres(route));
        o.add("route", way);
        state.seed.orders.add(o);
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " begins order " + o.get("id") + " by tariff \"" + Rest.string(tariff, "name") + "\" with " + options);
        viewUpdated("driver.assigned", o, null);
        return result(JsonNull.INSTANCE);
    }

    private JsonObject chatPath(JsonObject params) {
        JsonObject chat = new JsonObject();
        chat.addProperty("connectionPath", "/chat/order/" + params.get("orderId").getAsLong());
        return chat;
    }

    /** Order.tariff.forQuanetro {orderId}: the tariff the app's taximeter counts the ride by (WS_TariffDTO). */
    private JsonObject tariffForQuanetro() {
        JsonObject tariffs = new JsonObject();
        tariffs.add("ordinary", state.seed.tariff);
        tariffs.addProperty("displayContractor", false);
        return result(tariffs);
    }

    /**
     * The receipt of a ride (WS_Receipt) from the track the taximeter sent ({quanetro: {ordinary: [track inputs]},
     * costCorrection}), counted by the fleet's tariff and the order's check with the tariff library the app counts with.
     */
    private JsonObject receipt(JsonObject o, JsonObject params) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        JsonArray points = o.getAsJsonObject("route").getAsJsonArray("route");
        com.aldera.lib.tariff.functional.Tuple<com.aldera.lib.tariff.Quanetro, com.aldera.lib.tariff.QuanetroFsmStateBuilder> init =
                com.aldera.lib.tariff.mobile.MobileQuanetroInitializer.getInitializer(
                        gson.fromJson(state.seed.tariff, ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO.class),
                        gson.fromJson(o.getAsJsonObject("parameters").get("check"), ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck.class),
                        points.size() > 1).initialize();
        com.aldera.lib.tariff.QuanetroFsmState fare = init.two.build();
        JsonObject quanetro = params.has("quanetro") ? params.getAsJsonObject("quanetro") : new JsonObject();
        if (quanetro.has("ordinary")) for (JsonElement e : quanetro.getAsJsonArray("ordinary")) {
            JsonObject in = e.getAsJsonObject();
            String hint = Rest.string(in, "hint");
            if ("travel".equals(hint)) {
                fare = init.one.trackDistanceAndTime(fare, in.get("geolocationId").getAsLong(), in.get("distanceAccounted").getAsLong(),
                        in.get("distanceTotal").getAsLong(), in.get("durationAccounted").getAsLong(), in.get("durationTotal").getAsLong());
            } else if ("idle".equals(hint)) {
                fare = init.one.trackIdle(fare, in.get("durationTotal").getAsLong());
            }
        }
        if (params.has("costCorrection") && !params.get("costCorrection").isJsonNull()) {
            fare = init.one.updateDriverCorrection(fare, params.get("costCorrection").getAsBigDecimal());
        }
        JsonObject receipt = new JsonObject();
        JsonArray route = new JsonArray();
        for (JsonElement p : points) route.add(p.getAsJsonObject().get("formatted"));
        receipt.add("route", route);
        JsonArray items = new JsonArray();
        for (com.aldera.lib.tariff.ExplanationItem item : fare.getExplanations()) {
            if (item.getAmount().signum() == 0) continue;
            JsonObject line = new JsonObject();
            line.addProperty("title", itemTitle(o, item.getType()));
            line.addProperty("cost", item.getAmount());
            items.add(line);
        }
        receipt.add("items", items);
        receipt.addProperty("total", fare.getTotalAmount());
        receipt.addProperty("bonuses", 0);
        receipt.add("paymentType", o.get("paymentType"));
        receipt.addProperty("toPay", fare.getTotalAmount());
        receipt.addProperty("paid", 0);
        return receipt;
    }

    /** A receipt line's title: the name the order's check or the fleet's tariff gives the item. */
    private String itemTitle(JsonObject o, com.aldera.lib.tariff.ItemType type) {
        for (JsonElement e : o.getAsJsonObject("parameters").getAsJsonObject("check").getAsJsonArray("details")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsInt() == type.id && item.has("title")) return Rest.string(item, "title");
        }
        for (JsonElement e : state.seed.tariff.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("typeId").getAsInt() == type.id && item.has("typeName")) return Rest.string(item, "typeName");
        }
        return type == com.aldera.lib.tariff.ItemType.CORRECTION_BY_DRIVER ? "Correction by the driver" : type.name();
    }

    /** Order.reestimate {id, quanetro, costCorrection, bonuses}: the receipt of the ride so far. */
    private JsonObject orderReestimate(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject o = order(params.get("id").getAsLong());
        if (!mine(o)) return error(ERR_PARAMS, "No such order");
        JsonObject receipt = receipt(o, params);
        System.out.println("[dispatch stand-in] WS: order " + o.get("id") + " reestimated: " + receipt.get("total"));
        return result(receipt);
    }

    /**
     * Order.complete {id, quanetro, costCorrection, bonuses, readyForPaymentStatus}: the ride is over. Paid in cash it is
     * closed; paid otherwise the order waits for the client's payment (8) and is closed once the client pays.
     */
    private JsonObject orderComplete(WebSocket socket, JsonObject params) {
        if (driver == null) return notAuthorized();
        long id = params.get("id").getAsLong();
        JsonObject o = order(id);
        if (!mine(o) || o.get("status").getAsInt() != 4) return error(ERR_PARAMS, "No ride of yours");
        long fare = receipt(o, params).get("total").getAsBigDecimal().setScale(0, java.math.RoundingMode.HALF_UP).longValue();
        boolean ready = params.has("readyForPaymentStatus") && !params.get("readyForPaymentStatus").isJsonNull()
                && params.get("readyForPaymentStatus").getAsBoolean();
        if (ready && !"cash".equals(Rest.string(o, "paymentType"))) {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).withNano(0);
            o.addProperty("status", 8);
            o.getAsJsonObject("parameters").addProperty("paymentMethodConfirmationStateValue", "select");
            o.getAsJsonObject("parameters").addProperty("paymentMethodConfirmationTimeout",
                    now.plusSeconds(state.paySeconds).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            System.out.println("[dispatch stand-in] WS: order " + id + " waits for the client's payment");
            viewUpdated("driver.assigned", null, null, o);
            clock.schedule(() -> {
                synchronized (state) {
                    if (!state.seed.orders.contains(o)) return;
                    closeRide(o, fare);
                    for (JsonObject event : pending) socket.send(event.toString());
                    pending.clear();
                }
            }, state.paySeconds, java.util.concurrent.TimeUnit.SECONDS);
            return result(JsonNull.INSTANCE);
        }
        closeRide(o, fare);
        return result(JsonNull.INSTANCE);
    }

    /** The car's inspection status changed: its driver is told (VehicleInspection.status.updated). */
    void inspectionUpdated(WebSocket socket, long carId) {
        JsonObject params = new JsonObject();
        params.addProperty("vehicleId", carId);
        params.addProperty("inspectionStatus", state.carById(carId).inspection);
        later("VehicleInspection.status.updated", params);
        for (JsonObject event : pending) socket.send(event.toString());
        pending.clear();
    }

    /**
     * The dispatcher closes the driver's order (Order.closed {id, status, receipt}): completed (5) at the order's check,
     * the receipt with it, or cancelled (6).
     */
    void closedByDispatcher(WebSocket socket, long id, int status) {
        JsonObject o = order(id);
        if (!mine(o)) return;
        JsonObject closed = new JsonObject();
        closed.addProperty("id", id);
        closed.addProperty("status", status);
        later("Order.closed", closed);
        if (status == 5) {
            JsonObject receipt = receipt(o, new JsonObject());
            closed.add("receipt", receipt);
            closeRide(o, receipt.get("total").getAsBigDecimal().setScale(0, java.math.RoundingMode.HALF_UP).longValue());
        } else {
            state.seed.orders.remove(o);
            System.out.println("[dispatch stand-in] WS: order " + id + " cancelled");
            viewUpdated("driver.assigned", null, id);
        }
        for (JsonObject event : pending) socket.send(event.toString());
        pending.clear();
    }

    /** A paid ride: the fare goes to the driver's balance and history, the order leaves the driver's orders. */
    private void closeRide(JsonObject o, long fare) {
        long id = o.get("id").getAsLong();
        state.seed.orders.remove(o);
        driver.discharging = false;
        driver.balance += fare;
        State.PastOrder past = new State.PastOrder();
        past.id = id;
        past.driverId = driver.id;
        JsonArray points = o.getAsJsonObject("route").getAsJsonArray("route");
        past.submission = Rest.string(points.get(0).getAsJsonObject(), "formatted");
        past.destination = Rest.string(points.get(points.size() - 1).getAsJsonObject(), "formatted");
        past.cost = fare;
        past.paymentMethod = Rest.string(o, "paymentType");
        past.dateTime = java.time.LocalDateTime.now(ZoneId.of(state.seed.timeZone)).withNano(0).toString();
        state.seed.money.pastOrders.add(0, past);
        System.out.println("[dispatch stand-in] WS: order " + id + " completed, fare " + fare);
        viewUpdated("driver.assigned", null, id);
        accountUpdate(fare);
        JsonObject activation = driver.activation;
        if (activation != null && activation.has("ordersLeft")) { // a plan of so many orders: this one counts, at none the plan ends
            int left = activation.get("ordersLeft").getAsInt() - 1;
            activation.addProperty("ordersLeft", left);
            if (left <= 0) {
                driver.activation = null;
                later("PritaRex.deactivated", activation);
            }
        }
    }

    /** Address.getRoute {points: [{lat, lon}]}: a part per leg, {meters, points: [[lon, lat, speed]]}, straight from point to point. */
    private JsonObject route(JsonObject params) {
        JsonArray points = params.getAsJsonArray("points");
        JsonArray parts = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            JsonObject a = points.get(i).getAsJsonObject(), b = points.get(i + 1).getAsJsonObject();
            double lat1 = a.get("lat").getAsDouble(), lon1 = a.get("lon").getAsDouble();
            double lat2 = b.get("lat").getAsDouble(), lon2 = b.get("lon").getAsDouble();
            JsonArray line = new JsonArray();
            for (int step = 0; step <= 4; step++) {
                JsonArray p = new JsonArray();
                p.add(lon1 + (lon2 - lon1) * step / 4);
                p.add(lat1 + (lat2 - lat1) * step / 4);
                p.add(40.0);
                line.add(p);
            }
            JsonObject part = new JsonObject();
            part.addProperty("meters", (float) metres(lat1, lon1, lat2, lon2));
            part.add("points", line);
            parts.add(part);
        }
        System.out.println("[dispatch stand-in] WS: route through " + points.size() + " points");
        return result(parts);
    }

    /** Order.view.apply {name, filter}: the view is sent whole as Order.view.initialized, less the orders that the filter leaves out. */
    private JsonObject orderViewApply(WebSocket socket, JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject view = new JsonObject();
        view.addProperty("name", Rest.string(params, "name"));
        JsonObject filter = params.has("filter") ? params.getAsJsonObject("filter") : null;
        JsonArray orders = new JsonArray();
        for (JsonElement e : ordersOf(Rest.string(params, "name"))) if (filter == null || passes(e.getAsJsonObject(), filter)) orders.add(e);
        view.add("added", orders);
        view.add("removed", new JsonArray());
        view.add("updated", new JsonArray());
        later("Order.view.initialized", view);
        return result(JsonNull.INSTANCE);
    }

    /** The driver's filter: the order within radius metres (its distance), of at least minOrderCost, paid by one of paymentTypes. */
    private static boolean passes(JsonObject order, JsonObject filter) {
        if (filter.has("radius") && order.get("distance").getAsDouble() > filter.get("radius").getAsDouble()) return false;
        if (filter.has("minOrderCost") && order.get("driverCost").getAsDouble() < filter.get("minOrderCost").getAsDouble()) return false;
        return !filter.has("paymentTypes") || filter.getAsJsonArray("paymentTypes").contains(order.get("paymentType"));
    }

    // ---- driver plans: the driver on shift works under one plan, activated for its cost ----

    private JsonObject activePlan() {
        JsonObject active = new JsonObject();
        if (driver.activation != null) active.add("plan", driver.activation);
        return active;
    }

    private JsonArray plans() {
        JsonArray list = new JsonArray();
        if (state.seed.plans != null) for (JsonObject p : state.seed.plans) list.add(p);
        return list;
    }

    /** PritaRex.activate {driverPlanId}: on shift, with no plan active and the balance for its cost; result: the activation id. */
    private JsonObject planActivate(JsonObject params) {
        if (driver == null) return notAuthorized();
        if (driver.shiftCarId == null) return error(ERR_SHIFT, "Begin the shift first");
        if (driver.activation != null) return error(ERR_PARAMS, "A plan is already active");
        JsonObject plan = null;
        for (JsonElement p : plans()) if (p.getAsJsonObject().get("id").getAsString().equals(Rest.string(params, "driverPlanId"))) plan = p.getAsJsonObject();
        if (plan == null) return error(ERR_PARAMS, "No such plan");
        long cost = plan.get("cost").getAsLong();
        if (driver.balance < cost) return error(ERR_PARAMS, "Not enough money for the plan");
        driver.balance -= cost;
        accountUpdate(-cost);
        JsonObject activation = new JsonObject();
        String activationId = "activation-" + driver.id + "-" + System.currentTimeMillis();
        activation.addProperty("activationId", activationId);
        activation.add("driverPlanId", plan.get("id"));
        activation.add("driverPlanName", plan.get("name"));
        if (plan.has("timeBoundary")) {
            java.time.Duration hours = java.time.Duration.parse(plan.get("timeBoundary").getAsString());
            activation.addProperty("endDate", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).plus(hours).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        }
        if (plan.has("orderCountBoundary")) activation.add("ordersLeft", plan.get("orderCountBoundary"));
        if (plan.has("enableReturnTripButton")) activation.add("enableReturnTripButton", plan.get("enableReturnTripButton"));
        driver.activation = activation;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " activates plan " + plan.get("id"));
        later("PritaRex.activated", activation);
        return result(new JsonPrimitive(activationId));
    }

    /** Account.update: the driver's account has changed by the amount. */
    private void accountUpdate(long amount) {
        JsonObject update = new JsonObject();
        update.addProperty("accountId", driver.id);
        update.addProperty("date", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        update.addProperty("balance", driver.balance);
        update.addProperty("amount", amount);
        update.addProperty("withdrawal", amount < 0);
        later("Account.update", update);
    }

    /** PritaRex.deactivate {activationId}: the active plan ends. */
    private JsonObject planDeactivate(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject activation = driver.activation;
        if (activation == null || !activation.get("activationId").getAsString().equals(Rest.string(params, "activationId"))) return error(ERR_PARAMS, "No such active plan");
        driver.activation = null;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " closes plan " + activation.get("driverPlanId"));
        later("PritaRex.deactivated", activation);
        return result(JsonNull.INSTANCE);
    }

    // ---- addresses and the return trip home ----

    private static double[] at(JsonObject address) {
        JsonArray c = address.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates");
        return new double[] {c.get(1).getAsDouble(), c.get(0).getAsDouble()};
    }

    /** Address.findAddress {query}: the addresses whose text holds the query. */
    private JsonArray findAddress(String query) {
        System.out.println("[dispatch stand-in] WS: addresses with \"" + query + "\"");
        JsonArray list = new JsonArray();
        if (state.seed.addresses != null && query != null) for (JsonObject a : state.seed.addresses) {
            if (a.get("formatted").getAsString().toLowerCase().contains(query.trim().toLowerCase())) list.add(a);
        }
        return list;
    }

    /** Address.findNearest {lat, lon}: the addresses nearest to the point first, up to three. */
    private JsonArray nearest(double lat, double lon) {
        List<JsonObject> all = new ArrayList<>(state.seed.addresses == null ? List.of() : state.seed.addresses);
        all.sort(java.util.Comparator.comparingDouble(a -> metres(lat, lon, at(a)[0], at(a)[1])));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(3, all.size()); i++) list.add(all.get(i));
        return list;
    }

    private JsonObject returnTrip() {
        JsonObject trip = new JsonObject();
        trip.add("returnTripTo", driver.returnTripTo == null ? JsonNull.INSTANCE : driver.returnTripTo);
        return trip;
    }

    /** ReturnTrip.setUp {address} / reset: the driver heads home; only orders on the way are offered. */
    private JsonObject returnTripSet(JsonObject address) {
        if (driver == null) return notAuthorized();
        if (address != null && (driver.activation == null || !driver.activation.has("enableReturnTripButton")))
            return error(ERR_PARAMS, "The driver's plan has no return trip");
        driver.returnTripTo = address;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + (address == null ? " resets the return trip" : " returns to " + address.get("formatted")));
        JsonObject updated = new JsonObject();
        updated.addProperty("returnTripEnabled", address != null);
        later("ReturnTrip.updated", updated);
        return result(JsonNull.INSTANCE);
    }

    // ---- the options of the shift's car ----

    private State.Car shiftCar() {
        return driver == null || driver.shiftCarId == null ? null : state.carById(driver.shiftCarId);
    }

    /** Car.options.get: {options: [{id, name, enabled, locked}]} of the shift's car. */
    private JsonObject carOptions() {
        State.Car car = shiftCar();
        if (car == null) return error(ERR_SHIFT, "Begin the shift first");
        JsonArray list = new JsonArray();
        if (state.seed.carOptions != null) for (State.CarOption o : state.seed.carOptions) {
            JsonObject option = new JsonObject();
            option.addProperty("id", o.id);
            option.addProperty("name", o.name);
            option.addProperty("enabled", car.optionIds.contains(o.id));
            option.addProperty("locked", o.locked);
            list.add(option);
        }
        JsonObject answer = new JsonObject();
        answer.add("options", list);
        return result(answer);
    }

    /** Car.options.set {optionId, enabled}: a free option of the shift's car on or off; Car.options.updated tells the ones on. */
    private JsonObject carOptionSet(JsonObject params) {
        State.Car car = shiftCar();
        if (car == null) return error(ERR_SHIFT, "Begin the shift first");
        long id = params.get("optionId").getAsLong();
        State.CarOption option = null;
        if (state.seed.carOptions != null) for (State.CarOption o : state.seed.carOptions) if (o.id == id) option = o;
        if (option == null || option.locked) return error(ERR_PARAMS, "The option can't be changed");
        car.optionIds.remove(Long.valueOf(id));
        if (params.get("enabled").getAsBoolean()) car.optionIds.add(id);
        System.out.println("[dispatch stand-in] WS: car " + car.id + " options on: " + car.optionIds);
        JsonObject updated = new JsonObject();
        JsonArray on = new JsonArray();
        for (Long o : car.optionIds) on.add(o);
        updated.add("options", on);
        later("Car.options.updated", updated);
        return result(JsonNull.INSTANCE);
    }

    // ---- taxi stands: a driver on shift stands in one stand's queue ----

    private JsonArray stands() {
        JsonArray list = new JsonArray();
        if (state.seed.stands != null) for (State.Stand st : state.seed.stands) {
            JsonObject item = new JsonObject();
            item.addProperty("id", st.id);
            item.addProperty("name", st.name);
            item.addProperty("queueSize", st.queue.size());
            list.add(item);
        }
        return list;
    }

    /** TaxiStands.register {taxiStandId}: the driver on shift joins the end of the stand's queue (leaving another). */
    private JsonObject standRegister(JsonObject params) {
        if (driver == null) return notAuthorized();
        if (driver.shiftCarId == null) return error(ERR_SHIFT, "Begin the shift first");
        State.Stand stand = null;
        if (state.seed.stands != null) for (State.Stand st : state.seed.stands) if (st.id == params.get("taxiStandId").getAsLong()) stand = st;
        if (stand == null) return error(ERR_PARAMS, "No such stand");
        for (State.Stand st : state.seed.stands) st.queue.remove(Long.valueOf(driver.id));
        stand.queue.add(driver.id);
        JsonObject position = new JsonObject();
        position.addProperty("taxiStandId", stand.id);
        position.addProperty("taxiStandName", stand.name);
        position.addProperty("position", stand.queue.size());
        position.addProperty("queueSize", stand.queue.size());
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " stands at " + stand.name + ", " + stand.queue.size() + " in line");
        later("TaxiStands.positionBecome", position);
        return result(JsonNull.INSTANCE);
    }

    /** TaxiStands.unregister: the driver leaves the stand's queue. */
    private JsonObject standLeave() {
        boolean left = false;
        if (state.seed.stands != null) for (State.Stand st : state.seed.stands) left |= st.queue.remove(Long.valueOf(driver.id));
        if (left) later("TaxiStands.positionGone", new JsonObject());
        return result(JsonNull.INSTANCE);
    }

    // ---- transfers between drivers: begin names the recipient, confirm moves the money ----

    static final int ERR_TRANSFER_LIMIT = -100504; // over the transfer limit (TransferMoneyInteractor shows the limit dialog)
    private final Map<String, JsonObject> transfers = new java.util.HashMap<>();

    /** Payment.transfer.begin {callsign, amount}: the recipient by call sign; the amount within the balance and the limit. */
    private JsonObject transferBegin(JsonObject params) {
        if (driver == null) return notAuthorized();
        State.Driver to = state.driverByCallSign(Rest.string(params, "callsign"));
        if (to == null || to == driver) return error(ERR_PARAMS, "No driver with this call sign");
        long amount = params.get("amount").getAsBigDecimal().longValue();
        if (amount <= 0 || amount > driver.balance) return error(ERR_PARAMS, "Not enough money");
        if (amount > state.seed.money.transferLimit) return error(ERR_TRANSFER_LIMIT, "The transfer limit is exceeded");
        String id = "transfer-" + driver.id + "-" + (transfers.size() + 1);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("transferId", id);
        transfer.addProperty("amount", amount);
        JsonObject recipient = new JsonObject();
        recipient.addProperty("callsign", to.callSign);
        recipient.addProperty("name", to.firstName + " " + to.lastName);
        recipient.addProperty("driverId", to.id);
        transfer.add("recipient", recipient);
        transfers.put(id, transfer);
        return result(transfer);
    }

    /** Payment.transfer.confirm {transferId}: the money moves to the recipient's account. */
    private JsonObject transferConfirm(JsonObject params) {
        if (driver == null) return notAuthorized();
        JsonObject transfer = transfers.remove(Rest.string(params, "transferId"));
        if (transfer == null) return error(ERR_PARAMS, "No such transfer");
        long amount = transfer.get("amount").getAsLong();
        if (amount > driver.balance) return error(ERR_PARAMS, "Not enough money");
        State.Driver to = state.driverById(transfer.getAsJsonObject("recipient").get("driverId").getAsLong());
        driver.balance -= amount;
        to.balance += amount;
        System.out.println("[dispatch stand-in] WS: driver " + driver.id + " transfers " + amount + " to driver " + to.id);
        accountUpdate(-amount);
        return result(JsonNull.INSTANCE);
    }

    private JsonObject paymentCredentials() {
        JsonObject payments = new JsonObject();
        payments.addProperty("orgId", state.seed.organization.orgCode);
        payments.addProperty("available", true);
        payments.addProperty("accountType", "wallet");
        JsonArray values = new JsonArray();
        values.add(driver.phone);
        payments.add("values", values);
        return result(payments);
    }

    /** CarFleetNews.getArticles {limit}: the newest articles first. */
    private JsonObject news(JsonObject params) {
        if (driver == null) return notAuthorized();
        int limit = params.has("limit") ? params.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray list = new JsonArray();
        if (state.seed.news != null) {
            for (int i = state.seed.news.size() - 1; i >= 0 && list.size() < limit; i--) list.add(state.seed.news.get(i));
        }
        return result(list);
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
    }

    /** Session.time: the server's time with its zone offset (TimeUtils.restoreSession parses it). */
    private JsonObject sessionTime() {
        ZoneId zone = ZoneId.of(state.seed.timeZone);
        JsonObject time = new JsonObject();
        time.addProperty("time", ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
        return result(time);
    }

    /**
     * Session.auth (version 2.1): params.mac = {identity, nonce, datetime, signature}, the signature
     * being Base64(HMAC-SHA256(Base64-decoded secret, identity + datetime + nonce)). A driver's
     * identity ("worker") opens the driver's session. A car's identity ("car") needs the driver:
     * params.onBehalfWorkerId (the id that find-driver gave for the call sign) and params.pin.
     */
    private JsonObject sessionAuth(JsonObject params) {
        JsonObject mac = params.has("mac") && params.get("mac").isJsonObject() ? params.getAsJsonObject("mac") : null;
        if (mac == null) return error(ERR_PARAMS, "params.mac is missing");
        String identity = Rest.string(mac, "identity");
        String datetime = Rest.string(mac, "datetime");
        String nonce = Rest.string(mac, "nonce");
        String signature = Rest.string(mac, "signature");
        State.Credential c = state.credential(identity);
        if (c == null || datetime == null || nonce == null || signature == null
                || !Rest.hmac(c.secret, identity + datetime + nonce).equals(signature)) {
            return error(ERR_IDENTITY, "Invalid identity");
        }

        State.Driver d;
        State.Car deviceCar = null;
        if ("car".equals(c.owner)) {
            deviceCar = state.carById(c.subjectId);
            JsonElement worker = params.get("onBehalfWorkerId");
            d = worker == null || worker.isJsonNull() ? null : state.driverById(worker.getAsLong());
            if (d == null || !d.carIds.contains(c.subjectId)) {
                return error(ERR_PIN, "No driver with this call sign for the car");
            }
            String pin = Rest.string(params, "pin");
            if (pin == null || !pin.equals(d.pin)) return error(ERR_PIN, "Invalid PIN");
        } else {
            d = state.driverById(c.subjectId);
            if (d == null) return error(ERR_IDENTITY, "Invalid identity");
        }
        driver = d;
        car = deviceCar;
        System.out.println("[dispatch stand-in] WS: session of driver " + d.id + " (" + d.callSign + ")"
                + (car == null ? "" : " on car " + car.id));

        JsonObject employee = new JsonObject();
        employee.addProperty("id", d.id);
        employee.addProperty("fullName", (d.lastName + " " + d.firstName
                + (d.middleName == null ? "" : " " + d.middleName)).trim());
        employee.addProperty("firstName", d.firstName);
        employee.addProperty("middleName", d.middleName);
        employee.addProperty("lastName", d.lastName);
        employee.addProperty("gender", d.gender);

        JsonArray cars = new JsonArray();
        for (Long carId : d.carIds) {
            if (car == null || car.id == carId) cars.add(Rest.wsCar(state, state.carById(carId)));
        }
        JsonObject department = new JsonObject();
        department.addProperty("name", state.seed.fleet.name);
        department.addProperty("callSign", d.callSign);
        department.add("cars", cars);
        JsonArray departments = new JsonArray();
        departments.add(department);

        JsonObject phone = new JsonObject();
        phone.addProperty("id", 1);
        phone.addProperty("type", "phone");
        phone.addProperty("typeId", 1);
        phone.addProperty("value", d.phone);
        JsonArray contacts = new JsonArray();
        contacts.add(phone);

        JsonObject services = new JsonObject();
        services.addProperty("prinonoEnabled", state.seed.prinono.enabled);

        JsonObject session = new JsonObject();
        session.add("services", services);
        session.add("shift", d.shiftCarId == null ? JsonNull.INSTANCE : shift());
        session.add("employee", employee);
        session.add("departments", departments);
        session.addProperty("organization", state.seed.organization.name);
        session.add("contacts", contacts);
        sendConfigs();
        return result(session);
    }

    private static void push(WebSocket socket, String method, JsonObject params) {
        JsonObject event = new JsonObject();
        event.addProperty("method", method);
        event.add("params", params);
        socket.send(event.toString());
    }

    private static JsonObject result(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add("result", value);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}
