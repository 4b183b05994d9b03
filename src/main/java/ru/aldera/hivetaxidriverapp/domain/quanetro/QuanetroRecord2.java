/*
 * Wraps taximeter settings for storage as two short JSON keys: a type tag, always "classic" when
 * built here, and the settings already serialized to a JSON string with Gson.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class QuanetroRecord2 {
    // JSON keys of the stored records
    @SerializedName("a")
    String type;
    @SerializedName("b")
    String data;

    QuanetroRecord2(QuanetroSettings settings) {
        this.type = "classic";
        this.data = (new Gson()).toJson(settings);
    }
}
