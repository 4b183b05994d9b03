/*
 * Retrofit GET that asks for the current Android driver version by id.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.version;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {

    @GET("/driver/android")
    Call<VersionResult> getCurrentVersion(@Query("id") String id);
}
