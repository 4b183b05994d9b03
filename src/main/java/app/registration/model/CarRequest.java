/*
 * Gson request body that describes a driver's car. Model, colour and body type are ids, and the
 * registration number comes with the id of its mask. wheelPosition is written under the key
 * "wheelPos".
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;

public final class CarRequest {
    @SerializedName("modelId")
    public int modelId;

    @SerializedName("colorId")
    public int colorId;

    @SerializedName("bodyTypeId")
    public int bodyTypeId;

    @SerializedName("wheelPos")
    public int wheelPosition;

    @SerializedName("regNum")
    public String regNum;

    @SerializedName("regNumMaskId")
    public Long regNumMaskId;

    @SerializedName("year")
    public int year;

    /**
     * Wheel position is not a parameter and is always set to 0. regNumMaskId is a boxed Long, so
     * it may be null.
     */
    public CarRequest(int modelId, int colorId, int bodyTypeId, String regNum, Long regNumMaskId, int year) {
        this.modelId = modelId;
        this.colorId = colorId;
        this.bodyTypeId = bodyTypeId;
        this.wheelPosition = 0;
        this.regNum = regNum;
        this.regNumMaskId = regNumMaskId;
        this.year = year;
    }
}
