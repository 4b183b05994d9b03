/*
 * Retrofit interface with two form-encoded POSTs that send the same three fields: terminal key,
 * customer key and token. The AddCustomer and GetCustomer replies are both parsed into
 * ResponseAddCustomer, so only Success is read.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TinkoffApi {
    @FormUrlEncoded
    @POST("/rest/AddCustomer")
    Call<ResponseAddCustomer> initAddCustomer(@Field("TerminalKey") String terminalKey,
                                              @Field("CustomerKey") String customerKey, @Field("Token") String token);

    @FormUrlEncoded
    @POST("/rest/GetCustomer")
    Call<ResponseAddCustomer> getCustomer(@Field("TerminalKey") String terminalKey,
                                          @Field("CustomerKey") String customerKey, @Field("Token") String token);
}
