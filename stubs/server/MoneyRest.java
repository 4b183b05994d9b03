// Dispatch-server stand-in (stubs/server): the money REST of the dispatch server (wallet, cards,
// payouts, account operations, earnings history), answered from the stand-in's state: the drivers'
// balance and the seed's "money" (operations, past orders, cards), which payouts add to.
// Plain JSON bodies (MoneyApi has no {"result": ...} envelope); times are local, yyyy-MM-ddTHH:mm:ss.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class MoneyRest {

    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final State state;
    private final Rest rest;
    private final State.Money money;
    private final Set<String> payoutKeys = new HashSet<>();   // idempotent keys of the payouts done

    MoneyRest(State state, Rest rest) {
        this.state = state;
        this.rest = rest;
        if (state.seed.money == null) state.seed.money = new State.Money();
        this.money = state.seed.money;
        LocalDate today = LocalDate.now();
        for (State.Operation o : money.operations) o.dateTime = at(today, o.daysAgo, o.time);
        for (State.PastOrder o : money.pastOrders) o.dateTime = at(today, o.daysAgo, o.time);
    }

    /** Paths /api/driver-app/N.N/accounts/... and /history/..., signed for the driver (by the driver, or by a car's device for the driver signed in on it). */
    MockResponse handle(RecordedRequest request, String path) {
        State.Driver d = rest.signedDriver(rest.signedBy(request, path));
        if (d == null) return new MockResponse().setResponseCode(401);
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        String tail = path.replaceFirst("/api/driver-app/\\d\\.\\d/", "");
        try {
            if ("GET".equals(method)) {
                if (tail.equals("history/payments")) {
                    return Rest.ok(payments(d, number(url.queryParameter("active-button")),
                            number(url.queryParameter("size-package")), url.queryParameter("id-last-operation")));
                }
                if (tail.startsWith("history/payments/")) return paymentDetails(d, tail.substring(17));
                if (tail.equals("history")) {
                    return Rest.ok(history(d, time(url.queryParameter("start-datetime")),
                            time(url.queryParameter("end-datetime")), url.queryParameter("grouping-type")));
                }
                if (tail.equals("history/orders")) {
                    return Rest.ok(orders(d, time(url.queryParameter("start-datetime")), time(url.queryParameter("end-datetime")),
                            time(url.queryParameter("offset-datetime")), number(url.queryParameter("limit"))));
                }
                if (tail.startsWith("history/orders/")) return orderInfo(d, tail.substring(15));
                if (tail.equals("accounts/wallet")) return Rest.ok(Rest.wrap("balance", new JsonPrimitive(d.balance)));
                if (tail.equals("accounts/cards")) return Rest.ok(cards(d));
                if (tail.equals("accounts/payout/history")) return Rest.ok(payouts(d, number(url.queryParameter("count")), url.queryParameter("from")));
            } else if ("POST".equals(method) && tail.equals("accounts/wallet")) {
                return payout(d, JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
            } else if ("POST".equals(method) && tail.equals("accounts/cards")) {
                // the bank's page where the driver adds a card, for this driver
                return Rest.ok(Rest.wrap("url", new JsonPrimitive(url.newBuilder().encodedPath("/bank/cards/add")
                        .query(null).addQueryParameter("driver", String.valueOf(d.id)).build().toString())));
            } else if ("DELETE".equals(method) && tail.startsWith("accounts/cards/")) {
                boolean removed = money.cards.removeIf(card -> card.driverId == d.id && card.id.equals(tail.substring(15)));
                System.out.println("[dispatch stand-in] card " + tail.substring(15) + (removed ? " deleted" : ": no such card"));
                return new MockResponse().setResponseCode(removed ? 204 : 404); // no content, as the app expects
            }
        } catch (DateTimeParseException | IllegalStateException | NumberFormatException e) {
            return new MockResponse().setResponseCode(400).setBody(e.getMessage());
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- account operations: active-button 1 all, 2 replenishments, 3 withdrawals; newest first ----

    private JsonObject payments(State.Driver d, int filter, int size, String lastId) {
        List<State.Operation> list = operations(d);
        boolean afterLast = lastId == null;
        JsonArray answer = new JsonArray();
        for (State.Operation o : list) {
            if (!afterLast) {
                afterLast = String.valueOf(o.id).equals(lastId);
                continue;
            }
            if (filter == 2 && o.cost <= 0 || filter == 3 && o.cost >= 0) continue;
            if (size > 0 && answer.size() >= size) break;
            JsonObject item = new JsonObject();
            item.addProperty("operationId", o.id);
            item.addProperty("dateTime", o.dateTime);
            item.addProperty("operationCost", o.cost);
            answer.add(item);
        }
        return Rest.wrap("operations", answer);
    }

    private MockResponse paymentDetails(State.Driver d, String id) {
        for (State.Operation o : operations(d)) {
            if (!String.valueOf(o.id).equals(id)) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("operationPaymentId", o.id);
            answer.addProperty("operationPaymentDt", o.dateTime);
            answer.addProperty("operationPaymentCost", o.cost);
            answer.addProperty("operationPaymentTypeName", o.typeName);
            answer.addProperty("operationPaymentSubmission", o.submission == null ? "" : o.submission);
            answer.addProperty("operationPaymentComment", o.comment);
            return Rest.ok(answer);
        }
        return new MockResponse().setResponseCode(404);
    }

    private List<State.Operation> operations(State.Driver d) {
        List<State.Operation> list = new ArrayList<>();
        for (State.Operation o : money.operations) if (o.driverId == d.id) list.add(o);
        list.sort(Comparator.comparing((State.Operation o) -> o.dateTime).thenComparingLong(o -> o.id).reversed());
        return list;
    }

    // ---- earnings: the driver's past orders in [start, end), by hours or days ----

    private JsonObject history(State.Driver d, LocalDateTime start, LocalDateTime end, String grouping) {
        boolean hours = "Hours".equals(grouping);
        if (!hours && !"Days".equals(grouping) && !"Months".equals(grouping)) throw new IllegalStateException("grouping-type " + grouping);
        List<State.PastOrder> orders = pastOrders(d, start, end, null);
        long ordersTotal = 0, commission = 0, mileage = 0;
        for (State.PastOrder o : orders) {
            ordersTotal += o.cost;
            commission += o.commission;
            mileage += o.distance;
        }
        JsonArray items = new JsonArray();
        for (LocalDateTime from = start; from.isBefore(end); ) {
            LocalDateTime to = hours ? from.plusHours(1) : "Days".equals(grouping) ? from.plusDays(1) : from.plusMonths(1);
            long cost = 0;
            for (State.PastOrder o : pastOrders(d, from, to, null)) cost += o.cost;
            JsonObject item = new JsonObject();
            item.addProperty("completedDt", from.format(LOCAL));
            item.addProperty("ordersCost", cost);
            items.add(item);
            from = to;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", ordersTotal - commission);
        answer.addProperty("ordersTotal", ordersTotal);
        answer.addProperty("ordersAmount", orders.size());
        answer.addProperty("commissionTotal", commission);
        answer.addProperty("mileage", mileage);
        answer.add("items", items);
        return answer;
    }

    /** Newest first, before offset (the last order of the previous page, or the period's end). */
    private JsonObject orders(State.Driver d, LocalDateTime start, LocalDateTime end, LocalDateTime offset, int limit) {
        JsonArray list = new JsonArray();
        for (State.PastOrder o : pastOrders(d, start, end, offset)) {
            if (limit > 0 && list.size() >= limit) break;
            JsonObject item = new JsonObject();
            item.addProperty("orderId", o.id);
            item.addProperty("address", o.submission);
            item.addProperty("dateTime", o.dateTime);
            item.addProperty("cost", o.cost);
            list.add(item);
        }
        return Rest.wrap("orders", list);
    }

    private MockResponse orderInfo(State.Driver d, String id) {
        for (State.PastOrder o : pastOrders(d, null, null, null)) {
            if (!String.valueOf(o.id).equals(id)) continue;
            JsonObject cost = new JsonObject();
            cost.addProperty("total", o.cost);
            cost.addProperty("bonuses", o.bonuses);
            cost.addProperty("modifierValue", o.modifier);
            cost.addProperty("commission", o.commission);
            cost.addProperty("subsidised", o.subsidised);
            JsonObject answer = new JsonObject();
            answer.addProperty("dateTime", o.dateTime);
            answer.addProperty("distance", o.distance);
            answer.addProperty("submission", o.submission);
            answer.addProperty("destination", o.destination);
            answer.addProperty("comment", o.comment);
            answer.add("cost", cost);
            answer.addProperty("tariffShortName", o.tariff);
            answer.addProperty("paymentMethod", o.paymentMethod);
            return Rest.ok(answer);
        }
        return new MockResponse().setResponseCode(404);
    }

    private List<State.PastOrder> pastOrders(State.Driver d, LocalDateTime start, LocalDateTime end, LocalDateTime before) {
        List<State.PastOrder> list = new ArrayList<>();
        for (State.PastOrder o : money.pastOrders) {
            LocalDateTime t = LocalDateTime.parse(o.dateTime);
            if (o.driverId != d.id || start != null && t.isBefore(start) || end != null && !t.isBefore(end)
                    || before != null && !t.isBefore(before)) continue;
            list.add(o);
        }
        list.sort(Comparator.comparing((State.PastOrder o) -> o.dateTime).reversed());
        return list;
    }

    // ---- wallet: cards, payouts to a card (the fee is taken from the balance too) ----

    private JsonObject cards(State.Driver d) {
        JsonArray list = new JsonArray();
        for (State.Card card : money.cards) {
            if (card.driverId != d.id) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", card.id);
            item.addProperty("pan", card.pan);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", list);
        answer.addProperty("feePercent", money.feePercent);
        answer.addProperty("feeFixed", money.feeFixed);
        answer.addProperty("minWithdrawalAmount", money.minWithdrawalAmount);
        return answer;
    }

    /**
     * The bank's card page: /bank/cards/add?driver=ID stands for the form the driver fills in; the
     * bank binds the card and sends the browser on to /bank/cards/complete (a driver unknown to the
     * fleet: /bank/cards/reject), the addresses AddCardWebViewClient watches for.
     */
    MockResponse bankPage(HttpUrl url) {
        if (url.encodedPath().equals("/bank/cards/add")) {
            State.Driver d = state.driverById(number(url.queryParameter("driver")));
            if (d == null) return new MockResponse().setResponseCode(302).setHeader("Location", "/bank/cards/reject");
            State.Card card = new State.Card();
            card.id = "card-" + d.id + "-" + (money.cards.size() + 1);
            card.driverId = d.id;
            card.pan = "8600 **** **** " + (1000 + money.cards.size());
            money.cards.add(card);
            System.out.println("[dispatch stand-in] bank: card " + card.pan + " added for driver " + d.id);
            return new MockResponse().setResponseCode(302).setHeader("Location", "/bank/cards/complete");
        }
        return new MockResponse().setBody("<html><body>" + url.encodedPath().substring(12) + "</body></html>");
    }

    private MockResponse payout(State.Driver d, JsonObject q) {
        String key = Rest.string(q, "idempotentKey");
        String cardId = Rest.string(q, "cardId");
        if (key == null || !q.has("amount")) return new MockResponse().setResponseCode(400);
        if (!payoutKeys.add(key)) return new MockResponse().setResponseCode(200); // the same request again: done already
        State.Card card = null;
        for (State.Card c : money.cards) if (c.driverId == d.id && c.id.equals(cardId)) card = c;
        long amount = q.get("amount").getAsBigDecimal().setScale(0, RoundingMode.HALF_UP).longValueExact();
        long fee = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(money.feePercent)).movePointLeft(2)
                .setScale(0, RoundingMode.HALF_UP).longValue() + money.feeFixed;
        if (card == null || amount < money.minWithdrawalAmount || amount + fee > d.balance) {
            payoutKeys.remove(key);
            return new MockResponse().setResponseCode(card == null ? 404 : 422);
        }
        d.balance -= amount + fee;
        State.Operation o = new State.Operation();
        o.id = 1;
        for (State.Operation other : money.operations) o.id = Math.max(o.id, other.id + 1);
        o.driverId = d.id;
        o.cost = -(amount + fee);
        o.typeName = "Payout to a card";
        o.submission = "Card " + card.pan;
        o.comment = key;
        o.dateTime = LocalDateTime.now().format(LOCAL);
        money.operations.add(o);
        return new MockResponse().setResponseCode(200);
    }

    /** The payouts older than from (the app's time with its offset, or an earlier page's last item), the newest first. */
    private JsonObject payouts(State.Driver d, int count, String from) {
        LocalDateTime before = from == null ? null : from.matches(".*([+-]\\d\\d:\\d\\d|Z)$")
                ? java.time.OffsetDateTime.parse(from).atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime()
                : LocalDateTime.parse(from);
        JsonArray list = new JsonArray();
        for (State.Operation o : operations(d)) {
            if (!"Payout to a card".equals(o.typeName) || count > 0 && list.size() >= count) continue;
            if (before != null && !LocalDateTime.parse(o.dateTime).isBefore(before)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("paymentId", String.valueOf(o.id));
            item.addProperty("status", "done");
            item.addProperty("amount", -o.cost);
            item.addProperty("time", o.dateTime);
            item.addProperty("pan", o.submission.replaceFirst("^Card ", ""));
            list.add(item);
        }
        return Rest.wrap("history", list);
    }

    // ---- helpers ----

    private static String at(LocalDate today, int daysAgo, String time) {
        return LocalDateTime.of(today.minusDays(daysAgo), LocalTime.parse(time == null ? "00:00" : time)).format(LOCAL);
    }

    private static LocalDateTime time(String s) {
        if (s == null) return null;
        return LocalDateTime.parse(s.replaceFirst("([+-]\\d\\d:\\d\\d|Z)$", ""));
    }

    private static int number(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
    }

}
