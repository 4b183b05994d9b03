/*
 * Walks a new driver through the registration wizard against a local DispatchServer, whose URL
 * replaces the first entry of AppConstants.serverUrls before the app is launched. The single test
 * fills the personal and car steps, checks that a too-short car number is refused, and sends the
 * phone number. It then leaves to the home screen and relaunches, confirms with the code the
 * server reports, and expects the logged-in flag and MainActivity.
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

@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RegistrationWizardTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void launch() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    /**
     * Runs the step strings in order through PhoneHost.perform, stopping at the first one that
     * throws.
     */
    private void perform(String... steps) throws Exception {
        for (String step : steps) phone.perform(step);
    }

    @Test
    public void aNewDriverFillsTheWizardConfirmsThePhoneAndReachesTheMainScreen() throws Exception {
        perform("wait 1500", "tap preparing_reg", "type reg_last_name Karimov", "type reg_first_name Aziz",
                "type reg_middle_name Bek", "type reg_calendar 01.01.1990", "type reg_residence Shahrisabz",
                "tap send_step_one_button", "tap step_two_brands_frame", "wait 1000", "tap Chevrolet", "wait 1000",
                "tap Cobalt", "wait 1000", "tap White", "wait 1000", "tap Uzbekistan", "tap step_two_body_types_frame",
                "wait 1000", "tap Sedan", "pick step_two_year 2021", "type step_two_reg_num 30123AB",
                "tap send_step_two_button");
        // 30123AB has seven characters and is refused with this toast; the eight-character
        // 30123ABC is sent next.
        assertTrue(phone.screen(), phone.screen().contains("toast: Enter the full car number"));
        perform("type step_two_reg_num 30123ABC", "tap send_step_two_button",
                "type login_phone_code 901112233", "tap send_step_tree_sms", "wait 1500");
        // the phone goes to its home screen and the app is started again: the wizard goes on where it was
        perform("home");
        phone.launch();
        perform("wait 1000");
        // The relaunched app must reopen the wizard rather than the start screen.
        assertEquals(ActivityRegistration.class, phone.activity().getClass());
        // 901112233 typed at the phone step becomes +998901112233 here.
        perform("type reg_step_four_code " + server.codeSentTo("+998901112233"), "tap send_step_four_code", "wait 3000");
        assertTrue(phone.screen(), App.instance.getComponent().getPreferences().isLoggedIn());
        assertEquals(MainActivity.class, phone.activity().getClass());
    }
}
