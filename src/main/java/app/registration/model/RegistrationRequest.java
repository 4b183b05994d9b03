/*
 * Gson request body for driver registration. It carries name parts, birth date, phone, residence,
 * a department id and a nested CarRequest, which is written as the "car" object.
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;

public final class RegistrationRequest {
    @SerializedName("lastName")
    public String lastName;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("phone")
    public String phone;

    @SerializedName("car")
    public CarRequest car;

    @SerializedName("residence")
    public String residence;

    @SerializedName("depId")
    public Long depId;

    @SerializedName("confirmationType")
    public String confirmationType;

    /**
     * The constructor always sets gender to 0 and confirmationType to null. Any other values must
     * be assigned to the public fields after construction.
     */
    public RegistrationRequest(String lastName, String firstName, String middleName, String birthDate, String phone, CarRequest car, String residence, Long depId) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.gender = 0;
        this.birthDate = birthDate;
        this.phone = phone;
        this.car = car;
        this.residence = residence;
        this.depId = depId;
        this.confirmationType = null;
    }
}
