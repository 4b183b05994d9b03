/*
 * Retrofit endpoints that fetch a list of connection URLs from one settings path.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.connection;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCentral {
    @GET("/api/driver/app/1.0/settings/connection")
    Call<CentralConnectionsResult> getConnections(
            @Query("appId") String appId

    );

    /**
     * Same path as getConnections, but it sends an integer orgCode instead of appId.
     */
    @GET("/api/driver/app/1.0/settings/connection")
    Call<CentralConnectionsResult> getConnectionsOrgCode(
            @Query("orgCode") final int orgCode

    );
}
