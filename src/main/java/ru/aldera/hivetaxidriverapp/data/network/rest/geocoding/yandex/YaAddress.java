/*
 * Gson model for an address node: a list of kind and name components plus one formatted string.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class YaAddress {
    @SerializedName("Components")
    public List<YaComponents> yaComponents;

    @SerializedName("formatted")
    public String formatted;
}
