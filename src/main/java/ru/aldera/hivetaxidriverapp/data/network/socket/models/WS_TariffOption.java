/*
 * Gson model of a tariff option, carrying a title, two ids, an integer value and percent, and a
 * required flag, with no logic of its own.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused "})
public final class WS_TariffOption {
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public long id;
    @SerializedName("optionId")
    public long optionId;
    @SerializedName("value")
    public int value;
    @SerializedName("percent")
    public int percent;
    @SerializedName("required")
    public boolean required;
}
