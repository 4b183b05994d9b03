/*
 * Retrofit interface for the driver service: car info, dictionaries (countries, car brands,
 * models, colors, body types, registration number masks, fleets), driver lookup, registration and
 * phone verification. Only getCarInfo and initFindDriver send Date and Authentication headers, and
 * the caller must build both values. The other methods send just query parameters, or a JSON body
 * for initRegDriverInfo. Each method returns an unexecuted Call, so the caller decides whether to
 * run it synchronously or asynchronously. Several methods share a path and differ only in the
 * query parameters they send and the reply model Gson fills.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import dto.CarInfoResponse;
import dto.FindDriverResponse;
import model.CountriesResponse;
import model.ListResponse;
import model.RegistrationResponse;

import app.registration.model.RegistrationRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HRApi {
    @GET("/api/driver-app/1.0/car")
    Call<CarInfoResponse> getCarInfo(
            @Header("Date") String date,
            @Header("Authentication") String hash

    );

    @GET("/api/driver-app/1.0/dict/countries")
    Call<CountriesResponse> getCountries();

    /**
     * The callsign goes out as a long query parameter next to the two caller-built headers.
     */
    @GET("/api/driver-app/1.0/driver/find-driver")
    Call<FindDriverResponse> initFindDriver(
            @Header("Date") String date,
            @Header("Authentication") String hash,
            @Query("callsign") long callsign

    );

    @GET("/api/driver-app/1.0/driver/confirm")
    Call<RegistrationResponse> initDriverConfirm(
            @Query("id") int id,
            @Query("code") String code

    );

    @GET("/api/driver-app/1.0/driver/resubmit")
    Call<RegistrationResponse> initDriverReSubmit(
            @Query("id") int id,
            @Query("confirmationType") String confirmationType

    );

    @POST("/api/driver-app/2.0/driver/submit")
    Call<RegistrationResponse> initRegDriverInfo(
            @Body RegistrationRequest bodyContent

    );

    @GET("/api/driver-app/1.0/dict/car/brands")
    Call<ListResponse> initBrands();

    /**
     * The model list is filtered by the numeric brand query parameter.
     */
    @GET("/api/driver-app/1.0/dict/car/models")
    Call<ListResponse> initModels(
            @Query("brand") int id

    );

    @GET("/api/driver-app/1.0/dict/car/colors")
    Call<ListResponse> initColors();

    @GET("/api/driver-app/1.0/dict/car/body-types")
    Call<ListResponse> initBodyTypes();

    @GET("/api/driver-app/2.0/dict/car/reg-num-masks")
    Call<HelperRegNum> initRegNumMask();

    @GET("/api/driver-app/1.0/dict/fleets")
    Call<DriverAppRestApi> initDriverAppRestApi();

    @GET("/api/driver-app/1.1/profile/verify")
    Call<HRDirectLoginResult> verifyDirectRegistration(
            @Query("phone") String phone,
            @Query("code") String code

    );

    /**
     * Same path as verifyDirectRegistration, but it sends only the code parameter, taken from the
     * deviceId argument, and no phone.
     */
    @GET("/api/driver-app/1.1/profile/verify")
    Call<HRDirectLoginResult> verifyDirectRegistration12(
            @Query("code") String deviceId

    );

    /**
     * Shares the register path with directRegistration; the extra confirmationType parameter is
     * added and the reply carries an HRCall id.
     */
    @GET("/api/driver-app/1.1/profile/register")
    Call<HRCallLoginResult> verifyLoginRequestCallClicker(
            @Query("phone") String phone,
            @Query("confirmationType") String callClicker

    );

    /**
     * HRLoginResult maps only the error field, so no result body is read from this reply.
     */
    @GET("/api/driver-app/1.1/profile/register")
    Call<HRLoginResult> directRegistration(
            @Query("phone") String phone

    );
}
