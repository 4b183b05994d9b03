/*
 * Gson model for GeoObjectCollection; each featureMember entry becomes a YaGeoObjectBase.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class YaGeoObjectCollection {
    @SerializedName("featureMember")
    public List<YaGeoObjectBase> featureMember;
}
