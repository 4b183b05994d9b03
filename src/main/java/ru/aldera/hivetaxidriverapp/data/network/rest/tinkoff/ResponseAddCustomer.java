/*
 * Gson body of the customer calls, holding only the Success flag.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff;

import com.google.gson.annotations.SerializedName;

public class ResponseAddCustomer {
    @SerializedName("Success")
    public boolean Success;
}
