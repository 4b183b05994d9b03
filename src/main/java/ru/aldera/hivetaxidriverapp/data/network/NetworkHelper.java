/*
 * Gathers static OkHttp helpers: request signing, shared header and logging interceptors, and TLS
 * built on the platform trust store. headerAuthorization is the single signing routine, used
 * directly through getHmacHeaders and per request through createHmacHeaderInterceptor.
 * getSslSocketFactory and createTrustManager are meant to be handed to a client builder together.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public final class NetworkHelper {

    private static final String LOG_TAG = "REST";

    private NetworkHelper() {
    }

    // Headers "Date" and "Authentication": identity and the Base64 HMAC-SHA256 of "METHOD\nPATH\nDATE",
    // keyed with the Base64-decoded secret of the session
    public static Map<String, String> headerAuthorization(String method, String path, String identity, String secret, long time) {
        // The US locale keeps day and month names in English whatever the device language. A new
        // formatter per call means no SimpleDateFormat is shared between threads.
        final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        final String date = format.format(new Date(time));
        final Map<String, String> headers = new HashMap<>();
        headers.put("Date", date);
        // Without an identity or a secret, only the Date header is sent.
        if (identity == null || secret == null) {
            return headers;
        }
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "HmacSHA256"));
            // A GET of /api/x signs the three lines GET, /api/x and the Date header value, joined
            // by newlines.
            final byte[] hashed = mac.doFinal((method + "\n" + path + "\n" + date).getBytes(StandardCharsets.UTF_8));
            headers.put("Authentication", identity + ":" + Base64.encodeToString(hashed, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return headers;
    }

    public static Map<String, String> getHmacHeaders(String path, String identity, String secret) {
        return headerAuthorization("GET", path, identity, secret, System.currentTimeMillis());
    }

    public static Interceptor createHmacHeaderInterceptor(String identity, String secret) {
        return chain -> {
            final Request request = chain.request();
            // Signs the encoded path without its query string, at send time, so each pass through
            // the chain gets a fresh Date.
            final Map<String, String> headers = headerAuthorization(request.method(), request.url().encodedPath(),
                    identity, secret, System.currentTimeMillis());
            final Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header replaces any existing value of the same name rather than adding a second
                // one.
                builder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(builder.build());
        };
    }

    public static Interceptor createHeaderInterceptor() {
        // Accept-Language carries only the language code of the default locale, such as ru.
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", Locale.getDefault().getLanguage())
                .build());
    }

    public static Interceptor createLoggingInterceptor() {
        return chain -> {
            final Request request = chain.request();
            logMessage(request.method() + " " + request.url());
            // If proceed throws, the status line below is never logged.
            final Response response = chain.proceed(request);
            logMessage(response.code() + " " + request.url());
            return response;
        };
    }

    public static void logMessage(String message) {
        // A Timber tag applies to the next log call only, so it is set before every message.
        Timber.tag(LOG_TAG);
        Timber.d(message);
    }

    public static SSLSocketFactory getSslSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key manager array means no client certificate is offered.
        sslContext.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    // Platform default trust manager, validating server certificates against the system trust store
    public static X509TrustManager createTrustManager() throws NoSuchAlgorithmException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // KeyStoreException is rethrown unchecked, so callers only declare
            // NoSuchAlgorithmException.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        for (final TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
