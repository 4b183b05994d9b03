/*
 * Gson model of one list option with an integer id and a name.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class CarOption {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
