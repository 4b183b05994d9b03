/*
 * Retrofit reverse geocoding endpoint; the path fixes JSON output and kind=house, so only the
 * geocode string varies.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YandexApi {
    @GET("/1.x/?format=json&kind=house")
    Call<SubmitYaReversGeocode> getReversGeocodingYa(
            @Query("geocode") String paramLatLon

    );
}
