/*
 * Gson model of a reply listing countries; a missing key leaves null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CountriesResponse {
    @SerializedName("countries")
    public List<CountryItem> countries;
}
