/*
 * Holds the driver's login session in its own SharedPreferences file: identity, secret, owner
 * type, token, PIN, profile names and an acting-on-behalf worker id. isLoggedIn depends only on
 * the identity key, so saveAuth or setIdentity makes it true and logout or clearCredentials makes
 * it false. logout wipes this file and the loginActivity file, while clearCredentials removes only
 * the auth and organization keys; both also reset the Freshchat user.
 */
package app.domain.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.RegistrationResponse;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRIdentifier;

public final class SessionPreferences {
    private final Context context;
    private final SharedPreferences prefs;

    public static final class StringListBody {
        /**
         * Gson maps the JSON field "list" onto items.
         */
        @SerializedName("list")
        public ArrayList<String> items;
    }

    public SessionPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", 0);
    }

    public final void logout() {
        Freshchat.resetUser(this.context);
        this.prefs.edit().clear().apply();
        this.context.getSharedPreferences("loginActivity", 0).edit().clear().apply();
    }

    public final void clearCredentials() {
        Freshchat.resetUser(this.context);
        // Keeps driverPin, ThisToken, OnBehalfWorkerId and the profile fields, unlike logout,
        // which clears them all.
        this.prefs.edit().remove("identity").remove("secret").remove("other").remove("organizationPackage").remove("LOCAL_SERVERS").apply();
    }

    public final String getDriverPin() {
        return this.prefs.getString("driverPin", "");
    }

    public final String getThisToken() {
        return this.prefs.getString("ThisToken", null);
    }

    public final String getIdentity() {
        return this.prefs.getString("identity", null);
    }

    public final boolean hasOtherOrganizations() {
        // Reads as true when the key was never set.
        return this.prefs.getBoolean("isHaveOtherOrganizations", true);
    }

    public final Long getOnBehalfWorkerId() {
        long onBehalfWorkerId = this.prefs.getLong("OnBehalfWorkerId", 0L);
        // 0 is the unset marker, so a stored 0 and a missing key both return null; calling
        // setOnBehalfWorkerId(0) therefore acts as clearing it.
        if (onBehalfWorkerId != 0) {
            return Long.valueOf(onBehalfWorkerId);
        }
        return null;
    }

    public final String getOther() {
        // Defaults to "worker" when no owner was saved.
        return this.prefs.getString("other", "worker");
    }

    public final String getSecret() {
        return this.prefs.getString("secret", null);
    }

    public final boolean isLoggedIn() {
        return this.prefs.getString("identity", null) != null;
    }

    public final void setDriverPin(String pin) {
        this.prefs.edit().putString("driverPin", pin).apply();
    }

    public final void setThisToken(String token) {
        this.prefs.edit().putString("ThisToken", token).apply();
    }

    public final void setIdentity(String identity) {
        this.prefs.edit().putString("identity", identity).apply();
    }

    public final void setHaveOtherOrganizations(boolean hasOtherOrganizations) {
        this.prefs.edit().putBoolean("isHaveOtherOrganizations", hasOtherOrganizations).apply();
    }

    public final void setOnBehalfWorkerId(long workerId) {
        this.prefs.edit().putLong("OnBehalfWorkerId", workerId).apply();
    }

    public final void setOther(String other) {
        this.prefs.edit().putString("other", other).apply();
    }

    public final void setSecret(String secret) {
        this.prefs.edit().putString("secret", secret).apply();
    }

    public final void saveAuth(HRIdentifier auth) {
        // A null auth writes nothing; otherwise its owner is stored under the "other" key read by
        // getOther.
        if (auth == null) return;
        this.prefs.edit().putString("identity", auth.identity).putString("other", auth.owner).putString("secret", auth.secret).apply();
    }

    public final void saveProfile(RegistrationResponse.Profile profile) {
        // A null profile writes nothing; the three fields are stored in one apply().
        if (profile == null) return;
        this.prefs.edit().putString("firstName", profile.firstName).putString("lastName", profile.lastName).putString("phone", profile.phone).apply();
    }
}
