/*
 * Persists the organization package and the chosen server list as preferences, and mirrors the
 * list in memory with a current index. requestLocalServerList answers from that cache when it is
 * non-empty; otherwise it walks the central servers one at a time until one returns connections,
 * and that answer replaces the cache before the listener sees it. invalidateCurrentLocalUrl moves
 * the index, and the socket and tile addresses all derive from the current entry, so they change
 * with it.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.constants.AppConstants;
import app.domain.store.SessionPreferences;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.ApiCentral;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;

/**
 * Finds the servers of the driver's organization: asks the central servers ({@link AppConstants#serverUrls})
 * for the connections of the organization package, keeps the list sorted by priority and the current one.
 */
public final class CentralLoginHelper {

    /**
     * After a central lookup, results come through the main-looper handler, so they reach the
     * listener on the main thread. When the cache or a missing package decides the answer, the
     * call comes straight on the caller's thread.
     */
    public interface Listener {
        void onError();

        void onGotServerList(List<String> servers);
    }

    private static final String KEY_ORGANIZATION_PACKAGE = "organizationPackage";
    private static final String KEY_LOCAL_SERVERS = "LOCAL_SERVERS";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Highest priority comes first when the list came from a central answer. It is guarded by this
     * instance's lock.
     */
    private final List<String> localServers = new ArrayList<>();
    /**
     * The position of the current server is kept in memory only, so each new instance starts at
     * the first entry.
     */
    private int localServerIndex = 0;

    public CentralLoginHelper(Context context) {
        prefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", 0);
        // A missing key gives a null string, which Gson turns into null, leaving the list empty.
        final SessionPreferences.StringListBody saved = gson.fromJson(prefs.getString(KEY_LOCAL_SERVERS, null), SessionPreferences.StringListBody.class);
        if (saved != null && saved.items != null) {
            localServers.addAll(saved.items);
        }
    }

    @Nullable
    public String getOrganizationPackage() {
        return prefs.getString(KEY_ORGANIZATION_PACKAGE, null);
    }

    public synchronized void setOrganizationPackage(String organizationPackage) {
        // The same non-null package keeps the cached list. A new or null package clears it, so the
        // next request asks the central servers again; writing null removes the key, and
        // requestLocalServerList then reports an error.
        if (organizationPackage != null && organizationPackage.equals(getOrganizationPackage())) {
            return;
        }
        prefs.edit().putString(KEY_ORGANIZATION_PACKAGE, organizationPackage).apply();
        setAPIUrl(new ArrayList<>());
    }

    public synchronized void setAPIUrl(List<String> urls) {
        localServers.clear();
        localServers.addAll(urls);
        localServerIndex = 0;
        final SessionPreferences.StringListBody body = new SessionPreferences.StringListBody();
        body.items = new ArrayList<>(urls);
        prefs.edit().putString(KEY_LOCAL_SERVERS, gson.toJson(body)).apply();
    }

    public synchronized void reset() {
        setAPIUrl(new ArrayList<>());
    }

    @Nullable
    public synchronized String getLocalServerUrl() {
        if (localServers.isEmpty()) {
            return null;
        }
        return localServers.get(localServerIndex);
    }

    /**
     * Switches to the next server of the list.
     *
     * @return true when every server of the list has been tried (the first one is current again)
     */
    public synchronized boolean invalidateCurrentLocalUrl() {
        if (localServers.isEmpty()) {
            // With no servers there is nothing more to try, so this counts as having gone round.
            return true;
        }
        localServerIndex++;
        // With three servers, calls move the index 0→1 and 1→2 and return false, then wrap 2→0 and
        // return true.
        if (localServerIndex >= localServers.size()) {
            localServerIndex = 0;
            return true;
        }
        return false;
    }

    @Nullable
    public String getWssChatUrl() {
        final String url = getLocalServerUrl();
        if (url == null) {
            return null;
        }
        return url.replaceFirst("^http", "ws");
    }

