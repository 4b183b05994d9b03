/*
 * Runs order 9001 from offer to completion against the test server. The setup signs in by phone
 * code and starts a day shift on a car. The tests accept the offer at a fixed GPS position, then
 * go through arrival, the ride, the receipt and completion, checking the fare, the balance and the
 * orders count. GPS steps move the position so the taximeter counts a track. Server calls make the
 * client pay by card, have the dispatcher close the order, have the client write, or take the
 * server offline. acceptOffer and startRide are the shared opening steps.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository;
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
        QuanetroRepository.getInstance().clearAll(); // the taximeters of the order, as the shift's end clears them
        server.stop();
    }

    private static long number(String screen, String view) {
        // Captures the run of digits and spaces, plain or non-breaking, right after the view id
        // and its opening quote; the text must begin with a digit.
        Matcher m = Pattern.compile(view + " \"([0-9][0-9\\s\u00a0\u202f]*)").matcher(screen);
        assertTrue(view + " in " + screen, m.find());
        // Every non-digit is dropped, so "150 000 sum" gives 150000, while "0.2" stops at the
        // point and gives 0; a missing view fails the assert with the whole dump.
        return Long.parseLong(m.group(1).replaceAll("[^0-9]", ""));
    }

    @Test
    public void theFareGrowsWithTheTrackAndTheCompletedRideGoesToTheBalance() throws Exception {
        long balance = number(phone.screen(), "tv_home_money_value");
        startRide();
        long base = number(phone.screen(), "tt_rub");
        for (int k = 1; k <= 10; k++) { // 200 m north, 20 m a second
            // Locale.ROOT keeps a decimal point in the coordinate whatever the default locale;
            // each step adds 0.00018 degrees of latitude, about 20 m.
            phone.perform(String.format(java.util.Locale.ROOT, "gps %.5f 66.8311", 39.0546 + 0.00018 * k));
            phone.perform("wait 1000");
        }
        String ride = phone.screen();
        // 10 steps of about 20 m give the 0.2 km shown on the taximeter.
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
        // The balance must grow by at least the fare and by no more than 300 over it, allowing for
        // the receipt's total exceeding the phone's fare.
        assertTrue(balance + " -> " + after, after - balance >= fare && after - balance <= fare + 300);
        // 0 means the completed order has left the driver's list.
        assertEquals(0, number(phone.screen(), "tv_home_my_orders_count"));
    }

    /** At the client, then the ride: the offer accepted, "at the client", "the client is in". */
    private void startRide() throws Exception {
        acceptOffer();
        for (String step : new String[] {"tap order_work_action_button", "wait 1500", "tap order_work_action_button", "wait 3000"}) {
            phone.perform(step);
        }
    }

    @Test
    public void theRideGoesOnOnTheMapTaximeterAndEndsThere() throws Exception {
        long balance = number(phone.screen(), "tv_home_money_value");
        startRide();
        phone.perform("tap tt_button_navi"); // the navigator's list: the map taximeter is its last entry
        phone.perform("tap Show navigation");
        phone.perform("wait 1500");
        // The subtitle's leading number is the base; 4 steps of about 20 m must raise it.
        long base = number(phone.screen(), "tv_fragment_taximetr_hive_status_subtitle");
        for (int k = 1; k <= 4; k++) {
            phone.perform(String.format(java.util.Locale.ROOT, "gps %.5f 66.8311", 39.0546 + 0.00018 * k));
            phone.perform("wait 1000");
        }
        assertTrue(phone.screen(), number(phone.screen(), "tv_fragment_taximetr_hive_status_subtitle") > base);
        // The map taximeter finishes the ride from its own menu and leads to the same receipt
        // button.
        for (String step : new String[] {"tap owm_button_menu", "tap owm_menu_action", "wait 1500", "tap btn_view_order_finish", "wait 2000"}) {
            phone.perform(step);
        }
        String home = phone.screen();
        // Only a gain of more than 8000 is checked, as the exact fare depends on the track
        // counted.
        assertTrue(home, number(home, "tv_home_money_value") > balance + 8000);
        assertEquals(0, number(home, "tv_home_my_orders_count"));
        assertFalse(home, home.contains("owm_ride_time") || home.contains("tv_fragment_taximetr_hive_status_subtitle")); // the map taximeter is gone
    }

    private void acceptOffer() throws Exception {
        // The position is set first, and the wait must let the offer appear before its accept
        // button is tapped.
        for (String step : new String[] {"gps 39.0546 66.8311", "wait 1500", "tap btn_offer_accept", "wait 2000"}) {
            phone.perform(step);
        }
    }

    @Test
    public void aLateDriverTellsTheClientAndIsDueThen() throws Exception {
        acceptOffer();
        assertTrue(phone.screen(), phone.screen().contains("order_work_info_state_text \"Delay\""));
        phone.perform("tap order_set_time_delay");
        phone.perform("tap fl_view_late_10");
        phone.perform("wait 1500");
        String work = phone.screen();
        // 10 minutes of delay are chosen, so a timer of 9 or more allows for time already passed
        // since the tap.
        assertTrue(work, work.contains("order_work_info_state_text \"Time to go\"") && number(work, "order_work_info_timer") >= 9);
    }

    @Test
    public void theDispatcherIsCalledThroughTheFleetsExchange() throws Exception {
        acceptOffer();
        phone.perform("tap fl_order_work_phone");
        phone.perform("tap Call dispatcher");
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("Connection request to the dispatcher sent"));
    }

    @Test
    public void aRidePaidByCardWaitsForTheClientsPayment() throws Exception {
        // Set before the ride starts, so the order is paid by card and the balance rises only once
        // the payment arrives.
        server.clientPaysBy(9001, "cashless");
        long balance = number(phone.screen(), "tv_home_money_value");
        startRide();
        for (String step : new String[] {"tap tt_button_finish", "wait 1500", "tap btn_view_order_finish", "wait 1500"}) {
            phone.perform(step);
        }
        String waiting = phone.screen();
        assertTrue(waiting, waiting.contains("\"Waiting for payment\""));
        // Only after this wait must the balance exceed the earlier value by more than 8000.
        phone.perform("wait 5000");
        assertTrue(phone.screen(), number(phone.screen(), "tv_home_money_value") > balance + 8000);
    }

    @Test
    public void aRideTheDispatcherCompletesShowsItsReceipt() throws Exception {
        startRide();
        // The order is closed from the server side while the ride runs; the receipt must appear
        // without tt_button_finish being tapped.
        server.closedByDispatcher(101, 9001, 5);
        phone.perform("wait 1500");
        String receipt = phone.screen();
        assertTrue(receipt, receipt.contains("owf_name \"Base cost:\"") && receipt.contains("btn_view_order_finish"));
        phone.perform("tap btn_view_order_finish");
        phone.perform("wait 1000");
        assertEquals(0, number(phone.screen(), "tv_home_my_orders_count"));
    }

    @Test
    public void theOrdersChatShowsTheClientsMessagesAndSendsTheDrivers() throws Exception {
        acceptOffer(); // the client joins the order's chat and writes
        phone.perform("tap fl_view_order_work_chat_icon_layout");
        phone.perform("wait 1500");
        assertTrue(phone.screen(), phone.screen().contains("\"Hello, I am at the entrance\""));
        phone.perform("type et_view_chat_message On my way, 3 minutes");
        phone.perform("tap fab_view_chat_send");
        server.clientWrites(9001, "Thank you");
        phone.perform("wait 1500");
        String chat = phone.screen();
        // Order by position in the dump: greeting, reply, answer. The greeting was checked above,
        // so a missing reply or answer gives -1 and fails the comparison.
        assertTrue(chat, chat.indexOf("\"On my way, 3 minutes\"") > chat.indexOf("\"Hello, I am at the entrance\"")
                && chat.indexOf("\"Thank you\"") > chat.indexOf("\"On my way, 3 minutes\""));
    }

    @Test
    public void anAddressFoundBySearchIsAddedToTheRideRoute() throws Exception {
        startRide();
        for (String step : new String[] {"tap tt_menu", "tap tv_add_address", "tap Add address to route",
                "tap et_choose_address", "type et_choose_address Kitob", "wait 1500", "tap tv_item_edit_address_map_search_address",
                "tap ib_choose_address_success", "wait 500"}) { // the address chosen, back on the route's list
            phone.perform(step);
        }
        assertTrue(phone.screen(), phone.screen().contains("tv_item_edit_address_editable_name \"Kitob, bus station\""));
        phone.perform("tap ib_choose_address_success"); // the route sent
        phone.perform("wait 2000");
        // The order held in the driver's state must now have 3 points, counting the added address.
        assertEquals(3, App.instance.getComponent().getDriverState().stateHolder.findOrder(9001).points.size());
        // The route editor must be closed once the route is sent.
        assertTrue(phone.screen(), !phone.screen().contains("\"Change route\""));
    }

    @Test
    public void theDriverRaisesTheCostButCannotLowerIt() throws Exception {
        long balance = number(phone.screen(), "tv_home_money_value");
        startRide();
        for (String step : new String[] {"tap tt_button_finish", "wait 1500", "tap iv_view_order_finish_edit_total_cost",
                "type et_view_edit_dialog_field 5000", "tap tv_view_edit_dialog_ok"}) { // the fleet lets the cost only grow
            phone.perform(step);
        }
        // 5000 is refused as lower than the fare, and the dialog stays open for the next value.
        assertTrue(phone.screen(), phone.screen().contains("tv_view_edit_dialog_error \"The cost can't be lower than the fare\""));
        phone.perform("type et_view_edit_dialog_field 12000");
        phone.perform("tap tv_view_edit_dialog_ok");
        phone.perform("wait 1500");
        String receipt = phone.screen();
        assertTrue(receipt, receipt.contains("owf_name \"Correction by the driver:\"") && number(receipt, "tv_view_order_finish_total_cost_value") == 12000);
        phone.perform("tap btn_view_order_finish");
        phone.perform("wait 2000");
        // Exactly 12000 more: the corrected cost, not the taximeter's fare, goes to the balance.
        assertEquals(balance + 12000, number(phone.screen(), "tv_home_money_value"));
    }

    @Test
    public void theRidesWindowOverOtherAppsTurnsWaitingOnAndLeadsBackToTheTaximeter() throws Exception {
        startRide();
        phone.perform("home"); // the app goes to the background: the service shows the window over other apps
        phone.perform("wait 1000");
        // Opens the window shown over other apps while the app is in the background.
        phone.perform("window");
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("tv_set_idle \"Start waiting\""));
        phone.perform("tap tv_set_idle");
        phone.perform("tap to_taximetr");
        phone.perform("wait 2000");
        String taximeter = phone.screen();
        // The prefix matches an idle timer that has only just started, without depending on the
        // exact seconds.
        assertTrue(taximeter, taximeter.contains("tv_toolbar_title \"Taximeter\"") && taximeter.contains("tt_idle_time \"00:0"));
    }

    @Test
    public void anOrderCancelledBeforeTheRideLeavesTheDriver() throws Exception {
        acceptOffer(); // the fleet lets this order be declined
        phone.perform("tap order_work_cancel_button");
        phone.perform("tap Yes");
        phone.perform("wait 1500");
        assertEquals(0, number(phone.screen(), "tv_home_my_orders_count"));
        // No action button remains, so the order's work screen is gone.
        assertTrue(phone.screen(), !phone.screen().contains("order_work_action_button"));
    }

    @Test
    public void aRideFinishedWithoutTheServerIsCompletedOnceItIsBack() throws Exception {
        long balance = number(phone.screen(), "tv_home_money_value");
        startRide();
        phone.perform("tap tt_button_finish");
        phone.perform("wait 1500");
        // Called after the receipt appears, so only the completion tap meets the outage.
        server.unreachable(6);
        phone.perform("wait 1000");
        phone.perform("tap btn_view_order_finish"); // kept on the phone, the order closed there
        phone.perform("wait 1000");
        // The receipt must close even while the server cannot be reached.
        assertTrue(phone.screen(), !phone.screen().contains("btn_view_order_finish"));
        phone.perform("wait 12000"); // the server is back: the session again, the ride sent
        assertTrue(phone.screen(), number(phone.screen(), "tv_home_money_value") > balance + 8000);
    }

    @Test
    public void theDriverSoonFreeSaysSoAndSeesTheOrdersDetails() throws Exception {
        startRide();
        phone.perform("tap tt_button_exempt");
        phone.perform("wait 1000");
        // The started flag of order 9001 must be set in the driver's state after the tap.
        assertTrue(App.instance.getComponent().getDriverState().stateHolder.findOrder(9001).started);
        phone.perform("tap tt_menu");
        phone.perform("tap tv_order_details");
        phone.perform("wait 1000");
        String details = phone.screen();
        assertTrue(details, details.contains("tv_toolbar_title \"Order details\"") && details.contains("io_address_title \"Central bazaar\""));
    }
}
