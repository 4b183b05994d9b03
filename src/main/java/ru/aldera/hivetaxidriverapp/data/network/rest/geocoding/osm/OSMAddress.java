/*
 * Gson model for the address object inside an OSM reverse geocoding reply; every field is a string
 * that stays null when absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm;

import com.google.gson.annotations.SerializedName;

public final class OSMAddress {
    @SerializedName("state")
    public String state;

    /**
     * Filled from the JSON key address29, not from a key named alias.
     */
    @SerializedName("address29")
    public String alias;

    @SerializedName("city")
    public String city;

    @SerializedName("bus_stop")
    public String busStop;

    @SerializedName("road")
    public String street;

    @SerializedName("house_number")
    public String house;

    @SerializedName("country")
    public String country;
}
