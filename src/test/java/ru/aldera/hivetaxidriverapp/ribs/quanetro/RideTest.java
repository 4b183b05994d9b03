package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import ru.aldera.hivetaxidriverapp.App;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/** The ride: at the client, the ride with the taximeter counting the track, the receipt, the order completed. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RideTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's settings: satellites only,
        App.instance.getComponent().getSessionStore().setMapByIndex(1);  // OpenStreetMap
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        for (String step : new String[] {"tap login_main_button", "wait 3000", "tap fl_home_shift_switch",
                "tap Chevrolet Cobalt", "wait 1500", "tap Day", "tap Yes", "wait 1000"}) {
            phone.perform(step);
        }
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    private static long number(String screen, String view) {
        Matcher m = Pattern.compile(view + " \"([0-9][0-9\\s\u00a0\u202f]*)").matcher(screen);
        assertTrue(view + " in " + screen, m.find());
        return Long.parseLong(m.group(1).replaceAll("[^0-9]", ""));
    }

    @Test
    public void theFareGrowsWithTheTrackAndTheCompletedRideGoesToTheBalance() throws Exception {
        long balance = number(phone.screen(), "tv_home_money_value");
        for (String step : new String[] {"gps 39.0546 66.8311", "wait 1500", "tap btn_offer_accept", "wait 2000",
                "tap order_work_action_button", "wait 1500"}) { // at the client
            phone.perform(step);
        }
        assertTrue(phone.screen(), phone.screen().contains("order_work_action_button \"On the way\""));
        phone.perform("tap order_work_action_button"); // the client is in: the taximeter
        phone.perform("wait 3000");
        long base = number(phone.screen(), "tt_rub");
        for (int k = 1; k <= 10; k++) { // 200 m north, 20 m a second
            phone.perform(String.format(java.util.Locale.ROOT, "gps %.5f 66.8311", 39.0546 + 0.00018 * k));
            phone.perform("wait 1000");
        }
        String ride = phone.screen();
        assertTrue(ride, ride.contains("tt_km_route \"0.2\""));
        long fare = number(ride, "tt_rub");
        assertTrue(base + " -> " + fare, fare >= base + 400); // 0.2 km at 2500 a km, the fare rounded to 100

        phone.perform("tap tt_button_finish");
        phone.perform("wait 1500");
        String receipt = phone.screen();
        assertTrue(receipt, receipt.contains("owf_name \"Base cost:\"") && receipt.contains("owf_name \"Distance:\""));
        assertTrue(receipt, number(receipt, "tv_view_order_finish_total_cost_value") >= fare); // the server's count of the track
        phone.perform("tap btn_view_order_finish");
        phone.perform("wait 2000");
        long after = number(phone.screen(), "tv_home_money_value");
        assertTrue(balance + " -> " + after, after - balance >= fare && after - balance <= fare + 300);
        assertEquals(0, number(phone.screen(), "tv_home_my_orders_count"));
    }
}
