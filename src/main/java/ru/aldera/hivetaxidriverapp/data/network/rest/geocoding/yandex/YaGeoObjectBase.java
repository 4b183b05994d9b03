/*
 * Wrapper for one featureMember entry, holding its GeoObject.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

public final class YaGeoObjectBase {
    @SerializedName("GeoObject")
    public YaGeoObject geoObject;
}
