/*
 * Gson-mapped point attached to an address: a GeoJSON point, display names, an alias and two
 * strings that themselves hold JSON. getInfo and getHouseName decode info and name into the nested
 * Info and HouseName shapes on every call. Both give null for null or malformed JSON. WS_Address
 * reads them to build house, porch and flat text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class WS_AddressPoint {

    @SerializedName("id")
    public Long id;

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("extName")
    public String extName;

    @SerializedName("point")
    public GjPoint point;

    @SerializedName("info")
    public String info;

    @SerializedName("name")
    public String name;

    @SerializedName("alias")
    public String alias;

    @SerializedName("aliasTypeId")
    public Integer aliasTypeId;

    /**
     * Returns aliasTypeId unchanged, null included.
     */
    public Integer getResourceIconAddress() {
        return aliasTypeId == null ? null : aliasTypeId;
    }

    /**
     * Parses on each call. A null string makes Gson return null, and any parse exception is caught
     * and turned into null.
     */
    public Info getInfo() {
        try {
            return new Gson().fromJson(info, Info.class);
        } catch (Exception e) {
            return null;
        }
    }

    HouseName getHouseName() {
            try {
                return new Gson().fromJson(name, HouseName.class);
            } catch (Exception e) {
                return null;
            }
    }

    public WS_AddressPoint() {
    }

    public WS_AddressPoint(GjPoint point) {
        this.point = point;
    }

    /**
     * Minimal GeoJSON point whose coordinates array holds longitude, then latitude.
     */
    public static final class GjPoint {

        @SerializedName("type")
        public final String type;

        @SerializedName("coordinates")
        public final float[] coordinates;

        /**
         * Fixes type to "Point" and narrows both doubles to float, which loses precision beyond
         * about seven significant digits.
         */
        public GjPoint(double longitude, double latitude) {
            type = "Point";
            coordinates = new float[2];
            this.coordinates[0] = (float) longitude;
            this.coordinates[1] = (float) latitude;
        }
    }

    /**
     * Shape of the JSON in name; WS_Address concatenates these parts in field order.
     */
    static final class HouseName {
        @SerializedName("viewHouse")
        public String viewHouse;
        @SerializedName("house")
        public String house;
        @SerializedName("housing")
        public String housing;
        @SerializedName("building")
        public String building;
        @SerializedName("lit")
        public String lit;
    }

    /**
     * Shape of the JSON in info; only porch and flat are read by WS_Address.
     */
    public static final class Info {
        @SerializedName("info")
        public String info;
        @SerializedName("comment")
        public String comment;
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
    }
}
