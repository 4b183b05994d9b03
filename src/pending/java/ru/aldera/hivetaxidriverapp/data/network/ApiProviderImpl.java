package ru.aldera.hivetaxidriverapp.data.network;

import android.content.Context;

import com.squareup.moshi.Moshi;

import d1.a0_2;
import d1.b0;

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

import u1.c0_2;

public final class ApiProviderImpl implements ApiProvider {
    private final WSConnector wsConnector;
    private final CentralLoginHelper centralLoginHelper;
    private RestApi restApi;
    private HRApi hiveREST;
    private String hiveRESTUrl;
    private OSMApi osmApi;
    private YandexApi yandexApi;
    private TinkoffApi tinkoffApi;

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
        String url = this.getCentralLoginHelper().getLocalServerUrl();
        a0_2.a httpClient = new a0_2.a();
        httpClient.c(15L, TimeUnit.SECONDS);
        httpClient.d(15L, TimeUnit.SECONDS);
        httpClient.L(Collections.singletonList(b0.HTTP_1_1));
        httpClient.J(ApiProviderImpl::acceptPrinonoApiHost);
        httpClient.a(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.a(NetworkHelper.createHeaderInterceptor());
        httpClient.a(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
        c0_2.b_2 retrofitБайдер = new c0_2.b_2();
        retrofitБайдер.a(w1.a.c(moshi));
        retrofitБайдер.b(url);
        retrofitБайдер.d(new a0_2(httpClient));
        return retrofitБайдер.c().b(PrinonoApi.class);
    }

    @Override
    public HRApi getHiveApi() {
        String url = this.getCentralLoginHelper().getLocalServerUrl();
        if (url == null || "".equals(url)) {
            return null;
        }
        if (hiveREST == null || hiveRESTUrl == null || !hiveRESTUrl.equals(url)) {
            x8.a.a_2 logger = x8.a.a_4;
            logger.k("REST:");
            logger.b("Creating HRApi REST service");
            hiveRESTUrl = url;
            a0_2.a httpClient = new a0_2.a();
            httpClient.c(15L, TimeUnit.SECONDS);
            httpClient.d(15L, TimeUnit.SECONDS);
            httpClient.L(Collections.singletonList(b0.HTTP_1_1));
            httpClient.J(ApiProviderImpl::acceptHiveApiHost);
            httpClient.a(NetworkHelper.createHeaderInterceptor());
            httpClient.a(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            c0_2.b_2 retrofitБайдер = new c0_2.b_2();
            retrofitБайдер.a(v1.a.c());
            retrofitБайдер.b(url);
            retrofitБайдер.d(new a0_2(httpClient));
            hiveREST = retrofitБайдер.c()
                    .b(HRApi.class);
        }
        return hiveREST;
    }

    @Override
    public InspectionApiHelper getInspectionApiHelper(String key, String md5secret) {
        String url = getCentralLoginHelper().getLocalServerUrl();
        a0_2.a httpClient = new a0_2.a();
        httpClient.c(15L, TimeUnit.SECONDS);
        httpClient.d(15L, TimeUnit.SECONDS);
        httpClient.L(Collections.singletonList(b0.HTTP_1_1));
        httpClient.J(ApiProviderImpl::acceptInspectionApiHost);
        httpClient.a(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.a(NetworkHelper.createHeaderInterceptor());
        httpClient.a(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Moshi moshi = new Moshi.Builder().build();
        c0_2.b_2 retrofitБайдер = new c0_2.b_2();
        retrofitБайдер.a(w1.a.c(moshi));
        retrofitБайдер.b(url);
        retrofitБайдер.d(new a0_2(httpClient));
        InspectionApi apiimpl = retrofitБайдер.c().b(InspectionApi.class);
        return new InspectionApiHelperImpl(apiimpl);
    }

    @Override
    public MoneyApi getMoneyApi(String key, String md5secret) {
        String url = getCentralLoginHelper().getLocalServerUrl();
        a0_2.a httpClient = new a0_2.a();
        httpClient.c(15L, TimeUnit.SECONDS);
        httpClient.d(15L, TimeUnit.SECONDS);
        httpClient.L(Collections.singletonList(b0.HTTP_1_1));
        httpClient.J(ApiProviderImpl::acceptMoneyApiHost);
        httpClient.a(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
        httpClient.a(NetworkHelper.createHeaderInterceptor());
        httpClient.a(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
        c0_2.b_2 retrofitБайдер = new c0_2.b_2();
        retrofitБайдер.a(w1.a.c(moshi));
        retrofitБайдер.b(url);
        retrofitБайдер.d(new a0_2(httpClient));
        return retrofitБайдер.c().b(MoneyApi.class);
    }

    @Override
    public OrganizationsListApi getOrganizationsListApi() {
        String url = centralLoginHelper.getOrganizationUrl();
        if (url == null) {
            return null;
        }
        a0_2.a httpClient = new a0_2.a();
        httpClient.L(Collections.singletonList(b0.HTTP_1_1));
        httpClient.J(ApiProviderImpl::acceptOrganizationsApiHost);
        httpClient.c(15L, TimeUnit.SECONDS);
        httpClient.d(15L, TimeUnit.SECONDS);
        httpClient.a(NetworkHelper.createHeaderInterceptor());
        httpClient.a(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        c0_2.b_2 retrofitБайдер = new c0_2.b_2();
        retrofitБайдер.a(v1.a.c());
        retrofitБайдер.b(url);
        retrofitБайдер.d(new a0_2(httpClient));
        return retrofitБайдер.c().b(OrganizationsListApi.class);
    }

    @Override
    public OSMApi getOsmApi() {
        if (osmApi == null) {
            a0_2.a httpClient = new a0_2.a();
            httpClient.L(Collections.singletonList(b0.HTTP_1_1));
            httpClient.c(15L, TimeUnit.SECONDS);
            httpClient.d(15L, TimeUnit.SECONDS);
            httpClient.a(NetworkHelper.createHeaderInterceptor());
            httpClient.a(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            c0_2.b_2 retrofitБайдер = new c0_2.b_2();
            retrofitБайдер.a(v1.a.c());
            retrofitБайдер.b("https://nominatim.openstreetmap.org");
            retrofitБайдер.d(new a0_2(httpClient));
            osmApi = retrofitБайдер.c()
                    .b(OSMApi.class);
        }
        return osmApi;
    }

    @Override
    public RestApi getRestApi(String key, String md5secret) {
        if (restApi == null) {
            String url = getCentralLoginHelper().getLocalServerUrl();
            a0_2.a httpClient = new a0_2.a();
            httpClient.c(15L, TimeUnit.SECONDS);
            httpClient.d(15L, TimeUnit.SECONDS);
            httpClient.L(Collections.singletonList(b0.HTTP_1_1));
            httpClient.J(ApiProviderImpl::acceptRestApiHost);
            httpClient.a(NetworkHelper.createHmacHeaderInterceptor(key, md5secret));
            httpClient.a(NetworkHelper.createHeaderInterceptor());
            httpClient.a(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
            c0_2.b_2 retrofitБайдер = new c0_2.b_2();
            retrofitБайдер.a(w1.a.c(moshi));
            retrofitБайдер.b(url);
            retrofitБайдер.d(new a0_2(httpClient));
            restApi = retrofitБайдер.c().b(RestApi.class);
        }
        return restApi;
    }

    @Override
    public StopListApi getStopListApi() {
        return new StopListApiImpl();
    }

    @Override
    public TinkoffApi getTinkoffApi() {
        if (tinkoffApi == null) {
            a0_2.a httpClient = new a0_2.a();
            httpClient.c(15L, TimeUnit.SECONDS);
            httpClient.d(15L, TimeUnit.SECONDS);
            httpClient.L(Collections.singletonList(b0.HTTP_1_1));
            httpClient.a(NetworkHelper.createHeaderInterceptor());
            httpClient.a(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            c0_2.b_2 retrofitБайдер = new c0_2.b_2();
            retrofitБайдер.a(v1.a.c());
            retrofitБайдер.b("https://securepay.tinkoff.ru");
            retrofitБайдер.d(new a0_2(httpClient));
            tinkoffApi = retrofitБайдер.c().b(TinkoffApi.class);
        }
        return tinkoffApi;
    }

    @Override
    public TrackApi getTrackApi() {
        String url = centralLoginHelper.getLocalServerUrl();
        a0_2.a httpClient = new a0_2.a();
        httpClient.c(15L, TimeUnit.SECONDS);
        httpClient.d(15L, TimeUnit.SECONDS);
        httpClient.L(Collections.singletonList(b0.HTTP_1_1));
        httpClient.J(ApiProviderImpl::acceptTrackApiHost);
        httpClient.a(NetworkHelper.createHeaderInterceptor());
        httpClient.a(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        c0_2.b_2 retrofitБайдер = new c0_2.b_2();
        retrofitБайдер.a(v1.a.c());
        retrofitБайдер.b(url);
        retrofitБайдер.d(new a0_2(httpClient));
        return retrofitБайдер.c().b(TrackApi.class);
    }

    @Override
    public WSConnector getWebSocket() {
        return this.wsConnector;
    }

    @Override
    public YandexApi getYandexApi() {
        if (yandexApi == null) {
            a0_2.a httpClient = new a0_2.a();
            httpClient.L(Collections.singletonList(b0.HTTP_1_1));
            httpClient.c(15L, TimeUnit.SECONDS);
            httpClient.d(15L, TimeUnit.SECONDS);
            httpClient.a(NetworkHelper.createHeaderInterceptor());
            httpClient.a(NetworkHelper.createLoggingInterceptor());
            try {
                httpClient.M(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            c0_2.b_2 retrofitБайдер = new c0_2.b_2();
            retrofitБайдер.a(v1.a.c());
            retrofitБайдер.b("https://geocode-maps.yandex.ru");
            retrofitБайдер.d(new a0_2(httpClient));
            yandexApi = retrofitБайдер.c().b(YandexApi.class);
        }
        return yandexApi;
    }

    @Override
    public String restBaseUrl() {
        return getCentralLoginHelper().getLocalServerUrl();
    }

    // Hostname verifiers for the company's own servers: hosts are checked by the platform's default verifier.
    private static boolean acceptPrinonoApiHost(String hostname, SSLSession session) {
        return verifyHost(hostname, session);
    }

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
