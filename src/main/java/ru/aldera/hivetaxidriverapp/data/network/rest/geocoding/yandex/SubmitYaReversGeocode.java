/*
 * Root Gson model of the YandexApi reply; parsing descends from response into YaResponse.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import com.google.gson.annotations.SerializedName;

public final class SubmitYaReversGeocode {
    @SerializedName("response")
    public YaResponse response;
}
