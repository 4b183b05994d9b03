/*
 * Gson-mapped tariff option; state is transient, so it starts false and is never serialized.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_ClientTariffOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    public transient boolean state;
}
