/*
 * Drives the app from its first screen through sign-up, the callsign and PIN, the home screen's
 * order tabs and money screen, the drawer's geolocation setting and the shift switch, reaching
 * each control by a dispatched touch, then reads the driver's plan and geolocation setting back
 * from the app's component.
 */
package ru.aldera.hivetaxidriverapp.ribs.main;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import ru.aldera.hivetaxidriverapp.App;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/**
 * The driver's way in from the start on a phone of 360 by 740 dp, by touch: each control on the way shows, lies on the
 * screen and takes the finger (a touch fails on one that is 0 px, off the screen or covered).
 */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "w360dp-h740dp")
public class ScreensByTouchTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theDriverSignsInAndOpensHomesScreensByTouch() throws Exception {
        server = DispatchServer.start(0);
        // The app's first server address must point at the local server before launch, or its
        // first requests would go elsewhere.
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
        // Steps run in order, and each needs the screen the one before opened; the waits let the
        // main looper run so server replies and screen changes finish.
        for (String step : new String[] {"wait 1500", "touch preparing_input", "touch preparing_register", "wait 1500",
                "type login_phone_code 700100200300", "touch login_main_button", "wait 1500",
                "type callsign_value 25", "touch send_fv_pin", "wait 1000", "type pin_value 1234", "done pin_value", "wait 3000",
                "touch cv_home_button_orders", "wait 500", "touch fl_view_orders_tab_2", "touch fl_view_orders_tab_3", "back",
                "touch cv_home_button_money", "wait 1000", "back",
                "touch toolbar_button_left", "wait 500", "touch tv_home_drawer_settings", "wait 500",
                "touch Geolocation", "touch GPS", "touch tv_view_single_choice_dialog_ok", "back", "back",
                "touch fl_home_shift_switch", "wait 1500", "touch Day", "touch Yes", "wait 1000"}) {
            phone.perform(step);
        }
        assertEquals("Day", App.instance.getComponent().getDriverState().activationInfo.driverPlanName);
        // Choosing GPS in the geolocation dialog stores 0, the same value OrdersListTest sets
        // directly for satellites only.
        assertEquals(0, App.instance.getComponent().getSessionStore().getGeolocation());
    }
}
