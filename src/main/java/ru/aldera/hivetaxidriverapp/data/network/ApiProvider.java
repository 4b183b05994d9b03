/*
 * Declares how the rest of the app obtains its network clients: REST services for the local
 * server, the organization list, tracks, the stop list, payment and geocoding, plus the shared
 * login helper and websocket connector.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm.OSMApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex.YandexApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.OrganizationsListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.track.TrackApi;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;

public interface ApiProvider {
    /**
     * Drops cached clients so later getters rebuild them against the current server URL and
     * credentials.
     */
    void clear();

    CentralLoginHelper getCentralLoginHelper();

    /**
     * Getters that take key and md5secret pass them to NetworkHelper's HMAC header interceptor. In
     * ApiProviderImpl, getRestApi keeps the pair from its first call until clear().
     */
    PrinonoApi getPrinonoApi(String key, String md5secret);

    HRApi getHiveApi();

    InspectionApiHelper getInspectionApiHelper(String key, String md5secret);

    MoneyApi getMoneyApi(String key, String md5secret);

    OrganizationsListApi getOrganizationsListApi();

    OSMApi getOsmApi();

    RestApi getRestApi(String key, String md5secret);

    StopListApi getStopListApi();

    TinkoffApi getTinkoffApi();

    TrackApi getTrackApi();

    WSConnector getWebSocket();

    YandexApi getYandexApi();

    String restBaseUrl();
}
