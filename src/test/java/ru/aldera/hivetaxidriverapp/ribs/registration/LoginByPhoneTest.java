/*
 * Checks login by phone number against a local DispatchServer. Before each test a fresh server is
 * started and its URL is put in the first slot of AppConstants.serverUrls. The app is then
 * launched and the login path is followed up to sending the number, so each test begins at the
 * code entry. One test types the code the server reports and expects the main screen; the other
 * types another code and expects ActivityLogin with an error toast. Each test ends by stopping the
 * session, then the server.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class LoginByPhoneTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void launch() throws Exception {
        server = DispatchServer.start(0);
        // Set before phone.launch() so the app started next talks to this test's server.
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
        phone.perform("wait 1500");
        assertEquals(ActivityStartRegistration.class, phone.activity().getClass());
        phone.perform("tap preparing_login");
        phone.perform("type login_phone_code 901234567");
        phone.perform("tap login_main_button");
        phone.perform("wait 1000");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theCodeSentToThePhoneLogsTheDriverInAndOpensTheMainScreen() throws Exception {
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
        assertTrue(App.instance.getComponent().getPreferences().isLoggedIn());
        assertEquals(MainActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("tv_home_money_value"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenSaysSo() throws Exception {
        // Picks a code that cannot match: 2222 if the server sent 1111, else 1111.
        String wrong = server.codeSentTo("+998901234567").equals("1111") ? "2222" : "1111";
        phone.perform("type login_phone_code " + wrong);
        phone.perform("tap login_main_button");
        phone.perform("wait 1500");
        assertFalse(App.instance.getComponent().getPreferences().isLoggedIn());
        assertEquals(ActivityLogin.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("toast: Wrong confirmation code"));
    }
}