    @Nullable
    public String getLocalWssServerUrl() {
        final String url = getWssChatUrl();
        return url == null ? null : url + "/ws";
    }

    @Nullable
    public String getOsmTilesUrl() {
        final String url = getLocalServerUrl();
        return url == null ? null : url + "/tiles/osm/";
    }

    @Nullable
    public String get2GisTilesUrl() {
        final String url = getLocalServerUrl();
        return url == null ? null : url + "/tiles/2gis/";
    }

    public String getOrganizationUrl() {
        // This is always the first central server, whichever one supplied the list.
        return AppConstants.serverUrls[0] + "/";
    }

    public ApiCentral getApiCentral(String url) {
        // Builds a new client per call, with 15-second connect and read timeouts, the Accept
        // headers and request logging.
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(NetworkHelper.createHeaderInterceptor())
                .addInterceptor(NetworkHelper.createLoggingInterceptor());
        try {
            httpClient.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // When TLS setup throws, sslSocketFactory is never called and the client keeps
            // OkHttp's default socket settings.
            e.printStackTrace();
        }
        // Retrofit's baseUrl rejects a malformed address with IllegalArgumentException, which
        // requestCentral catches to skip that server.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .client(httpClient.build())
                .build()
                .create(ApiCentral.class);
    }

    public void requestLocalServerList(Listener listener) {
        final List<String> servers;
        synchronized (this) {
            // The list is copied under the lock, so the listener gets a list that later setAPIUrl
            // calls cannot change.
            servers = new ArrayList<>(localServers);
        }
        if (!servers.isEmpty()) {
            listener.onGotServerList(servers);
            return;
        }
        final String organizationPackage = getOrganizationPackage();
        if (organizationPackage == null) {
            listener.onError();
            return;
        }
        requestCentral(organizationPackage, 0, listener);
    }

    /**
     * Chains asynchronously: each failure, empty answer or bad address retries with centralIndex +
     * 1. With two central servers that both fail, index 2 is reached and onError is posted.
     */
    private void requestCentral(String organizationPackage, int centralIndex, Listener listener) {
        if (centralIndex >= AppConstants.serverUrls.length) {
            handler.post(listener::onError);
            return;
        }
        final Call<CentralConnectionsResult> call;
        try {
            call = getApiCentral(AppConstants.serverUrls[centralIndex]).getConnections(organizationPackage);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            requestCentral(organizationPackage, centralIndex + 1, listener);
            return;
        }
        call.enqueue(new Callback<CentralConnectionsResult>() {
            @Override
            public void onResponse(@NonNull Call<CentralConnectionsResult> call, @NonNull Response<CentralConnectionsResult> response) {
                final CentralConnectionsResult result = response.body();
                // Retrofit leaves the body null for unsuccessful HTTP codes, so those also fall
                // through to the next server.
                if (result == null || result.urls == null || result.urls.isEmpty()) {
                    requestCentral(organizationPackage, centralIndex + 1, listener);
                    return;
                }
                final List<Url> urls = new ArrayList<>(result.urls);
                if (urls.size() > 1) {
                    // Sorts by descending prio, so priorities 5, 10, 1 become 10, 5, 1. The sort
                    // is stable, so equal priorities keep the server's order.
                    Collections.sort(urls, (url1, url2) -> Integer.compare(url2.prio, url1.prio));
                }
                final ArrayList<String> sortedUrls = new ArrayList<>();
                for (Url url : urls) {
                    sortedUrls.add(url.url);
                }
                // The list is saved before posting, so getLocalServerUrl already returns the top
                // entry when the listener runs.
                setAPIUrl(sortedUrls);
                handler.post(() -> listener.onGotServerList(sortedUrls));
            }

            @Override
            public void onFailure(@NonNull Call<CentralConnectionsResult> call, @NonNull Throwable t) {
                t.printStackTrace();
                requestCentral(organizationPackage, centralIndex + 1, listener);
            }
        });
    }
}
