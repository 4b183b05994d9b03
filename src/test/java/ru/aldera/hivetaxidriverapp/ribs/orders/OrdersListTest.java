package ru.aldera.hivetaxidriverapp.ribs.orders;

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

@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class OrdersListTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theFleetsFreeOrdersAndPreordersAreCountedOnHomeAndListedOnTheirTabs() throws Exception {
        String home = phone.screen();
        assertTrue(home, home.contains("tv_home_current_orders_count \"1\"") && home.contains("tv_home_preorders_count \"1\""));
        phone.perform("tap cv_home_button_orders");
        phone.perform("wait 1000");
        String orders = phone.screen();
        assertTrue(orders, orders.contains("tv_item_order_start_address \"Ipak Yuli street, 12\"")
                && orders.contains("tv_item_order_route_distance \"4.2 km\"")
                && orders.contains("tv_item_order_start_address \"Hotel Shahrisabz\"")
                && orders.contains("\"No orders of yours\""));
    }

    @Test
    public void anOrderTakenFromItsInfoBecomesTheDriversOrder() throws Exception {
        phone.perform("tap fl_home_shift_switch");
        phone.perform("tap Chevrolet Cobalt");
        phone.perform("wait 1500");
        phone.perform("tap cv_home_button_orders");
        phone.perform("tap Ipak Yuli street, 12");
        phone.perform("tap btn_dialog_order_info_accept");
        phone.perform("wait 1500");
        String home = phone.screen();
        assertTrue(home, home.contains("tv_home_current_orders_count \"0\"") && home.contains("tv_home_my_orders_count \"1\""));
        assertTrue(App.instance.getComponent().getDriverState().stateHolder.findById(2, 9001) != null);
    }
}
