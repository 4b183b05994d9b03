/*
 * Gson model of a car info reply: an optional error plus a car with brand, model, colour and
 * registration number, each filled from the JSON key in its annotation; absent keys leave null.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

public final class CarInfoResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("car")
    public Car car;

    public static final class Car {
        @SerializedName("brand")
        public String brand;

        @SerializedName("model")
        public String model;

        @SerializedName("color")
        public String color;

        @SerializedName("regNumber")
        public String regNumber;
    }
}
