/*
 * Runs the app against the dispatch server stub, logs in, sends a GPS fix and opens hitchhiking
 * from Home's drawer. The first test narrows the clients' tickets by origin, then by tag, then by
 * date, and opens one ticket. The second creates the driver's own ticket: it is refused while it
 * has no destination, then created, shown in History and closed. count and findPlace turn repeated
 * step sequences into single calls.
 */
package ru.aldera.hivetaxidriverapp.ribs.obnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Hitchhiking from Home's drawer: the clients' tickets filtered, the driver's own ticket created, found and closed. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "w360dp-h2000dp") // a screen the whole list fits on
public class HitchhikeTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logInAndOpenTheTickets() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's settings: satellites only
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        // The GPS fix comes before the hitchhiking screen is opened from the drawer.
        for (String step : new String[] {"tap login_main_button", "wait 3000", "gps 39.0546 66.8311", "wait 500",
                "tap tv_home_drawer_prinono", "wait 1500"}) {
            phone.perform(step);
        }
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    private int count(String text) {
        // The limit of -1 keeps trailing empty parts, so n matches always give n + 1 parts, even
        // when the text ends the screen. quote makes quotes and brackets match literally.
        return phone.screen().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private void findPlace(String select, String pattern) throws Exception {
        for (String step : new String[] {"tap " + select, "wait 300", "type et_prinono_addresses_search " + pattern,
                "wait 1500", "tap tv_prinono_address_name", "wait 1500"}) {
            phone.perform(step);
        }
    }

    @Test
    public void theClientsTicketsAreFilteredByPlaceTagAndDay() throws Exception {
        // All four client tickets are listed before any filter; the Shahrisabz origin leaves
        // three, all of them from there.
        assertEquals(phone.screen(), 4, count("tv_item_prinono_client_ticket_origin"));
        findPlace("fl_prinono_origin_select", "Shah");
        assertEquals(phone.screen(), 3, count("tv_item_prinono_client_ticket_origin \"Shahrisabz\""));
        assertEquals(phone.screen(), 3, count("tv_item_prinono_client_ticket_origin"));

        for (String step : new String[] {"tap fl_prinono_tags_select", "wait 300", "tap Cargo", "tap fl_prinono_ticket_tags_save", "wait 1500"}) {
            phone.perform(step);
        }
        // The Cargo tag, together with the origin still set, leaves one ticket, the one to
        // Tashkent.
        assertEquals(phone.screen(), 1, count("tv_item_prinono_client_ticket_origin"));
        assertTrue(phone.screen(), phone.screen().contains("tv_item_prinono_client_ticket_destination \"Tashkent\""));

        for (String step : new String[] {"tap fl_prinono_tags_clear", "wait 1500", "tap fl_prinono_date_select", "wait 300",
                "tap tv_date_picker_positive", "wait 1500"}) { // today
            phone.perform(step);
        }
        // With the tag filter cleared and today's date chosen, one ticket remains, the one to
        // Guzar.
        assertEquals(phone.screen(), 1, count("tv_item_prinono_client_ticket_origin"));
        assertTrue(phone.screen(), phone.screen().contains("tv_item_prinono_client_ticket_destination \"Guzar\""));

        phone.perform("tap tv_item_prinono_client_ticket_destination");
        phone.perform("wait 1500");
        // Opening a ticket shows the client's phone number.
        assertTrue(phone.screen(), phone.screen().contains("tv_prinono_client_ticket_phone \"+998901112266\""));
    }

    @Test
    public void aTicketWithoutItsDestinationIsRefusedThenCreatedFoundAndClosed() throws Exception {
        phone.perform("tap btn_prinono_create_ticket");
        phone.perform("wait 1500");
        findPlace("ll_prinono_create_ticket_origin", "Shah");
        for (String step : new String[] {"tap ll_prinono_create_ticket_time", "wait 300", "tap tv_time_picker_positive",
                "tap ll_prinono_create_ticket_car", "wait 300", "tap Chevrolet Cobalt",
                "tap ll_prinono_create_ticket_cost", "wait 300"}) {
            phone.perform(step);
        }
        phone.activity().recreate(); // the phone is turned while the cost is asked for
        for (String step : new String[] {"wait 500", "type Cost 55000", "tap \u041e\u041a", "wait 300"}) {
            phone.perform(step);
        }
        // Matching only the start "55 means the cost's digit grouping does not matter. The check
        // shows that the cost typed after recreation still reaches the form.
        assertTrue(phone.screen(), phone.screen().contains("tv_prinono_create_ticket_cost \"55"));
        phone.perform("tap ll_prinono_create_ticket_button");
        phone.perform("wait 1000");
        // With an origin, time, car and cost but no destination, creating the ticket fails with a
        // snackbar.
        assertTrue(phone.screen(), phone.screen().contains("snackbar_text \"Could not create the ticket\""));

        findPlace("ll_prinono_create_ticket_destination", "Qar");
        phone.perform("tap ll_prinono_create_ticket_button");
        phone.perform("wait 1500");
        String mine = phone.screen(); // my tickets
        // Once created, the ticket opens the History list of the driver's own tickets, and it
        // appears there.
        assertTrue(mine, mine.contains("tv_toolbar_title \"History\"") && mine.contains("tv_item_prinono_client_ticket_destination \"Qarshi\""));

        for (String step : new String[] {"tap tv_item_prinono_client_ticket_destination", "wait 1500",
                "tap btn_prinono_ticket_info_action", "tap tv_default_dialog_positive", "wait 1500"}) {
            phone.perform(step);
        }
        // The action on the ticket's info screen, once confirmed, marks the ticket Completed.
        assertTrue(phone.screen(), phone.screen().contains("\"Completed\""));
        phone.perform("tap tv_item_prinono_client_ticket_destination");
        phone.perform("wait 1500");
        assertTrue(phone.screen(), phone.screen().contains("tv_prinono_ticket_info_title \"Closed ticket\""));
    }
}
