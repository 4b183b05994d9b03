/*
 * Retrofit endpoint for reverse geocoding a latitude and longitude; Retrofit appends lat and lon
 * to the fixed format=json query.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OSMApi {
    @GET("/reverse?format=json")
    Call<SubmitOSMReversGeocode> getReversGeocodingOSM(
            @Query("lat") double paramLat,
            @Query("lon") double paramLon

    );
}
