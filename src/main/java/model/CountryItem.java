/*
 * Gson model of one country entry: a code and its mask string.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class CountryItem {
    @SerializedName("code")
    public String code;

    @SerializedName("mask")
    public String mask;
}
