/*
 * Checks how the car's device signs in. The setup enters the 12-digit car code, expects the PIN
 * activity, gives call sign 25 and asks for the PIN; each test then types a PIN. The right PIN
 * reaches MainActivity with the session running and the preferences marking the car, and it lets a
 * shift start and an offer be accepted. A wrong PIN shows an error and leaves no session running.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/** The car's device logs in with its 12-digit code, then the driver gives the call sign and the PIN. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CarCodeLoginTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void launch() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "tap login_enter_regcode_button",
                "type login_phone_code 700100200300", "tap login_main_button", "wait 1500"}) {
            phone.perform(step);
        }
        // The car code must lead to the PIN activity, whose fields the next steps fill.
        assertEquals(ActivityInitPin.class, phone.activity().getClass());
        phone.perform("type callsign_value 25");
        phone.perform("tap send_fv_pin");
        phone.perform("wait 1000");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theDriversPinOpensTheSessionOnTheCar() throws Exception {
        phone.perform("type pin_value 1234");
        phone.perform("done pin_value");
        phone.perform("wait 2500");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The preferences must record the sign-in as the car's with the literal "car".
        assertEquals("car", App.instance.getComponent().getPreferences().getOther());
        assertTrue(App.Companion.getRunning());
    }

    @Test
    public void anOfferAcceptedOnTheCarOpensTheOrdersWork() throws Exception {
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's settings: satellites only
        App.instance.getComponent().getSessionStore().setMapByIndex(1);  // OpenStreetMap
        // After the PIN, the same shift start and offer acceptance as a phone login must open the
        // order's work screen.
        for (String step : new String[] {"type pin_value 1234", "done pin_value", "wait 2500", "tap fl_home_shift_switch",
                "wait 1500", "tap Day", "tap Yes", "wait 1000", "gps 39.0546 66.8311", "wait 1500", "tap btn_offer_accept", "wait 2000"}) {
            phone.perform(step);
        }
        assertTrue(phone.screen(), phone.screen().contains("order_work_action_button"));
    }

    @Test
    public void aWrongPinIsRefusedAndSaidSo() throws Exception {
        phone.perform("type pin_value 9999");
        phone.perform("done pin_value");
        phone.perform("wait 2500");
        assertTrue(phone.screen(), phone.screen().contains("Invalid PIN"));
        // The refused PIN must leave the app-wide running flag false.
        assertTrue(!App.Companion.getRunning());
    }
}
