// Dispatch-server stand-in (stubs/server): stands in for the HiveTaxi central server (server list)
// and the organization's dispatch server (REST + JSON-RPC WebSocket), on one local MockWebServer
// whose state comes from stubs/server/seed.json. Run: DispatchServer <port|0> [seed.json].
package stubs.server;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class DispatchServer {

    /** The seed read by start(port): the system property stubs.seed, else stubs/server/seed.json. */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final MockWebServer server = new MockWebServer();
    private final State state;

    private DispatchServer(State state) {
        this.state = state;
    }

    public static DispatchServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubs.seed", DEFAULT_SEED)));
    }

    public static DispatchServer start(int port, Path seed) throws IOException {
        DispatchServer stand = new DispatchServer(State.load(seed));
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Rest rest = new Rest(stand.state);
        stand.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                System.out.println("[dispatch stand-in] " + request.getRequestLine());
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    if (System.currentTimeMillis() < stand.unreachableUntil) return new MockResponse().setResponseCode(503);
                    // the server listens on loopback only, so every client's address is the loopback one
                    if (request.getPath().startsWith("/chat/order/")) {
                        return new MockResponse().withWebSocketUpgrade(
                                new ChatSession(stand.state, Long.parseLong(request.getPath().substring("/chat/order/".length()))));
                    }
                    return new MockResponse().withWebSocketUpgrade(
                            new SocketSession(stand.state, loopback.getHostAddress()));
                }
                return rest.handle(request);
            }
        });
        stand.server.start(loopback, port);
        return stand;
    }

    /** Base URL, e.g. http://127.0.0.1:8080 : the central server, REST and (as ws://) the WebSocket. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    /** The code last sent by SMS or call to the phone and not used yet. */
    public String codeSentTo(String phone) {
        synchronized (state) {
            String code = state.phoneCodes.get(State.digits(phone));
            for (State.Registration r : state.registrations.values()) {
                if (State.digits(Rest.string(r.request, "phone")).equals(State.digits(phone))) code = r.code;
            }
            return code;
        }
    }

    /** The car of the driver's open shift, null when off shift. */
    public Long shiftCarOf(long driverId) {
        synchronized (state) {
            return state.driverById(driverId).shiftCarId;
        }
    }

    /** The driver's last reported position: latitude, longitude. */
    public double[] positionOf(long driverId) {
        synchronized (state) {
            State.Driver d = state.driverById(driverId);
            return new double[] {d.latitude, d.longitude};
        }
    }

    /** Another driver has just taken the order (the drivers' views are not told yet). */
    public void takenByAnotherDriver(long orderId) {
        synchronized (state) {
            for (com.google.gson.JsonObject o : state.seed.orders) {
                if (o.get("id").getAsLong() == orderId) o.addProperty("driverId", 0);
            }
        }
    }

    /** The driver signs in on another device: the session open now is logged out. */
    public void signedInElsewhere(long driverId) {
        synchronized (state) {
            okhttp3.WebSocket socket = state.sockets.remove(driverId);
            if (socket != null) SocketSession.logOut(socket);
        }
    }

    /** The dispatcher closes a driver's order: completed (5) or cancelled (6). */
    public void closedByDispatcher(long driverId, long orderId, int status) {
        synchronized (state) {
            state.sessions.get(driverId).closedByDispatcher(state.sockets.get(driverId), orderId, status);
        }
    }

    /** The fleet appoints a photo inspection of the driver's car. */
    public void inspectionAppointed(long driverId, long carId) {
        synchronized (state) {
            state.carById(carId).inspection = "appointed";
            state.sessions.get(driverId).inspectionUpdated(state.sockets.get(driverId), carId);
        }
    }

    /** The order's client writes in its chat. */
    public void clientWrites(long orderId, String text) {
        synchronized (state) {
            ChatSession.clientWrites(state, orderId, text);
        }
    }

    private volatile long unreachableUntil;

    /** The phone loses the server for a while: its sessions are cut and it cannot connect again until then. */
    public void unreachable(long seconds) {
        unreachableUntil = System.currentTimeMillis() + seconds * 1000;
        synchronized (state) {
            for (okhttp3.WebSocket socket : state.sockets.values()) socket.close(1001, "The server is going away");
        }
    }

    /** The driver is on a shift on the car (begun on another phone). */
    public void onShift(long driverId, long carId) {
        synchronized (state) {
            state.driverById(driverId).shiftCarId = carId;
        }
    }

    /** The client of the order pays by this way (cash, cashless, a card...). */
    public void clientPaysBy(long orderId, String paymentType) {
        synchronized (state) {
            for (com.google.gson.JsonObject o : state.seed.orders) {
                if (o.get("id").getAsLong() == orderId) o.addProperty("paymentType", paymentType);
            }
        }
    }

    /** How long the next automatic offers wait for the driver's answer (30 s unless set). */
    public void offerSeconds(long seconds) {
        synchronized (state) {
            state.offerSeconds = seconds;
        }
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        DispatchServer stand = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("[dispatch stand-in] listening at " + stand.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}
