/*
 * Runs the app against a local dispatch server stub and drives it through step strings that tap,
 * type, wait or send GPS fixes. Each test starts from the same setup: log in, turn the shift on
 * and choose a car, which leaves the plan list on screen. The tests then check what the screen
 * shows, the app's driver state and the server's records for driver plans, car options, taxi
 * stands and a free ride. screen() gives the screen text with the price's special spaces made
 * plain, so price strings can be matched literally.
 */
package ru.aldera.hivetaxidriverapp.ribs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import app.domain.store.DriverState;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/** Home's own features on shift: the driver plan chosen with the shift, the car's options, the taxi stands, the free ride. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeFeaturesTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logInAndBeginTheShift() throws Exception {
        server = DispatchServer.start(0);
        // Points the app's first server address at the stub, so every request in the test goes to
        // it.
        AppConstants.serverUrls[0] = server.url();
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's settings: satellites only,
        App.instance.getComponent().getSessionStore().setMapByIndex(1);  // OpenStreetMap
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        // The stub records the login code it sent to the full number, which is the country prefix
        // plus the nine digits typed above, so the test can type that code back.
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
        phone.perform("tap fl_home_shift_switch");
        // Choosing the car finishes starting the shift, and the plan list then opens. The first
        // test reads that list straight away.
        phone.perform("tap Chevrolet Cobalt");
        phone.perform("wait 1500");
    }

    @After
    public void stop() throws Exception {
        // The session stops before the server does, so the app is no longer talking to it when it
        // closes.
        App.instance.stopSession();
        server.stop();
    }

    /** The screen's texts, the price's non-breaking spaces as plain ones. */
    private String screen() {
        return phone.screen().replaceAll("[\\u00a0\\u202f]", " ");
    }

    private static DriverState driver() {
        // Read fresh on every call, so each assertion sees the state as it is after the last step.
        return App.instance.getComponent().getDriverState();
    }

    @Test
    public void thePlanChosenWithTheShiftIsPaidForAndEndsWithTheShift() throws Exception {
        String plans = screen();
        // Each assertion takes the whole screen text as its message, so a failure shows what was
        // on screen.
        assertTrue(plans, plans.contains("tv_item_tariff_tariff_title \"Day\"") && plans.contains("tv_item_tariff_tariff_cost \"30 000 UZS\""));
        phone.perform("tap Day");
        phone.perform("tap Yes");
        phone.perform("wait 1500");
        String home = screen();
        assertTrue(home, home.contains("tv_home_button_tariff_title \"Day\"") && home.contains("tv_home_money_value \"120 000 UZS\""));
        // The plan name is stored in the driver's activation info; after the shift switch is
        // tapped again, that info is gone.
        assertEquals("Day", driver().activationInfo.driverPlanName);
        phone.perform("tap fl_home_shift_switch");
        phone.perform("wait 1500");
        assertNull(driver().activationInfo);
    }

    @Test
    public void closingThePlansWithoutChoosingOneEndsTheShift() throws Exception {
        // The server holds driver 101's shift on car 501 until the plan list is closed without
        // choosing a plan.
        assertEquals(Long.valueOf(501), server.shiftCarOf(101));
        phone.perform("back");
        phone.perform("wait 1500");
        assertNull(server.shiftCarOf(101));
    }

    @Test
    public void theCarsOptionsAreSwitchedButALockedOneIsNot() throws Exception {
        phone.perform("tap Day");
        phone.perform("tap Yes");
        phone.perform("wait 1000");
        phone.perform("tap cv_home_button_option");
        phone.perform("wait 1000");
        // Two options start enabled. Tapping the locked Roof rack leaves the count at 2, while
        // Child seat raises it to 3.
        assertTrue(screen(), screen().contains("tv_item_option_title \"Child seat\"") && screen().contains("tv_home_option_count \"2\""));
        phone.perform("tap Roof rack"); // the fleet's to switch
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("tv_home_option_count \"2\""));
        phone.perform("tap Child seat");
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("tv_home_option_count \"3\""));
        assertTrue(optionSwitch(2).isChecked());
        // Only id 1 stays enabled after this update, so the Child seat option, id 2, must show its
        // switch off.
        App.instance.getComponent().getHiveBus().post(new BusCarOptionsUpdated(new long[] {1})); // the fleet takes the child seat off
        phone.perform("wait 500");
        assertFalse(optionSwitch(2).isChecked());
    }

    private SwitchButton optionSwitch(long optionId) {
        RecyclerView list = phone.activity().findViewById(R.id.rv_options);
        // Finds the row by option id, which only works if the list's adapter reports option ids as
        // item ids.
        return list.findViewHolderForItemId(optionId).itemView.findViewById(R.id.sw_item_option);
    }

    @Test
    public void theDriverStandsAtAStandAndHomeShowsThePlaceInLine() throws Exception {
        phone.perform("tap Day");
        phone.perform("tap Yes");
        phone.perform("wait 1000");
        phone.perform("tap cv_home_button_stand");
        phone.perform("wait 1000");
        String stands = screen();
        assertTrue(stands, stands.contains("tv_item_stand_title \"Central bazaar\"") && stands.contains("tv_item_stand_total \"1\""));
        phone.perform("tap Railway station");
        phone.perform("wait 1000");
        String home = screen();
        assertTrue(home, home.contains("tv_home_button_stand_name \"Railway station\"") && home.contains("tv_home_stand_queue_current \"1\""));
        // The screen text puts a row's views on separate lines indented by two spaces, so this
        // pattern matches the title and queue of one row.
        assertTrue(home, home.contains("tv_item_stand_title \"Railway station\"\n  tv_item_stand_queue \"1\"")); // the list marks it too
        phone.perform("tap Not in a stand");
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("tv_home_button_stand_name \"Not in a stand\""));
    }

    @Test
    public void aFreeRideByTheChosenTariffAndOptionGoesOnTheTaximeterAndCountsForThePlan() throws Exception {
        // A plan of ten orders, a GPS fix to place the driver, the first tariff and the Child seat
        // option for the free ride.
        for (String step : new String[] {"tap Ten orders", "tap Yes", "wait 1000", "gps 39.1000 66.9000", "wait 1000",
                "tap cv_home_button_free_ride", "wait 1500", "tap btn_free_ride_tariffs_success", // the first: Standard
                "tap Child seat", "tap btn_fragment_free_options_next", "wait 1500"}) {
            phone.perform(step);
        }
        // The first address is filled in from the driver's position as the nearest stand.
        assertTrue(screen(), screen().contains("tv_edit_address_first_address_name \"Central bazaar\"")); // the nearest
        for (String step : new String[] {"tap Add address to route", "tap et_choose_address", "type et_choose_address Kitob",
                "wait 1500", "tap tv_item_edit_address_map_search_address", "tap ib_choose_address_success", "wait 500",
                "tap ib_choose_address_success", "wait 2000"}) {
            phone.perform(step);
        }
        // Polls for up to 30 × 500 ms, which is 15 s, until the taximeter view appears.
        for (int i = 0; i < 30 && !screen().contains("tt_short_name"); i++) phone.perform("wait 500"); // the tariff and its zones first
        assertTrue(screen(), screen().contains("tt_short_name \"Standard\""));
        app.domain.store.QuanetroState ride = driver().stateHolder.findOrder(9006); // the next id after the seed's orders
        // Two points: the nearest stand and the address added from the search.
        assertEquals(2, ride.points.size());
        assertEquals("Child seat", ride.options.get(0).title);
        assertTrue(screen(), screen().contains("tv_home_tariff_orders_count \"10\""));
        for (String step : new String[] {"tap tt_button_finish", "wait 1500", "tap btn_view_order_finish", "wait 2000"}) {
            phone.perform(step);
        }
        // Finishing the free ride lowers the plan's remaining order count from 10 to 9.
        assertTrue(screen(), screen().contains("tv_home_tariff_orders_count \"9\"")); // one order of the plan's ten taken
    }
}
