/*
 * Top of the OSMApi reply: a display string plus the nested OSMAddress.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm;

import com.google.gson.annotations.SerializedName;

public final class SubmitOSMReversGeocode {
    @SerializedName("display_name")
    public String displayName;

    @SerializedName("address")
    public OSMAddress address;
}
