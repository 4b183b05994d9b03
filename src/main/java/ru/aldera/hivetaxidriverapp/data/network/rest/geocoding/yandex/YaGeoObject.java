/*
 * Gson model for one GeoObject; the address sits under metaDataProperty, beside a description
 * string.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

public final class YaGeoObject {
    @SerializedName("metaDataProperty")
    public YaMetaDataProperty metaDataProperty;

    @SerializedName("description")
    public String description;
}
