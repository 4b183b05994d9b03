/*
 * Gson-mapped client tariff: a nullable id, a name and its list of options.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_ClientTariff {

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("options")
    public List<WS_ClientTariffOption> options;
}
