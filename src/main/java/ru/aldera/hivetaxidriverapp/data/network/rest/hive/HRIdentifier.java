/*
 * Gson model for a verification result, holding identity, owner and secret as strings.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class HRIdentifier {
    @SerializedName("identity")
    public String identity;

    @SerializedName("owner")
    public String owner;

    @SerializedName("secret")
    public String secret;
}
