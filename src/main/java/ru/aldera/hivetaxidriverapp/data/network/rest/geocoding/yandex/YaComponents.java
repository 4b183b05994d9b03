/*
 * Gson model for one address component, pairing its kind with its name.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

public final class YaComponents {
    @SerializedName("kind")
    public String kind;

    @SerializedName("name")
    public String name;
}
