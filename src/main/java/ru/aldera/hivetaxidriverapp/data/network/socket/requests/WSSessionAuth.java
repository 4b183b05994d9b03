/*
 * Sends the signed Session.auth request over the web socket and applies the reply to the shared
 * DriverState. The request's params read owner, pin, locale, version and identity from the
 * component, and MacHive signs identity, time and a random nonce with HMAC-SHA256 under the stored
 * secret. When the reply arrives, handle checks two error codes first. Otherwise it posts the PIN
 * result and runs the base handling. Only when a result is present does initReset copy employee,
 * shift, car and contact data and send the follow-up requests.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.ui.util.TimeUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverDepartmentDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverShiftDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ServicesStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Worker;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCheckCompletedOrders;
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.domain.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.domain.bus.BusForceUpdateApp;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInvalidIdentity;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;

public final class WSSessionAuth extends WSMessage {

    public static void request() {
        // A NullPointerException thrown anywhere in this call chain, including inside sendRequest,
        // is printed and reported as BusErrorFatal instead of reaching the caller.
        try {
            App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
        } catch (NullPointerException e) {
            e.printStackTrace();
            App.instance.getComponent().getHiveBus().post(new BusErrorFatal());
        }
    }

    /**
     * Gson fills this from the reply's result object; it stays null when the reply has none, and
     * handle checks that before calling initReset.
     */
    @SerializedName("result")
    Result result;

    private static final class ParamsSessionAuth extends WSRequest.Params {

        @SerializedName("mac")
        final MacHive mac;

        @SerializedName("owner")
        final String owner;

        @SerializedName("onBehalfWorkerId")
        final Long onBehalfWorkerId;

        @SerializedName("pin")
        final String pin;

        @SerializedName("locale")
        final String locale;

        @SerializedName("version")
        final String version;

        private ParamsSessionAuth() {

            owner = App.instance.getComponent().getPreferences().getOther();
            // The owner value "worker" is sent only once: after it is read, the stored value is
            // reset to an empty string for the next auth. Any other value stays stored.
            if ("worker".equals(owner)) {
                App.instance.getComponent().getPreferences().setOther("");
            }

            onBehalfWorkerId = App.instance.getComponent().getPreferences().getOnBehalfWorkerId();
            pin = App.instance.getComponent().getPreferences().getDriverPin();
            locale = App.instance.getComponent().getSessionStore().getLocale();
            version = App.instance.getComponent().getAppInfo().getVersionName();
            mac = new MacHive();
        }

        private static final class MacHive {

            @SerializedName("identity")
            final String identity;

            @SerializedName("nonce")
            final String nonce;

            @SerializedName("datetime")
            final String datetime;

            @SerializedName("signature")
            String signature;

            /**
             * Runs when the params are built, so each auth request gets a fresh datetime, nonce
             * and signature.
             */
            private MacHive() {

                identity = App.instance.getComponent().getPreferences().getIdentity();
                datetime = TimeUtils.INSTANCE.formatIsoSessionTime();

                // The stored secret is Base64 text, and its decoded bytes are the HMAC key.
                byte[] decoded = Base64.decode(App.instance.getComponent().getPreferences().getSecret(), Base64.NO_WRAP);
                SecureRandom random = new SecureRandom();
                // Takes 48 random bits as lowercase hex, so the nonce is at most 12 characters and
                // has no leading zeros; for example, the value 0x00ab12 is sent as "ab12".
                nonce = new BigInteger(48, random).toString(16);
                // The signed text is identity, datetime and nonce joined with no separator, and
                // all three are also sent as fields beside the signature.
                String message = App.instance.getComponent().getPreferences().getIdentity() + datetime + nonce;
                try {
                    Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
                    sha256_HMAC.init(new SecretKeySpec(decoded, "HmacSHA256"));
                    byte[] hashed = sha256_HMAC.doFinal(message.getBytes(StandardCharsets.UTF_8));
                    // NO_WRAP keeps the 32-byte digest on one line as 44 Base64 characters.
                    signature = Base64.encodeToString(hashed, Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static final class Request extends WSRequest implements WSSessionAuthType {

        private Request() {
            super("Session.auth", "2.1");
            params = new ParamsSessionAuth();
        }

        /**
         * Routes the reply to a WSSessionAuth instance, whose handle then runs.
         */
        @Override
        public Class getHandlerClass() {
            return WSSessionAuth.class;
        }
    }

    /**
     * Reads result.employee and result.departments without null checks, but checks servicesStatus,
     * shift and employee.middleName first.
     */
    private void initReset() {
        if (result.servicesStatus != null) {
            App.instance.getComponent().getDriverState().manual =
                    result.servicesStatus.getPrinonoEnabled();
        }
        DriverState driverState = App.instance.getComponent().getDriverState();
        if (result.employee.middleName != null) {
            driverState.userName = result.employee.middleName;
        }
        driverState.sessionId = result.employee.lastName;
        driverState.token = result.employee.firstName;
        driverState.contacts = result.contacts;

        // A present shift makes the state ready and stores the shift's callSign and carId.
        // WSPritaRexGetActive is requested before BusShiftStarted is posted, and a missing shift
        // posts BusShiftEnded instead.
        if (result.shift != null) {
            driverState.setReady(true);
            driverState.address = result.shift.callSign;
            driverState.carId = result.shift.carId;

            WSPritaRexGetActive.request();

            App.instance.getComponent().getHiveBus().post(new BusShiftStarted());
        } else {
            driverState.setReady(false);

            App.instance.getComponent().getHiveBus().post(new BusShiftEnded());
        }

        // The car list is cleared and rebuilt from every department, and each car takes its
        // department's callSign before it is stored.
        App.instance.getComponent().getDriverState().clearCars();
        for (WS_DriverDepartmentDto department : result.departments) {
            String callsign = department.callSign;
            for (WS_Car car : department.cars) {
                car.callSign = callsign;
                App.instance.getComponent().getDriverState().putCar(car);
            }
        }

        driverState.chatId = result.employee.id;

        App.instance.getComponent().getHiveBus().post(new BusCheckCompletedOrders());

        WSAutoOfferSetMaxRadius.request();

        WSOrderViewApply.request("driver.current");
        WSOrderViewApply.request("driver.preorders");
        WSOrderViewApply.request("driver.assigned");

        // On success, handle has already posted BusFValidatePin(null), so this posts it a second
        // time after the follow-up requests are sent.
        App.instance.getComponent().getHiveBus().post(new BusFValidatePin(null));
    }

    @Override
    public void handle() {
        // требуется обновление приложения
        if (error != null && error.code == -40603) {
            App.instance.getComponent().getHiveBus().post(new BusForceUpdateApp());

            App.instance.getComponent().getDriverState().enabled = true;

            return;
        }

        // Every reply except the update-required one clears enabled, whether it succeeded or
        // failed.
        App.instance.getComponent().getDriverState().enabled = false;

        // недействительная идентификация
        if (error != null && error.code == -10010) {
            App.instance.getComponent().getDriverState().setReady(false);

            // For this code the base handling is skipped, so no BusFValidatePin is posted.
            App.instance.getComponent().getPreferences().clearCredentials();

            App.instance.getComponent().getHiveBus().post(new BusInvalidIdentity());

            return;
        }

        // Carries the error, or null when there is none, and is posted before super.handle.
        App.instance.getComponent().getHiveBus().post(new BusFValidatePin(error));

        super.handle();

        // Without a result there is nothing to copy, so initReset is skipped.
        if (result == null) {
            return;
        }

        initReset();
    }

    /**
     * Gson maps the reply's result object here, and any key missing from the JSON leaves its field
     * null.
     */
    static final class Result {

        @SerializedName("services")
        WS_ServicesStatus servicesStatus;

        @SerializedName("shift")
        WS_DriverShiftDto shift;

        @SerializedName("employee")
        WS_Worker employee;

        @SerializedName("departments")
        List<WS_DriverDepartmentDto> departments;

        @SerializedName("organization")
        String organization;

        @SerializedName("contacts")
        List<WS_Contact> contacts;
    }
}
