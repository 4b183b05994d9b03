/*
 * Retrofit call that fetches the organizations list by a GET on the root path.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.organizations;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;

public interface OrganizationsListApi {
    @GET("/")
    Call<List<Organization>> getOrganizationsList();
}
