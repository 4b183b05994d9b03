/*
 * Gson model of a registration reply: an optional error, a data part with an integer token, and a
 * result holding the auth identifier and a profile with first name, last name and phone. Gson
 * fills each field from its annotated key; absent keys leave null, or 0 for token.
 */
package model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRIdentifier;

public final class RegistrationResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("data")
    public Data data;

    @SerializedName("result")
    public Result result;

    public static final class Data {
        @SerializedName("token")
        public int token;
    }

    public static final class Result {
        @SerializedName("auth")
        public HRIdentifier auth;

        @SerializedName("profile")
        public Profile profile;
    }

    public static final class Profile {
        @SerializedName("firstName")
        public String firstName;

        @SerializedName("lastName")
        public String lastName;

        @SerializedName("phone")
        public String phone;
    }
}
