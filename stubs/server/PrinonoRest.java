// Dispatch-server stand-in (stubs/server): the hitchhike REST of the dispatch server (PrinonoApi),
// answered from the seed's "prinono" (the places, the clients' tickets, the cost hint) and the
// tickets the drivers create here. Plain JSON bodies; times are local, yyyy-MM-ddTHH:mm:ss; an
// "offset" is the last item the app holds (the next page starts after it).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class PrinonoRest {

    private final State state;
    private final Rest rest;
    private final State.Prinono prinono;
    private long lastTicketId = 0;

    PrinonoRest(State state, Rest rest) {
        this.state = state;
        this.rest = rest;
        if (state.seed.prinono == null) state.seed.prinono = new State.Prinono();
        this.prinono = state.seed.prinono;
        for (State.Ticket t : prinono.tickets) {
            t.desiredDateTime = LocalDate.now().plusDays(t.inDays).atTime(LocalTime.parse(t.time)).toString();
            lastTicketId = Math.max(lastTicketId, t.id);
        }
    }

    /** Paths /api/driver-app/1.0/prinono/..., signed for the driver (by the driver, or by a car's device for the driver signed in on it). */
    MockResponse handle(RecordedRequest request, String path) {
        State.Driver d = rest.signedDriver(rest.signedBy(request, path));
        if (d == null) return new MockResponse().setResponseCode(401);
        HttpUrl url = request.getRequestUrl();
        String tail = path.substring("/api/driver-app/1.0/prinono/".length());
        String[] parts = tail.split("/");
        switch (request.getMethod()) {
            case "GET":
                if (tail.equals("addresses")) return json(addresses(url));
                if (tail.equals("cost")) return json(Rest.wrap("cost", new com.google.gson.JsonPrimitive(prinono.cost)));
                if (tail.equals("cars")) return json(cars(d));
                if (tail.equals("available")) return json(available(url));
                if (parts[0].equals("available") && parts.length == 2) {
                    return one(t -> t.driverId == null && t.id == Long.parseLong(parts[1])
                            && String.valueOf(t.clientId).equals(url.queryParameter("clientId")), false);
                }
                if (tail.equals("tickets")) return json(list(t -> d.id == nonNull(t.driverId) && t.closedId == null, false));
                if (tail.equals("tickets/history")) return json(history(d, url));
                if (parts.length == 2) return one(t -> d.id == nonNull(t.driverId) && t.closedId == null && t.id == Long.parseLong(parts[1]), true);
                if (parts.length == 3) return one(t -> d.id == nonNull(t.driverId) && t.closedId != null && t.id == Long.parseLong(parts[2]), true);
                break;
            case "POST":
                if (tail.equals("tickets")) return create(d, JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
                break;
            case "DELETE":
                if (parts.length == 2) return close(d, Long.parseLong(parts[1]));
                break;
        }
        return new MockResponse().setResponseCode(404);
    }

    private static long nonNull(Long id) {
        return id == null ? -1 : id;
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** The places whose name holds the pattern, the nearest to the driver first, a page of 20. */
    private JsonArray addresses(HttpUrl url) {
        String pattern = url.queryParameter("pattern") == null ? "" : url.queryParameter("pattern").toLowerCase();
        double lat = Double.parseDouble(url.queryParameter("latitude")), lon = Double.parseDouble(url.queryParameter("longitude"));
        List<State.Place> found = new ArrayList<>();
        for (State.Place p : prinono.places) if (p.name.toLowerCase().contains(pattern)) found.add(p);
        found.sort(Comparator.comparingDouble(p -> SocketSession.metres(lat, lon, p.lat, p.lon)));
        int from = url.queryParameter("offset") == null ? 0 : Integer.parseInt(url.queryParameter("offset")) + 1;
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && page.size() < limit(url, 20); i++) {
            JsonObject place = new JsonObject();
            place.addProperty("id", found.get(i).id);
            place.addProperty("name", found.get(i).name);
            place.addProperty("parentName", found.get(i).parentName);
            page.add(place);
        }
        return page;
    }

    private static int limit(HttpUrl url, int otherwise) {
        return url.queryParameter("limit") == null ? otherwise : Integer.parseInt(url.queryParameter("limit"));
    }

    /** The driver's cars, to carry the ticket's passengers or goods. */
    private JsonArray cars(State.Driver d) {
        JsonArray cars = new JsonArray();
        for (long id : d.carIds) {
            State.Car car = state.carById(id);
            State.Item model = State.item(state.seed.models, car.modelId);
            State.Item brand = model == null ? null : State.item(state.seed.brands, model.brandId);
            JsonObject info = new JsonObject();
            info.addProperty("brandId", String.valueOf(model == null ? 0 : model.brandId));
            info.addProperty("brandName", brand == null ? null : brand.name);
            info.addProperty("modelId", String.valueOf(car.modelId));
            info.addProperty("modelName", model == null ? null : model.name);
            info.addProperty("regNum", car.regNumber);
            cars.add(info);
        }
        return cars;
    }

    /** The clients' tickets by the filter: origin, destination, on the day from the time, with each tag. */
    private JsonArray available(HttpUrl url) {
        String origin = url.queryParameter("originId"), destination = url.queryParameter("destinationId");
        LocalDateTime from = url.queryParameter("desiredDateTime") == null ? null : LocalDateTime.parse(url.queryParameter("desiredDateTime"));
        List<String> tags = url.queryParameter("tags") == null ? List.of() : Arrays.asList(url.queryParameter("tags").split(","));
        long after = url.queryParameter("offset") == null ? 0 : Long.parseLong(url.queryParameter("offset"));
        JsonArray page = new JsonArray();
        for (State.Ticket t : prinono.tickets) {
            LocalDateTime at = LocalDateTime.parse(t.desiredDateTime);
            if (t.driverId != null || t.id <= after || origin != null && !origin.equals(String.valueOf(t.originId))
                    || destination != null && !destination.equals(String.valueOf(t.destinationId))
                    || from != null && (at.isBefore(from) || !at.toLocalDate().equals(from.toLocalDate()))
                    || !Arrays.asList(t.tags == null ? new String[0] : t.tags.split(",")).containsAll(tags)) {
                continue;
            }
            if (page.size() < limit(url, 20)) page.add(ticket(t, false));
        }
        return page;
    }

    private JsonObject ticket(State.Ticket t, boolean withIds) {
        JsonObject o = new Gson().toJsonTree(t).getAsJsonObject();
        for (String key : new String[] {"inDays", "time", "driverId", "closedId", "car"}) o.remove(key);
        if (!withIds) {
            o.remove("originId");
            o.remove("destinationId");
        }
        return o;
    }

    private JsonArray list(Predicate<State.Ticket> which, boolean withIds) {
        JsonArray list = new JsonArray();
        for (State.Ticket t : prinono.tickets) if (which.test(t)) list.add(ticket(t, withIds));
        return list;
    }

    private MockResponse one(Predicate<State.Ticket> which, boolean withIds) {
        JsonArray found = list(which, withIds);
        return found.size() == 0 ? new MockResponse().setResponseCode(404) : json(found.get(0));
    }

    /** The driver's closed tickets, the last closed first, after the offset's one. */
    private JsonArray history(State.Driver d, HttpUrl url) {
        List<State.Ticket> closed = new ArrayList<>();
        for (State.Ticket t : prinono.tickets) if (d.id == nonNull(t.driverId) && t.closedId != null) closed.add(t);
        closed.sort(Comparator.comparingLong((State.Ticket t) -> t.closedId).reversed());
        long after = url.queryParameter("offset") == null ? Long.MAX_VALUE : Long.parseLong(url.queryParameter("offset"));
        JsonArray page = new JsonArray();
        for (State.Ticket t : closed) {
            if (t.closedId >= after || page.size() >= limit(url, 10)) continue;
            JsonObject item = ticket(t, false);
            item.addProperty("ticketId", t.id);
            item.addProperty("id", t.closedId);
            page.add(item);
        }
        return page;
    }

    /** A driver's ticket (NewTicket): both places known, a cost, a car of the driver's. */
    private MockResponse create(State.Driver d, JsonObject body) {
        State.Ticket t = new Gson().fromJson(body, State.Ticket.class);
        if (place(t.originId) == null || place(t.destinationId) == null || t.cost == null || t.cost.signum() <= 0 || t.car == null) {
            return new MockResponse().setResponseCode(400).setBody("The ticket needs both places, a cost and a car");
        }
        t.id = ++lastTicketId;
        t.driverId = d.id;
        t.desiredDateTime = LocalDateTime.parse(t.desiredDateTime).withNano(0).toString();
        prinono.tickets.add(t);
        System.out.println("[dispatch stand-in] driver " + d.id + " offers ticket " + t.id + ": " + t.origin + " -> " + t.destination);
        return json(Rest.wrap("id", new com.google.gson.JsonPrimitive(t.id)));
    }

    private State.Place place(long id) {
        for (State.Place p : prinono.places) if (p.id == id) return p;
        return null;
    }

    private MockResponse close(State.Driver d, long id) {
        for (State.Ticket t : prinono.tickets) {
            if (t.id != id || d.id != nonNull(t.driverId) || t.closedId != null) continue;
            long closed = 0;
            for (State.Ticket other : prinono.tickets) closed = Math.max(closed, nonNull(other.closedId));
            t.closedId = closed + 1;
            System.out.println("[dispatch stand-in] driver " + d.id + " closes ticket " + id);
            return new MockResponse().setResponseCode(200);
        }
        return new MockResponse().setResponseCode(404);
    }
}
