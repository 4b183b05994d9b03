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

import d1.a0_2;
import d1.c0_2;
import d1.h0_2;
import d1.m0_2;
import d1.n0_2;

import j$.util.concurrent.ConcurrentHashMap;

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

import s1.i_2;

import x8.a;

public final class WSConnector extends n0_2 {

    private static final int STATE_CLOSED = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_NOT_CONNECTED = 2;

    private static final String LOG_TAG_WS_STATE = "WS";
    private static final String LOG_TAG_WS_MESSAGES = "WSC";

    private static final int STATUS_CODE_OK = 1000;

    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    private final HiveBus bus;
    private final CentralLoginHelper centralLoginHelper;
    private final Gson gson;

    private ExecutorService executor = null;
    private a0_2 okHttpClient = null;
    private m0_2 webSocket = null;

    private final AtomicBoolean isReconnectingToServers = new AtomicBoolean(false);
    private volatile int connectionState = STATE_CLOSED;
    private int delayMillisReconnect = 250;
    private int authRequestId = -1;

    private final static SimpleArrayMap<String, Class<?>> events = new SimpleArrayMap<>();
    private final static ConcurrentHashMap<Integer, Class<?>> requestIds = new ConcurrentHashMap<>();
    public final static AtomicInteger lastRequestId = new AtomicInteger();

    public WSConnector(final HiveBus bus, final CentralLoginHelper centralLoginHelper) {
        this.bus = bus;
        this.centralLoginHelper = centralLoginHelper;
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(WSMessage.class, new ContentDeserializer())
                .create();
    }

    public void connect() {
        if (centralLoginHelper.getLocalWssServerUrl() == null) {
            a.a_4.k(LOG_TAG_WS_STATE);
            a.a_4.d(new RuntimeException("LocalWssServerUrl is null"));
            return;
        }

        startWebSocket();
    }

    public synchronized void disconnect() {
        setConnectionState(STATE_CLOSED);
        stopWebSocket();
        requestIds.clear();
        lastRequestId.set(0);
    }

    @Override
    public void onClosed(@NotNull final m0_2 webSocket, final int code, @NotNull final String reason) {
        super.onClosed(webSocket, code, reason);
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.h("OnClosed %s", reason);
    }

    @Override
    public void onClosing(@NotNull final m0_2 webSocket, final int code, @NotNull final String reason) {
        super.onClosing(webSocket, code, reason);
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.h("OnClosing %s", reason);

        if (connectionState == STATE_READY) {
            setConnectionState(STATE_NOT_CONNECTED);
        }
    }

    @Override
    public void onFailure(@NotNull final m0_2 webSocket, @NotNull final Throwable t, @Nullable final h0_2 response) {
        super.onFailure(webSocket, t, response);
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.d(t);
        setConnectionState(STATE_NOT_CONNECTED);
    }

    @Override
    public void onMessage(@NotNull final m0_2 webSocket, @NotNull final i_2 bytes) {
        super.onMessage(webSocket, bytes);
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.b("OnMessage(binary:" + bytes.a().capacity() + ")");

        try {
            final String uncompressedText = uncompress(bytes.a());
            onMessage(webSocket, uncompressedText);
        } catch (final Exception e) {
            e.printStackTrace();
            a.a_4.k(LOG_TAG_WS_STATE);
            a.a_4.d(e);
        }
    }

    @Override
    public void onOpen(@NotNull final m0_2 webSocket, @NotNull final h0_2 response) {
        super.onOpen(webSocket, response);
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.b("OnOpen");
    }

