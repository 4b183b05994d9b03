/*
 * One step in the parse chain: metaDataProperty holds GeocoderMetaData, which holds the address.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

public final class YaMetaDataProperty {
    @SerializedName("GeocoderMetaData")
    public YaGeocoderMetaData geocoderMetaData;
}
