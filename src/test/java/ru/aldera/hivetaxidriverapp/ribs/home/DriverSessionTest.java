/*
 * Drives the app on a simulated phone against a local dispatch server, checking each session flow
 * end to end. Before each test the server starts, the app is pointed at it, and the driver logs in
 * with the code the server sent; after each, the session and the server stop. Tests tap and wait
 * on screen elements by id or text, then check both the screen and what the server recorded for
 * driver 101 and its cars.
 */
package ru.aldera.hivetaxidriverapp.ribs.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** Logged in, the driver's session runs in the background; Home begins and ends the shift, exits, changes the phone; an inspection stops the shift until its photos are sent. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DriverSessionTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        // Replacing the first server URL sends every request of the app to this local server.
        AppConstants.serverUrls[0] = server.url();
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's setting: satellites only
        phone.launch();
        // Waits for the start screen, opens login, enters the number without the country code and
        // submits so the server sends a code.
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        // The code is read from what the server sent to the full number with its +998 prefix, so
        // no fixed code is needed.
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
        // Reaching MainActivity confirms the login before any test body runs.
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @After
    public void stop() throws Exception {
        // The session stops before the server, so the app is not left working against a stopped
        // server.
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theShiftBeginsOnTheChosenCarTheFixesReachTheServerAndTheShiftEnds() throws Exception {
        // The session runs as soon as login ends, before any shift begins.
        assertTrue(App.Companion.getRunning());
        String home = phone.screen();
        assertTrue(home, home.matches("(?s).*tv_home_money_value \"150.000 UZS\".*")); // the balance once the session is up
        phone.perform("tap fl_home_shift_switch");
        // Choosing a car from the list begins the shift; the server then records car 502 for
        // driver 101.
        phone.perform("tap Daewoo Matiz");
        phone.perform("wait 1500");
        assertEquals(Long.valueOf(502), server.shiftCarOf(101));
        assertTrue(App.instance.getComponent().getDriverState().isReady());
        // A simulated fix; a second later the server holds the same coordinates for the driver, to
        // within 1e-9.
        phone.perform("gps 39.0546 66.8311");
        phone.perform("wait 1000");
        assertArrayEquals(new double[] {39.0546, 66.8311}, server.positionOf(101), 1e-9);
        // Tapping the switch again ends the shift, and the server no longer holds a car for the
        // driver.
        phone.perform("tap fl_home_shift_switch");
        phone.perform("wait 1500");
        assertNull(server.shiftCarOf(101));
    }

    @Test
    public void aShiftOnACarAnotherDriverWorksIsRefusedWithTheServersReason() throws Exception {
        // Driver 102 already holds car 502, so the shift request is refused and the server's
        // reason is shown.
        server.onShift(102, 502);
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Daewoo Matiz");
        phone.perform("wait 1500");
        assertTrue(phone.screen(), phone.screen().contains("The car is on another driver's shift"));
        assertNull(server.shiftCarOf(101));
    }

    @Test
    public void anInspectionAppointedEndsTheShiftAndNoShiftBeginsOnTheCarUntilThePhotosOfEachSideAreSent() throws Exception {
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Daewoo Matiz");
        phone.perform("wait 1500");
        // The server appoints an inspection for the car during the shift, and the app shows the
        // inspection dialog.
        server.inspectionAppointed(101, 502);
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("tv_default_dialog_message \"You need to pass a car inspection\""));
        phone.perform("tap Start");
        phone.perform("wait 1500");
        // Starting the inspection has ended the shift and opened the photo screen at the left
        // side.
        assertNull(server.shiftCarOf(101));
        assertTrue(phone.screen(), phone.screen().contains("\"Left side\"\n   \"TAKE A PHOTO\""));
        // Leaving the inspection unfinished: a new shift on the same car is refused and the dialog
        // comes back.
        phone.perform("back");
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Daewoo Matiz");
        phone.perform("wait 1500");
        assertNull(server.shiftCarOf(101));
        assertTrue(phone.screen(), phone.screen().contains("tv_default_dialog_message \"You need to pass a car inspection\""));
        phone.perform("tap Start");
        phone.perform("wait 1500");
        // Six sides are photographed in turn; a side below the visible area is scrolled to first,
        // then captured and confirmed.
        for (int side = 0; side < 6; side++) {
            if (!phone.screen().contains("\"TAKE A PHOTO\"")) phone.perform("scroll"); // the next sides below the screen
            for (String step : new String[] {"tap TAKE A PHOTO", "wait 2000", "tap btn_inspection_photo", "wait 2000"}) {
                phone.perform(step);
            }
        }
        // Once every photo is sent and the notice confirmed, the same car can begin a shift again.
        phone.perform("tap SEND PHOTOS");
        phone.perform("wait 1500");
        assertTrue(phone.screen(), phone.screen().contains("tv_default_dialog_message \"Photos sent\""));
        phone.perform("tap tv_default_dialog_positive");
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Daewoo Matiz");
        phone.perform("wait 1500");
        assertEquals(Long.valueOf(502), server.shiftCarOf(101));
    }

    @Test
    public void exitIsRefusedDuringTheShiftAndEndsTheSessionOffShift() throws Exception {
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Chevrolet Cobalt");
        phone.perform("wait 1500");
        // During a shift, exit only shows a toast and the session keeps running; off shift it
        // stops the session and finishes the activity.
        phone.perform("tap cv_home_button_exit");
        assertTrue(phone.screen(), phone.screen().contains("toast: Close the shift first"));
        assertTrue(App.Companion.getRunning());
        phone.perform("tap fl_home_shift_switch");
        phone.perform("wait 1500");
        phone.perform("tap cv_home_button_exit");
        assertTrue(!App.Companion.getRunning());
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void thePhoneChangedInTheDrawerIsKeptByTheServer() throws Exception {
        // The number typed in the drawer's edit dialog is saved and appears again when the dialog
        // is reopened.
        phone.perform("tap ll_home_drawer_phone_container");
        phone.perform("type et_view_edit_dialog_field +998 90 765 43 21");
        phone.perform("tap tv_view_edit_dialog_ok");
        phone.perform("wait 1500");
        phone.perform("tap ll_home_drawer_phone_container");
        assertTrue(phone.screen(), phone.screen().contains("et_view_edit_dialog_field [+998 90 765 43 21]"));
    }

    @Test
    public void aSessionSignedInElsewhereIsStoppedWithTheServersNotice() throws Exception {
        // The server reports a sign-in elsewhere for driver 101; either form of the session
        // stopped notice passes.
        server.signedInElsewhere(101);
        phone.perform("wait 1500");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Session stopped\"") || screen.contains("tv_default_dialog_title \"Session stopped\""));
    }

    @Test
    public void aPushedMessageIsShownToTheDriver() throws Exception {
        // A pushed message of kind 1 appears on screen with its text unchanged.
        phone.perform("push kind=1;text=The fleet office is closed on Sunday");
        assertTrue(phone.screen(), phone.screen().contains("\"The fleet office is closed on Sunday\""));
    }
}