    @Override
    public void onMessage(@NotNull final m0_2 webSocket, @NotNull final String text) {
        super.onMessage(webSocket, text);

        WSMessage message;
        try {
            message = gson.fromJson(text, WSMessage.class);

            if (message != null) {
                a.a_4.k(LOG_TAG_WS_MESSAGES);
                a.a_4.b("OnMessage::: %s", text);
                executor.execute(() -> processMessage(message));
            } else {
                a.a_4.k(LOG_TAG_WS_MESSAGES);
                a.a_4.c("DTO NOT FOUND %s", text);
            }
        } catch (final Exception e) {
            e.printStackTrace();

            if (e instanceof JsonParseException) {
                a.a_4.k(LOG_TAG_WS_MESSAGES);
                a.a_4.c("UNKNOWN JSON %s", text);
            } else {
                a.a_4.k(LOG_TAG_WS_STATE);
                a.a_4.c("Exception::: %s", e.getMessage());
            }
        }
    }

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
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    // Platform default trust manager, validating server certificates against the system trust store
    private X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (final TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    private void processMessage(final WSMessage message) {
        if (message.id == authRequestId) {
            setConnectionState(STATE_READY);
        }
        message.handle();
    }

    private void processRequest(final WSRequest request) {
        requestIds.put(request.id, request.getHandlerClass());

        if (request.method.equals("Session.auth")) {
            authRequestId = request.id;
        }

        try {
            String json = gson.toJson(request);
            final boolean result = webSocket.c(new i_2(compress(json).array()));
            if (!result) {
                setConnectionState(STATE_NOT_CONNECTED);
            } else {
                a.a_4.k(LOG_TAG_WS_MESSAGES);
                a.a_4.b("Sending: %s", json);
            }
        } catch (final Exception e) {
            if (request.method.equals("Session.auth")) {
                setConnectionState(STATE_NOT_CONNECTED);
                authRequestId = -1;
            }
            a.a_4.k(LOG_TAG_WS_STATE);
            a.a_4.d(e);
        }
    }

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
        if (getConnectionState() != STATE_NOT_CONNECTED) {
            isReconnectingToServers.set(false);
            return;
        }
        stopWebSocket();
        requestIds.clear();
        centralLoginHelper.invalidateCurrentLocalUrl();
        isReconnectingToServers.set(false);
        startWebSocket();
    }

    private synchronized void setConnectionState(final int connectionState) {
        if (this.connectionState == STATE_CLOSED && connectionState == STATE_NOT_CONNECTED) {
            return;
        }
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

    private synchronized void startWebSocket() {
        a.a_4.k(LOG_TAG_WS_STATE);
        a.a_4.b("Connecting to server...");

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (okHttpClient == null) {
            final a0_2.a builder = new a0_2.a();
            builder.K(15L, TimeUnit.SECONDS);
            builder.c(15L, TimeUnit.SECONDS);
            builder.d(20L, TimeUnit.SECONDS);
            try {
                builder.M(getSslSocketFactory(), getTrustManager());
            } catch (final NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                a.a_4.k(LOG_TAG_WS_STATE);
                a.a_4.d(e);
            }
            okHttpClient = new a0_2(builder);
        }

        if (webSocket == null) {
            final String localWssServerUrl = centralLoginHelper.getLocalWssServerUrl();

            if (localWssServerUrl == null) {
                a.a_4.k(LOG_TAG_WS_STATE);
                a.a_4.d(new RuntimeException("LocalWssServerUrl is null"));
            } else {
                final c0_2.a requestBuilder = new c0_2.a();
                requestBuilder.j(localWssServerUrl);
                final c0_2 request = requestBuilder.b();
                webSocket = okHttpClient.B(request, this);
            }
        }
    }

    private synchronized void stopWebSocket() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (webSocket != null) {
            webSocket.f(STATUS_CODE_OK, null);
            webSocket.cancel();
            webSocket = null;
        }
        if (okHttpClient != null) {
            okHttpClient.r().a();
            okHttpClient.r().d().shutdownNow();
            okHttpClient = null;
        }
    }

    private static ByteBuffer compress(final String original) throws IOException {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        final OutputStream stream = new GZIPOutputStream(byteStream);
        stream.write(original.getBytes(StandardCharsets.UTF_8));
        stream.flush();
        stream.close();
        return ByteBuffer.wrap(byteStream.toByteArray());
    }

    private static String uncompress(final ByteBuffer buffer) throws IOException {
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
