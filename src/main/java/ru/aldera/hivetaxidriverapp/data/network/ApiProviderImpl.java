/*
 * Builds Retrofit service clients for each backend the app talks to, and holds the shared login
 * helper and websocket connector. Clients for the local server take their base URL from
 * CentralLoginHelper at call time, while the geocoding and payment clients use fixed public hosts.
 * Some getters cache their client in a field until clear() nulls it, and getHiveApi also rebuilds
 * when the server URL changes; the others build a new OkHttp client and Retrofit instance on every
 * call. Every OkHttp client gets 15-second connect and read timeouts, HTTP/1.1 only, the shared
 * header and logging interceptors, and NetworkHelper's socket factory.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.content.Context;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm.OSMApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex.YandexApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelperImpl;
import ru.aldera.hivetaxidriverapp.data.network.rest.jsonadapters.BigDecimalAdapter;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.OrganizationsListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApiImpl;
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.track.TrackApi;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import timber.log.Timber;

public final class ApiProviderImpl implements ApiProvider {
    private final WSConnector wsConnector;
    private final CentralLoginHelper centralLoginHelper;
    /**
     * Cached clients; null means not yet built or reset by clear(). restApi keeps whatever key,
     * secret and URL were current when it was built.
     */
    private RestApi restApi;
    private HRApi hiveREST;
    /**
     * Server URL that hiveREST was built for, compared on each getHiveApi call to detect a change
     * of server.
     */
    private String hiveRESTUrl;
    private OSMApi osmApi;
    private YandexApi yandexApi;
    private TinkoffApi tinkoffApi;

    /**
     * The websocket connector receives this same CentralLoginHelper instance, so both work from
     * one login helper.
     */
    public ApiProviderImpl(Context context, HiveBus bus) {
        this.centralLoginHelper = new CentralLoginHelper(context);
        this.wsConnector = new WSConnector(bus, this.centralLoginHelper);
    }

    @Override
    public void clear() {
        restApi = null;
        hiveRESTUrl = null;
        hiveREST = null;
        osmApi = null;
        yandexApi = null;
        tinkoffApi = null;
    }

    @Override
    public CentralLoginHelper getCentralLoginHelper() {
        return this.centralLoginHelper;
    }

    @Override
    public PrinonoApi getPrinonoApi(String key, String md5secret) {
        // Built fresh on each call and never cached, so the key and secret passed now are always
        // the ones handed to the HMAC interceptor.
        String url = this.getCentralLoginHelper().getLocalServerUrl();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The read timeout limits each wait for incoming data, not the whole response.
        httpClient.connectTimeout(15L, TimeUnit.SECONDS);
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        // Restricting the protocol list to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 with the
        // server.
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient.hostnameVerifier(ApiProviderImpl::acceptPrinonoApiHost);
        // Application interceptors run in the order they are added: the HMAC one first, then the
        // common headers, and logging last so the log shows the headers the earlier two set.
        httpClient.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
        httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            // If building the socket factory throws, the exception is only printed and
            // sslSocketFactory is never called. The client then keeps OkHttp's default TLS setup
            // and construction continues.
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // Moshi has no built-in BigDecimal support, so this adapter is what lets BigDecimal fields
        // in these responses parse.
        Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
        Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
        retrofitБайдер.addConverterFactory(MoshiConverterFactory.create(moshi));
        // There is no null check here, unlike getHiveApi. Retrofit throws on a null or malformed
        // base URL, so the local server URL must be set before calling.
        retrofitБайдер.baseUrl(url);
        retrofitБайдер.client(httpClient.build());
        return retrofitБайдер.build().create(PrinonoApi.class);
    }

    @Override
    public HRApi getHiveApi() {
        String url = this.getCentralLoginHelper().getLocalServerUrl();
        // A null or empty URL means no server is known yet; callers get null instead of a client
        // and must handle it.
        if (url == null || "".equals(url)) {
            return null;
        }
        // Rebuild when nothing is cached or the server URL has changed since the last build. For
        // example, with hiveREST built for one URL, a call made after the helper reports another
        // URL replaces hiveREST.
        if (hiveREST == null || hiveRESTUrl == null || !hiveRESTUrl.equals(url)) {
            // Timber.tag applies only to the next log call on this thread, so it must directly
            // precede Timber.d.
            Timber.tag("REST:");
            Timber.d("Creating HRApi REST service");
            // Recorded here so the comparison above can detect the next change of server.
            hiveRESTUrl = url;
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(15L, TimeUnit.SECONDS);
            httpClient.readTimeout(15L, TimeUnit.SECONDS);
            httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpClient.hostnameVerifier(ApiProviderImpl::acceptHiveApiHost);
            // No HMAC interceptor: this client is built without a key or secret.
            httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
            httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
            // Gson converter with default settings, unlike the Moshi-based local-server clients.
            retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
            retrofitБайдер.baseUrl(url);
            retrofitБайдер.client(httpClient.build());
            hiveREST = retrofitБайдер.build()
                    .create(HRApi.class);
        }
        return hiveREST;
    }

    @Override
    public InspectionApiHelper getInspectionApiHelper(String key, String md5secret) {
        // Builds a new client on each call, like getPrinonoApi, but returns it wrapped in
        // InspectionApiHelperImpl rather than as the raw Retrofit interface.
        String url = getCentralLoginHelper().getLocalServerUrl();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(15L, TimeUnit.SECONDS);
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient.hostnameVerifier(ApiProviderImpl::acceptInspectionApiHost);
        httpClient.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
        httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // Plain Moshi with no BigDecimal adapter, unlike the money, Prinono and REST clients.
        Moshi moshi = new Moshi.Builder().build();
        Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
        retrofitБайдер.addConverterFactory(MoshiConverterFactory.create(moshi));
        retrofitБайдер.baseUrl(url);
        retrofitБайдер.client(httpClient.build());
        InspectionApi apiimpl = retrofitБайдер.build().create(InspectionApi.class);
        return new InspectionApiHelperImpl(apiimpl);
    }

    @Override
    public MoneyApi getMoneyApi(String key, String md5secret) {
        // Same construction as getPrinonoApi, including the BigDecimal adapter, but creates
        // MoneyApi; it is rebuilt on every call.
        String url = getCentralLoginHelper().getLocalServerUrl();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(15L, TimeUnit.SECONDS);
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient.hostnameVerifier(ApiProviderImpl::acceptMoneyApiHost);
        httpClient.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
        httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
        Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
        retrofitБайдер.addConverterFactory(MoshiConverterFactory.create(moshi));
        retrofitБайдер.baseUrl(url);
        retrofitБайдер.client(httpClient.build());
        return retrofitБайдер.build().create(MoneyApi.class);
    }

    @Override
    public OrganizationsListApi getOrganizationsListApi() {
        // Uses the organization URL rather than the local server URL. It returns null only when
        // that URL is null; an empty string is not checked here.
        String url = centralLoginHelper.getOrganizationUrl();
        if (url == null) {
            return null;
        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient.hostnameVerifier(ApiProviderImpl::acceptOrganizationsApiHost);
        httpClient.connectTimeout(15L, TimeUnit.SECONDS);
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
        httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
        retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
        retrofitБайдер.baseUrl(url);
        retrofitБайдер.client(httpClient.build());
        return retrofitБайдер.build().create(OrganizationsListApi.class);
    }

    @Override
    public OSMApi getOsmApi() {
        // Built once against a fixed public host and kept until clear(). No custom hostname
        // verifier is set, so OkHttp's default one applies.
        if (osmApi == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpClient.connectTimeout(15L, TimeUnit.SECONDS);
            httpClient.readTimeout(15L, TimeUnit.SECONDS);
            httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
            httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
            retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
            retrofitБайдер.baseUrl("https://nominatim.openstreetmap.org");
            retrofitБайдер.client(httpClient.build());
            osmApi = retrofitБайдер.build()
                    .create(OSMApi.class);
        }
        return osmApi;
    }

    @Override
    public RestApi getRestApi(String key, String md5secret) {
        // Cached on first call, so later calls ignore their key, secret and any new server URL.
        // Example: called with key A and then key B, the second call still returns the client
        // built with A until clear() runs.
        if (restApi == null) {
            String url = getCentralLoginHelper().getLocalServerUrl();
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(15L, TimeUnit.SECONDS);
            httpClient.readTimeout(15L, TimeUnit.SECONDS);
            httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpClient.hostnameVerifier(ApiProviderImpl::acceptRestApiHost);
            httpClient.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
            httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
            httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
            Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
            retrofitБайдер.addConverterFactory(MoshiConverterFactory.create(moshi));
            retrofitБайдер.baseUrl(url);
            retrofitБайдер.client(httpClient.build());
            restApi = retrofitБайдер.build().create(RestApi.class);
        }
        return restApi;
    }

    @Override
    public StopListApi getStopListApi() {
        // Returns a new StopListApiImpl on every call; no HTTP client is configured here.
        return new StopListApiImpl();
    }

    @Override
    public TinkoffApi getTinkoffApi() {
        // Cached like getOsmApi: a fixed base URL, no HMAC interceptor and no custom hostname
        // verifier.
        if (tinkoffApi == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(15L, TimeUnit.SECONDS);
            httpClient.readTimeout(15L, TimeUnit.SECONDS);
            httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
            httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
            retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
            retrofitБайдер.baseUrl("https://securepay.tinkoff.ru");
            retrofitБайдер.client(httpClient.build());
            tinkoffApi = retrofitБайдер.build().create(TinkoffApi.class);
        }
        return tinkoffApi;
    }

    @Override
    public TrackApi getTrackApi() {
        // Reads the local server URL on every call with no null check and builds a fresh Gson
        // client each time, without HMAC signing.
        String url = centralLoginHelper.getLocalServerUrl();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(15L, TimeUnit.SECONDS);
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient.hostnameVerifier(ApiProviderImpl::acceptTrackApiHost);
        httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
        httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
        retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
        retrofitБайдер.baseUrl(url);
        retrofitБайдер.client(httpClient.build());
        return retrofitБайдер.build().create(TrackApi.class);
    }

    @Override
    public WSConnector getWebSocket() {
        // Always the single connector created in the constructor; clear() does not reset it.
        return this.wsConnector;
    }

    @Override
    public YandexApi getYandexApi() {
        // Cached like getOsmApi against a fixed geocoding host, with OkHttp's default hostname
        // verifier.
        if (yandexApi == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpClient.connectTimeout(15L, TimeUnit.SECONDS);
            httpClient.readTimeout(15L, TimeUnit.SECONDS);
            httpClient.addInterceptor(NetworkHelper.createHeaderInterceptor());
            httpClient.addInterceptor(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Retrofit.Builder retrofitБайдер = new Retrofit.Builder();
            retrofitБайдер.addConverterFactory(GsonConverterFactory.create());
            retrofitБайдер.baseUrl("https://geocode-maps.yandex.ru");
            retrofitБайдер.client(httpClient.build());
            yandexApi = retrofitБайдер.build().create(YandexApi.class);
        }
        return yandexApi;
    }

    @Override
    public String restBaseUrl() {
        // Returns the helper's current URL. This can differ from the URL a cached restApi was
        // built with if clear() has not run since the server changed.
        return getCentralLoginHelper().getLocalServerUrl();
    }

    // Hostname verifiers for the company's own servers: hosts are checked by the platform's default verifier.
    private static boolean acceptPrinonoApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    /**
     * Delegates to the default hostname verifier held by HttpsURLConnection, so all seven accept
     * methods behave identically; each client just gets its own method reference.
     */
    private static boolean verifyHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static boolean acceptHiveApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    private static boolean acceptInspectionApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    private static boolean acceptMoneyApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    private static boolean acceptOrganizationsApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    private static boolean acceptRestApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

    private static boolean acceptTrackApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

}
