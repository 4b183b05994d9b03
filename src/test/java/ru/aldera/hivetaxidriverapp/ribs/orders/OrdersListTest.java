/*
 * Logs a driver in against the local dispatch server before each test, then checks the orders
 * screens built from the server's fleet data: the home counters, the current and pre-order tabs,
 * sorting and filtering, taking, confirming and declining orders, automatic offers and their
 * expiry, and the route drawn on the map. Steps go through PhoneHost.perform, whose tap step
 * clicks views directly. Results are read from its screen text, from the driver state in the app's
 * component, or from views found by id. Every test starts fresh: setup launches the app, and
 * teardown stops the session and the server.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import app.domain.store.DriverState;
import com.hivetaxi.driver.mayshahrisabz.R;
import ru.aldera.hivetaxidriverapp.App;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/** The orders list, an order's info, taking and confirming orders, the automatic offer, the route preview. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class OrdersListTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        // Both settings are stored before launch so the app starts with them; the route preview
        // test needs the OpenStreetMap view.
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's settings: satellites only,
        App.instance.getComponent().getSessionStore().setMapByIndex(1);  // OpenStreetMap
        phone.launch();
        // The phone number is typed without its country code, and sending it leaves the server
        // holding a code for it.
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        // The code is read back from the server under the full number with +998 in front, then
        // typed and sent; the last wait lets the home screen load.
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    /** On shift on the Cobalt, under the day plan (the plans screen opens with the shift). */
    private void beginShift() throws Exception {
        // The shift switch opens the car choice and then the plans screen; Chevrolet Cobalt, Day
        // and Yes are found by their text, so each must be on the screen, or further down a list,
        // when its step runs.
        for (String step : new String[] {"tap fl_home_shift_switch", "tap Chevrolet Cobalt", "wait 1500", "tap Day",
                "tap Yes", "wait 1000"}) {
            phone.perform(step);
        }
    }

    private static DriverState driver() {
        return App.instance.getComponent().getDriverState();
    }

    @Test
    public void theFleetsFreeOrdersAndPreordersAreCountedOnHomeAndListedOnTheirTabs() throws Exception {
        String home = phone.screen();
        // Three free current orders and two pre-orders come from the server's data; the screen
        // text is the failure message.
        assertTrue(home, home.contains("tv_home_current_orders_count \"3\"") && home.contains("tv_home_preorders_count \"2\""));
        phone.perform("tap cv_home_button_orders");
        phone.perform("wait 1000");
        String orders = phone.screen();
        assertTrue(orders, orders.contains("tv_item_order_start_address \"Ipak Yuli street, 12\"")
                && orders.contains("tv_item_order_route_distance \"4.2 km\"")
                && orders.contains("\"No orders of yours\""));
        // pre-orders sorted by their time: the one within the hour before tomorrow's
        assertTrue(orders, orders.indexOf("\"Kitob bus station\"") < orders.indexOf("\"Hotel Shahrisabz\""));
    }

    /** The current tab lists the pickups in this order. */
    /** The pickups appear in this order in the orders list's first page, the current orders (each row as the list binds it, seen or scrolled to). */
    private void assertCurrentOrders(String... pickups) {
        // The pager's first child is its own RecyclerView of pages, and page 0 holds the current
        // orders; list() digs out the RecyclerView inside that page, which must already be laid
        // out, or its view holder is null.
        androidx.viewpager2.widget.ViewPager2 pager = phone.activity().findViewById(R.id.vp_view_orders);
        RecyclerView page = list(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            // Every adapter position is bound into a fresh row, so rows off the screen count too,
            // in the adapter's order.
            RecyclerView.ViewHolder row = page.getAdapter().createViewHolder(page, page.getAdapter().getItemViewType(i));
            page.getAdapter().bindViewHolder(row, i);
            TextView pickup = row.itemView.findViewById(R.id.tv_item_order_start_address);
            // Rows without a pickup field are left out.
            if (pickup != null) shown.add(pickup.getText().toString());
        }
        // Each pickup must lie after the one before, and others may lie between them: with shown
        // [A, I, R] and pickups A, R, the indexes give 0 > -1 and 2 > 0, so both pass; a missing
        // pickup gives -1 and fails.
        int last = -1;
        for (String pickup : pickups) {
            assertTrue(shown.toString(), shown.indexOf(pickup) > last);
            last = shown.indexOf(pickup);
        }
    }

    private static RecyclerView list(View v) {
        // Depth first: the view itself if it is a RecyclerView, else the first one found among its
        // children in order; null if there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theSortButtonOrdersTheCurrentOrdersByDistanceThenByTimeUpThenDown() throws Exception {
        phone.perform("tap cv_home_button_orders");
        phone.perform("wait 1000");
        assertCurrentOrders("Ak-Saray palace", "Ipak Yuli street, 12", "Railway station"); // 300 m, 850 m, 2.5 km
        // Each tap moves the sort on, from distance to time up to time down, so the third order is
        // the second one reversed: 15, 10, 5 min.
        phone.perform("tap fab_view_orders_sort");
        phone.perform("wait 500");
        assertCurrentOrders("Ipak Yuli street, 12", "Railway station", "Ak-Saray palace"); // in 5, 10, 15 min
        phone.perform("tap fab_view_orders_sort");
        phone.perform("wait 500");
        assertCurrentOrders("Ak-Saray palace", "Railway station", "Ipak Yuli street, 12");
    }

    @Test
    public void theFilterButtonLeavesOutTheOrdersItsTemplateDoesNotTakeThenListsThemAgain() throws Exception {
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap fl_view_orders_filters"); // the default template: within 0.5 km, paid in cash
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("\"No current orders\"") && !phone.screen().contains("tv_item_order_start_address \"Ipak Yuli street, 12\""));
        phone.perform("tap fl_view_orders_filters");
        phone.perform("wait 1000");
        // After the second tap the Ipak Yuli row shows again, which proves the filter is off.
        assertCurrentOrders("Ipak Yuli street, 12");
    }

    @Test
    public void anOrderTakenFromItsInfoBecomesTheDriversOrder() throws Exception {
        beginShift();
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Ipak Yuli street, 12");
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        String home = phone.screen();
        // Taking order 9001 moves it out of the free count, from 3 to 2, and into the driver's own
        // count, from 0 to 1.
        assertTrue(home, home.contains("tv_home_current_orders_count \"2\"") && home.contains("tv_home_my_orders_count \"1\""));
        assertNotNull(driver().stateHolder.findById(2, 9001));
    }

    @Test
    public void anOrderAnotherDriverTookIsRefusedWithTheServersMessage() throws Exception {
        beginShift();
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Ipak Yuli street, 12");
        // The server marks the order taken only after its info dialog is open, so the app learns
        // of it from the accept's reply.
        server.takenByAnotherDriver(9001);
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"The order has been taken by another driver\""));
        assertNull(driver().stateHolder.findById(2, 9001));
    }

    @Test
    public void aPreorderTakenIsConfirmedInItsConfirmationTime() throws Exception {
        beginShift();
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Kitob bus station");
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        // A taken pre-order stays in state 7 until the driver confirms it; the confirmation below
        // moves it to 2.
        assertTrue(driver().stateHolder.findById(2, 9003).orderState == 7);
        phone.perform("tap Kitob bus station"); // now among the driver's orders, to be confirmed
        phone.perform("wait 500");
        // The same accept button now reads OK and confirms the order.
        assertTrue(phone.screen(), phone.screen().contains("btn_dialog_order_info_accept \"OK\""));
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        assertTrue(driver().stateHolder.findById(2, 9003).orderState == 2);
    }

    @Test
    public void aTakenPreorderDeclinedLeavesTheDriversOrders() throws Exception {
        beginShift();
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Kitob bus station");
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        phone.perform("tap Kitob bus station");
        phone.perform("tap btn_dialog_order_info_decline");
        phone.perform("wait 1500");
        // Declining drops the pre-order from the driver's state, and the home count of the
        // driver's own orders goes back to 0.
        assertNull(driver().stateHolder.findById(2, 9003));
        assertTrue(phone.screen(), phone.screen().contains("tv_home_my_orders_count \"0\""));
    }

    @Test
    public void anAutomaticOfferAcceptedOpensTheOrdersWorkOnTheDefaultMap() throws Exception {
        // The map setting is switched to index 0 after logIn's launch and before the shift,
        // replacing logIn's index 1.
        App.instance.getComponent().getSessionStore().setMapByIndex(0); // Google
        beginShift();
        phone.perform("gps 39.0540 66.8300");
        phone.perform("wait 1500");
        String offer = phone.screen();
        // The offer names order 9001's pickup as 0.9 km away from the fix just given.
        assertTrue(offer, offer.contains("tv_offer_title \"Auto offer\"") && offer.contains("tv_offer_distance_to_pickup_point \"0.9 km\""));
        phone.perform("tap btn_offer_accept");
        phone.perform("wait 2000");
        assertNotNull(driver().stateHolder.findById(2, 9001));
        // The navigator button exists only once the order's work screen is open.
        assertNotNull(phone.activity().findViewById(R.id.btn_fragment_order_work_navigator));
    }

    @Test
    public void aDeclinedOfferClosesAndIsNotOfferedAgain() throws Exception {
        beginShift();
        phone.perform("gps 39.0540 66.8300");
        phone.perform("wait 1500");
        phone.perform("tap iv_offer_decline");
        phone.perform("wait 1000");
        assertFalse(phone.screen().contains("\"Auto offer\""));
        // A second fix, a little away, lets the app look for offers again; order 9001 must not
        // come back, though another free order may.
        phone.perform("gps 39.0541 66.8301");
        phone.perform("wait 1500");
        assertFalse(phone.screen().contains("tv_offer_distance_to_pickup_point \"0.9 km\"")); // the next free order may be offered
        assertNull(driver().stateHolder.findById(2, 9001));
    }

    @Test
    public void anUnansweredOfferExpires() throws Exception {
        // Offers now last 2 s: the offer shows after 1 s and is gone after 3.5 s in all.
        server.offerSeconds(2);
        beginShift();
        phone.perform("gps 39.0540 66.8300");
        phone.perform("wait 1000");
        assertTrue(phone.screen().contains("\"Auto offer\""));
        phone.perform("wait 2500");
        assertFalse(phone.screen().contains("\"Auto offer\""));
    }

    @Test
    public void theRoutePreviewDrawsTheServersRouteOnTheMap() throws Exception {
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Kitob bus station");
        phone.perform("tap iv_dialog_order_info_map");
        phone.perform("wait 1500");
        ViewGroup screens = phone.activity().findViewById(R.id.screens_container);
        // The screens container's last child is the screen on top, here the route sheet, and its
        // OSM map holds the route.
        MapView map = screens.getChildAt(screens.getChildCount() - 1).findViewById(R.id.map_osm); // the route sheet's map
        int points = 0;
        for (Overlay overlay : map.getOverlays()) {
            // Only the longest polyline counts, so other lines drawn on the map do not lower the
            // number.
            if (overlay instanceof Polyline) points = Math.max(points, ((Polyline) overlay).getActualPoints().size());
        }
        assertTrue("route points on the map: " + points, points >= 5); // the stand-in's leg: five points
    }
}
