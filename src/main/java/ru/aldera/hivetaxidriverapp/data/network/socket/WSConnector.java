/*
 * Keeps one OkHttp WebSocket to the local server URL that CentralLoginHelper supplies, and
 * exchanges gzip-compressed JSON frames both ways. Outgoing requests are serialized on a
 * single-thread executor, and each request id is stored with its reply class so
 * ContentDeserializer can parse the answer. Server-pushed events are matched by method name
 * through a static table instead. A three-value state drives the lifecycle: a message carrying the
 * Session.auth id makes it ready, failures make it not connected and schedule a restart with
 * doubling delay on the main looper, and disconnect closes it for good. Moves to ready or not
 * connected are posted on the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import android.os.Looper;

import androidx.collection.SimpleArrayMap;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.VehicleStatusUpdated;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSCarOptionsUpdated;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSChatJoin;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSPrinonoServiceStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodAccountUpdate;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodCallStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodPritaRexActivated;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodPritaRexDeactivated;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnConnect;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnLogOut;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOnShiftStarted;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrderOffer;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodOrdersViewUpdated;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodSessionConfigs;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodSmsStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodStandsPositionBecome;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSMethodStandsPositionGone;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSOrderClientPosition;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSOrderClosed;
import ru.aldera.hivetaxidriverapp.data.network.socket.events.WSReturnTripUpdated;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuthType;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

import timber.log.Timber;

public final class WSConnector extends WebSocketListener {

    /**
     * CLOSED means stopped on purpose and blocks reconnects, NOT_CONNECTED means wanted but down
     * and triggers a reconnect, and READY lets ordinary requests through sendRequest.
     */
    private static final int STATE_CLOSED = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_NOT_CONNECTED = 2;

    /**
     * Timber tags: WS for lifecycle and errors, WSC for message traffic.
     */
    private static final String LOG_TAG_WS_STATE = "WS";
    private static final String LOG_TAG_WS_MESSAGES = "WSC";

    /**
     * Normal-closure code passed to WebSocket.close in stopWebSocket.
     */
    private static final int STATUS_CODE_OK = 1000;

    /**
     * Runs delayed restarts on the main looper, while socket callbacks arrive on OkHttp threads,
     * which is why the state methods are synchronized.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    private final HiveBus bus;
    private final CentralLoginHelper centralLoginHelper;
    private final Gson gson;

    /**
     * All three are created lazily by startWebSocket and set back to null by stopWebSocket;
     * sendRequest treats a null executor as a dropped session.
     */
    private ExecutorService executor = null;
    private OkHttpClient okHttpClient = null;
    private WebSocket webSocket = null;

    /**
     * Stops a second restart from being scheduled while one is pending; it is cleared when the
     * restart runs or when the state becomes READY.
     */
    private final AtomicBoolean isReconnectingToServers = new AtomicBoolean(false);
    private volatile int connectionState = STATE_CLOSED;
    /**
     * Backoff before the next restart, doubled after each scheduled attempt while below 4000, so
     * successive drops wait 250, 500, 1000, 2000, 4000, then 4000 ms again; reset to 250 on READY.
     */
    private int delayMillisReconnect = 250;
    /**
     * Id of the last Session.auth request sent, or -1 for none; a message that lacks an id parses
     * as 0, so it never matches -1.
     */
    private int authRequestId = -1;

    /**
     * Maps a pushed event's method name to the class Gson builds for it; filled once in the static
     * block.
     */
    private final static SimpleArrayMap<String, Class<?>> events = new SimpleArrayMap<>();
    /**
     * Maps each pending request id to its reply class; an entry is removed when its reply is
     * parsed, and the map is cleared on disconnect and on every restart.
     */
    private final static ConcurrentHashMap<Integer, Class<?>> requestIds = new ConcurrentHashMap<>();
    /**
     * Shared request id counter, reset to 0 by disconnect.
     */
    public final static AtomicInteger lastRequestId = new AtomicInteger();

    public WSConnector(final HiveBus bus, final CentralLoginHelper centralLoginHelper) {
        this.bus = bus;
        this.centralLoginHelper = centralLoginHelper;
        // Every WSMessage parse goes through ContentDeserializer, which picks the concrete
        // subclass; HTML escaping is off, so characters such as < and = are sent as they are.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(WSMessage.class, new ContentDeserializer())
                .create();
    }

    /**
     * Without a server URL it only logs, and the state stays as it was. Otherwise it lifts CLOSED
     * to NOT_CONNECTED by writing the field directly, because setConnectionState refuses that move
     * and would also schedule a reconnect. It then starts the socket; if parts already exist,
     * startWebSocket reuses them.
     */
    public void connect() {
        if (centralLoginHelper.getLocalWssServerUrl() == null) {
            Timber.tag(LOG_TAG_WS_STATE);
            Timber.e(new RuntimeException("LocalWssServerUrl is null"));
            return;
        }

        if (connectionState == STATE_CLOSED) {
            connectionState = STATE_NOT_CONNECTED;
        }
        startWebSocket();
    }

    /**
     * Sets CLOSED before tearing down, so that failure and closing callbacks fired during the stop
     * cannot schedule a reconnect. It then drops the pending reply classes and resets the id
     * counter. CLOSED posts nothing on the bus.
     */
    public synchronized void disconnect() {
        setConnectionState(STATE_CLOSED);
        stopWebSocket();
        requestIds.clear();
        lastRequestId.set(0);
    }

    @Override
    public void onClosed(@NotNull final WebSocket webSocket, final int code, @NotNull final String reason) {
        super.onClosed(webSocket, code, reason);
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.i("OnClosed %s", reason);
    }

    @Override
    public void onClosing(@NotNull final WebSocket webSocket, final int code, @NotNull final String reason) {
        super.onClosing(webSocket, code, reason);
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.i("OnClosing %s", reason);

        // A close begun by the server on an active session counts as a drop and schedules a
        // restart; after disconnect the CLOSED state is kept.
        if (connectionState != STATE_CLOSED) {
            setConnectionState(STATE_NOT_CONNECTED);
        }
    }

    @Override
    public void onFailure(@NotNull final WebSocket webSocket, @NotNull final Throwable t, @Nullable final Response response) {
        super.onFailure(webSocket, t, response);
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.e(t);
        // Any transport failure, including a missed ping reply, moves to NOT_CONNECTED, which
        // schedules a restart and posts disconnected, unless the connector is CLOSED.
        setConnectionState(STATE_NOT_CONNECTED);
    }

    @Override
    public void onMessage(@NotNull final WebSocket webSocket, @NotNull final ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.d("OnMessage(binary:" + bytes.asByteBuffer().capacity() + ")");

        // Binary frames are gzip data. They are inflated to UTF-8 and passed to the text handler,
        // so both frame types share one parse path; a frame that fails to inflate is logged and
        // dropped.
        try {
            final String uncompressedText = uncompress(bytes.asByteBuffer());
            onMessage(webSocket, uncompressedText);
        } catch (final Exception e) {
            e.printStackTrace();
            Timber.tag(LOG_TAG_WS_STATE);
            Timber.e(e);
        }
    }

    @Override
    public void onOpen(@NotNull final WebSocket webSocket, @NotNull final Response response) {
        super.onOpen(webSocket, response);
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.d("OnOpen");
    }

    @Override
    public void onMessage(@NotNull final WebSocket webSocket, @NotNull final String text) {
        super.onMessage(webSocket, text);

        WSMessage message;
        try {
            // Parsing runs on the socket callback thread, and a null result means no event name or
            // pending id matched.
            message = gson.fromJson(text, WSMessage.class);

            if (message != null) {
                Timber.tag(LOG_TAG_WS_MESSAGES);
                Timber.d("OnMessage::: %s", text);
                // Handlers run one at a time on the single executor, in arrival order and off the
                // socket thread.
                executor.execute(() -> processMessage(message));
            } else {
                Timber.tag(LOG_TAG_WS_MESSAGES);
                Timber.e("DTO NOT FOUND %s", text);
            }
        } catch (final Exception e) {
            e.printStackTrace();

            // Malformed JSON is logged as unknown under the message tag, and other exceptions
            // under the state tag; neither changes the connection state.
            if (e instanceof JsonParseException) {
                Timber.tag(LOG_TAG_WS_MESSAGES);
                Timber.e("UNKNOWN JSON %s", text);
            } else {
                Timber.tag(LOG_TAG_WS_STATE);
                Timber.e("Exception::: %s", e.getMessage());
            }
        }
    }

    /**
     * Only a WSSessionAuthType request may go out before READY; other requests are dropped without
     * notice until then. With no executor the session counts as down, which schedules a reconnect.
     * The same request object is returned whether it was queued or not.
     */
    public synchronized WSRequest sendRequest(final WSRequest request) {
        final int connectionState = getConnectionState();
        if ((request instanceof WSSessionAuthType) || connectionState == STATE_READY) {
            if (executor == null) {
                setConnectionState(STATE_NOT_CONNECTED);
            } else {
                executor.execute(() -> processRequest(request));
            }
        }

        return request;
    }

    private synchronized int getConnectionState() {
        return connectionState;
    }

    private SSLSocketFactory getSslSocketFactory()
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        // Builds a TLS context around the default trust manager, so the socket factory and the
        // trust manager handed to OkHttp agree.
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    // Platform default trust manager, validating server certificates against the system trust store
    private X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Returns the first X509 manager the factory offers; if none exists the KeyStoreException
        // is logged by startWebSocket, which then builds the client with OkHttp's default TLS
        // setup.
        for (final TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    private void processMessage(final WSMessage message) {
        // Runs on the executor. A message whose id equals the pending auth id marks the session
        // READY before its handle runs, even if it carries an error.
        if (message.id == authRequestId) {
            setConnectionState(STATE_READY);
        }
        message.handle();
    }

    private void processRequest(final WSRequest request) {
        // The reply class is registered before the frame is sent, so even a fast reply finds its
        // entry in ContentDeserializer.
        requestIds.put(request.id, request.getHandlerClass());

        if (request.method.equals("Session.auth")) {
            authRequestId = request.id;
        }

        try {
            String json = gson.toJson(request);
            // The JSON is gzipped and sent as one binary frame; OkHttp's send returns false when
            // the socket cannot take the frame, and that is treated as a dropped connection.
            final boolean result = webSocket.send(ByteString.of(compress(json).array()));
            if (!result) {
                setConnectionState(STATE_NOT_CONNECTED);
            } else {
                Timber.tag(LOG_TAG_WS_MESSAGES);
                Timber.d("Sending: %s", json);
            }
        } catch (final Exception e) {
            // A failed auth send forces a reconnect and resets the auth id, so no later message
            // with that id can mark the session READY.
            if (request.method.equals("Session.auth")) {
                setConnectionState(STATE_NOT_CONNECTED);
                authRequestId = -1;
            }
            Timber.tag(LOG_TAG_WS_STATE);
            Timber.e(e);
        }
    }

    /**
     * Schedules one restart after the current backoff and then doubles it. Example: three drops
     * with no READY between them wait 250, 500 and then 1000 ms. A pending restart or a CLOSED
     * state makes this a no-op.
     */
    private void reconnect() {
        if (isReconnectingToServers.get()) {
            return;
        }
        if (getConnectionState() == STATE_CLOSED) {
            return;
        }
        isReconnectingToServers.set(true);
        handler.postDelayed(this::restartWebSocket, delayMillisReconnect);
        if (delayMillisReconnect < 4000) {
            delayMillisReconnect *= 2;
        }
    }

    private synchronized void restartWebSocket() {
        // If the state moved on to READY or CLOSED while waiting, the restart only clears the
        // pending flag.
        if (getConnectionState() != STATE_NOT_CONNECTED) {
            isReconnectingToServers.set(false);
            return;
        }
        stopWebSocket();
        requestIds.clear();
        // Asks CentralLoginHelper to invalidate the current local URL before startWebSocket reads
        // the URL again; the state stays NOT_CONNECTED until a new auth reply arrives.
        centralLoginHelper.invalidateCurrentLocalUrl();
        isReconnectingToServers.set(false);
        startWebSocket();
    }

    private synchronized void setConnectionState(final int connectionState) {
        // Refusing CLOSED to NOT_CONNECTED keeps late failures after disconnect from reviving the
        // connection.
        if (this.connectionState == STATE_CLOSED && connectionState == STATE_NOT_CONNECTED) {
            return;
        }
        // Every call posts again, even when the state is unchanged, but repeated NOT_CONNECTED
        // calls schedule only one restart because of the pending flag.
        this.connectionState = connectionState;
        switch (connectionState) {
            case STATE_READY:
                bus.post(new BusConnectionStateChanged(true));
                delayMillisReconnect = 250;
                isReconnectingToServers.set(false);
                break;

            case STATE_NOT_CONNECTED:
                reconnect();
                bus.post(new BusConnectionStateChanged(false));
                break;
        }
    }

    /**
     * Creates only what is missing: first the executor, then the OkHttp client with 15 s pings, a
     * 15 s connect timeout and a 20 s read timeout, then the socket. If the URL is null, nothing
     * is opened and the state is untouched, so no restart is scheduled from here.
     */
    private synchronized void startWebSocket() {
        Timber.tag(LOG_TAG_WS_STATE);
        Timber.d("Connecting to server...");

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (okHttpClient == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.pingInterval(15L, TimeUnit.SECONDS);
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(20L, TimeUnit.SECONDS);
            try {
                builder.sslSocketFactory(getSslSocketFactory(), getTrustManager());
            } catch (final NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                Timber.tag(LOG_TAG_WS_STATE);
                Timber.e(e);
            }
            okHttpClient = builder.build();
        }

        if (webSocket == null) {
            final String localWssServerUrl = centralLoginHelper.getLocalWssServerUrl();

            if (localWssServerUrl == null) {
                Timber.tag(LOG_TAG_WS_STATE);
                Timber.e(new RuntimeException("LocalWssServerUrl is null"));
            } else {
                final Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(localWssServerUrl);
                final Request request = requestBuilder.build();
                // The connection opens asynchronously, with this object as listener; onOpen or
                // onFailure reports the outcome later.
                webSocket = okHttpClient.newWebSocket(request, this);
            }
        }
    }

    private synchronized void stopWebSocket() {
        if (executor != null) {
            // shutdownNow discards queued requests and interrupts the running one.
            executor.shutdownNow();
            executor = null;
        }
        if (webSocket != null) {
            // Sends a normal close, then cancels at once, so teardown does not wait for the
            // server's reply.
            webSocket.close(STATUS_CODE_OK, null);
            webSocket.cancel();
            webSocket = null;
        }
        if (okHttpClient != null) {
            // Cancels the client's outstanding calls and stops its dispatcher threads; all three
            // fields end null, so startWebSocket rebuilds them.
            okHttpClient.dispatcher().cancelAll();
            okHttpClient.dispatcher().executorService().shutdownNow();
            okHttpClient = null;
        }
    }

    private static ByteBuffer compress(final String original) throws IOException {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        final OutputStream stream = new GZIPOutputStream(byteStream);
        stream.write(original.getBytes(StandardCharsets.UTF_8));
        stream.flush();
        // Closing writes the gzip trailer, so it must come before toByteArray, or the frame would
        // be incomplete.
        stream.close();
        return ByteBuffer.wrap(byteStream.toByteArray());
    }

    private static String uncompress(final ByteBuffer buffer) throws IOException {
        // Copies the whole buffer, inflates in 65535-byte chunks until end of stream and decodes
        // as UTF-8; data without a gzip header throws an IOException to the binary onMessage.
        final byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        final InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
        final ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream(65535);
        final byte[] readBuf = new byte[65535];
        int read;
        while ((read = gzip.read(readBuf)) != -1) {
            byteArrayBuffer.write(readBuf, 0, read);
        }
        final byte[] rawBytes = byteArrayBuffer.toByteArray();
        return new String(rawBytes, StandardCharsets.UTF_8);
    }

    /**
     * Picks the class for each incoming message. A message with a method field is a pushed event
     * looked up in events; an unknown method is not retried by id. A message without method is a
     * reply looked up by id, and its entry is removed, so each reply is parsed once. Example:
     * {"id":7,...} with request 7 pending parses as the class stored for 7, and a second reply
     * with id 7 yields null. When nothing matches, null is returned and onMessage logs it.
     */
    private static final class ContentDeserializer implements JsonDeserializer<WSMessage> {

        @Override
        public WSMessage deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            Class<?> dtoClass;

            final JsonPrimitive methodPrimitive = json.getAsJsonObject().getAsJsonPrimitive("method");
            if (methodPrimitive != null) {
                final String method = methodPrimitive.getAsString();
                dtoClass = events.get(method);
                if (dtoClass != null) {
                    return context.deserialize(json, dtoClass);
                }
            } else {
                final JsonPrimitive idPrimitive = json.getAsJsonObject().getAsJsonPrimitive("id");
                if (idPrimitive != null) {
                    final int id = idPrimitive.getAsInt();
                    dtoClass = requestIds.get(id);
                    if (dtoClass != null) {
                        requestIds.remove(id);
                        return context.deserialize(json, dtoClass);
                    }
                }
            }

            return null;
        }
    }

    static {
        // A method missing from this table makes its pushes parse to null and be logged instead of
        // handled; Order.view.updated and Order.view.initialized parse into the same class.
        events.put("onConnect", WSMethodOnConnect.class);
        events.put("onShiftStarted", WSMethodOnShiftStarted.class);
        events.put("onShiftEnded", WSMethodOnShiftEnded.class);
        events.put("Order.view.updated", WSMethodOrdersViewUpdated.class);
        events.put("Order.view.initialized", WSMethodOrdersViewUpdated.class);
        events.put("Sms.status", WSMethodSmsStatus.class);
        events.put("Call.status", WSMethodCallStatus.class);
        events.put("Order.offer", WSMethodOrderOffer.class);
        events.put("Order.offer.expired", WSMethodOrderOfferExpired.class);
        events.put("onLogOut", WSMethodOnLogOut.class);
        events.put("TaxiStands.positionBecome", WSMethodStandsPositionBecome.class);
        events.put("TaxiStands.positionGone", WSMethodStandsPositionGone.class);
        events.put("PritaRex.activated", WSMethodPritaRexActivated.class);
        events.put("PritaRex.deactivated", WSMethodPritaRexDeactivated.class);
        events.put("Session.configs", WSMethodSessionConfigs.class);
        events.put("Account.update", WSMethodAccountUpdate.class);
        events.put("Car.options.updated", WSCarOptionsUpdated.class);
        events.put("Chat.join", WSChatJoin.class);
        events.put("Order.client.position", WSOrderClientPosition.class);
        events.put("PrinonoService.status", WSPrinonoServiceStatus.class);
        events.put("ReturnTrip.updated", WSReturnTripUpdated.class);
        events.put("Order.closed", WSOrderClosed.class);
        events.put("VehicleInspection.status.updated", VehicleStatusUpdated.class);
    }
}
