/*
 * Drives the Money section of the signed-in app through scripted steps on a phone host against a
 * local dispatch server, and checks the texts and list sizes its screens show. Every test starts
 * from the state logIn leaves. The server is started and its URL set as the app's first server
 * address, the car's device is signed in with its code, call sign and PIN, and Money is opened
 * from Home. stop ends the session and the server afterwards. screen() turns non-breaking spaces
 * into plain ones so price texts match literally, and onTop() resolves an id to its last view in
 * the tree.
 */
package ru.aldera.hivetaxidriverapp.ribs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;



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

/** Home -> Money, signed in on the car's device: the balance, the account operations (filter, paging, details), the earnings by period and its orders,
 * transfers, withdrawals to a card and the payouts, adding a card. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class MoneyScreensTest {

    /**
     * Created anew in logIn for each test and stopped in stop; the load-error test also stops it
     * itself before its first tap.
     */
    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        // Set before phone.launch(), so the address is already in place when the app starts.
        AppConstants.serverUrls[0] = server.url();
        App.instance.getComponent().getSessionStore().setGeolocation(0); // the driver's setting: satellites only
        phone.launch();
        for (String step : new String[] {"wait 1500", "tap preparing_login", "tap login_enter_regcode_button", // the car's device,
                "type login_phone_code 700100200300", "tap login_main_button", "wait 1500", "type callsign_value 25", // then the driver
                "tap send_fv_pin", "wait 1000", "type pin_value 1234", "done pin_value", "wait 3000"}) {
            phone.perform(step);
        }
        // If any sign-in step had gone wrong, the app would not be on MainActivity, and the test
        // fails here rather than at its own asserts.
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.perform("tap cv_home_button_money");
        phone.perform("wait 1500");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theMoneyScreenShowsTheBalanceAndTheDriversButtons() throws Exception {
        // The dump is taken once; each expected text keeps its quotes, so it must match a whole
        // view text and not just part of a longer one.
        String screen = screen();
        for (String text : new String[] {"\"150 000 sum\"", "\"Balance\"", "\"Transfer\"", "\"History\"", "\"Transactions\""}) {
            assertTrue(screen, screen.contains(text));
        }
    }

    @Test
    public void theOperationsArePagedFilteredAndOpenTheirDetails() throws Exception {
        phone.perform("tap Transactions");
        phone.perform("wait 1500");
        RecyclerView list = (RecyclerView) onTop("rv_money_transactions");
        // 15 is the first page; after scrolling to the end the same adapter holds 18, so the next
        // page of 3 is appended rather than replacing the list.
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000); // the driver scrolls to the end: the next page
        phone.perform("wait 1500");
        assertEquals(18, list.getAdapter().getItemCount());

        // The withdrawal filter reloads the list to 11 items, and no amount view may begin with a
        // plus sign, so only outgoing operations remain.
        onTop("ll_money_filter_withdrawal").performClick();
        phone.perform("wait 1500");
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(screen(), screen().contains("tv_item_transaction_money \"+"));
        // The first row's details text must be exactly two lines with an empty line between them.
        list.getChildAt(0).performClick();
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("tv_item_transaction_details \"Fleet commission\n\nOrders of the day\""));
    }

    @Test
    public void theDaysEarningsLeadToItsOrdersAndOneOrdersDetails() throws Exception {
        phone.perform("tap History");
        phone.perform("wait 1500");
        String screen = screen();
        // The day's figures tie together: 48 000 earned minus the 4 800 commission (a tenth) gives
        // the 43 200 total, over 3 orders.
        for (String text : new String[] {"tv_history_orders_count \"3 orders\"", "tv_history_orders_amount \"48 000 UZS\"",
                "tv_history_commission \"4 800 UZS\"", "tv_history_total_amount \"43 200 UZS\"", "tv_history_mileage \"10.7 km\""}) {
            assertTrue(screen, screen.contains(text));
        }
        phone.perform("tap v_history_select_period"); // the week instead of the day, and back
        phone.perform("tap tv_history_period_week");
        phone.perform("wait 1500");
        // (?s) lets .* run across line breaks in the dump; the period must read as two non-empty
        // texts joined by an en dash, a range and not a single day.
        assertTrue(screen(), screen().matches("(?s).*tv_history_period \"[^\"]+ – [^\"]+\".*"));
        // The day is chosen again, so the orders list opened below holds the day's 3 orders
        // counted above.
        phone.perform("tap v_history_select_period");
        phone.perform("tap tv_history_period_day");
        phone.perform("wait 1500");
        phone.perform("tap ll_history_orders_container");
        phone.perform("wait 1500");
        // onTop is needed because the Money screen beneath keeps views with the same ids; the
        // count must match the "3 orders" shown on the summary.
        assertEquals(3, ((RecyclerView) onTop("rv_history_orders")).getAdapter().getItemCount());
        phone.perform("tap Hotel Shahrisabz");
        phone.perform("wait 1500");
        screen = screen();
        // 2 100 is a tenth of 21 000, the same share as the day's 4 800 of 48 000.
        for (String text : new String[] {"tv_item_order_address_name \"Railway station\"", "tv_history_order_details_order_cost \"21 000 UZS\"",
                "tv_history_order_details_order_accept_cost \"2 100 UZS\"", "tv_history_order_details_route_distance \"5.4 km\""}) {
            assertTrue(screen, screen.contains(text));
        }
    }

    @Test
    public void whenTheServerIsOutOfReachTheOperationsShowTheLoadError() throws Exception {
        // With the server stopped before the first load, the request fails: the snackbar must show
        // and the list must stay at 0 items.
        server.stop();
        phone.perform("tap Transactions");
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("snackbar_text \"Could not load the data\""));
        assertEquals(0, ((RecyclerView) onTop("rv_money_transactions")).getAdapter().getItemCount());
    }

    @Test
    public void aTransferToAnotherDriverMovesTheMoneyAndMoneyShowsTheNewBalance() throws Exception {
        phone.perform("tap Transfer");
        phone.perform("type et_fragment_transfer_money_driver 31");
        phone.perform("type et_fragment_transfer_money_amount 5000");
        // Next only looks the recipient up; the name check confirms that driver 31 was found
        // before continue sends the transfer.
        phone.perform("tap ib_fragment_transfer_money_next");
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("tv_fragment_transfer_money_driver_name_value \"Rustam Aliev\""));
        phone.perform("tap btn_fragment_transfer_money_continue");
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("tv_default_dialog_message \"Money transferred\""));
        phone.perform("tap OK");
        phone.perform("wait 1500");
        // 150 000 minus the 5 000 transferred gives the 145 000 shown once the dialog is closed.
        assertTrue(screen(), screen().contains("\"145 000 sum\""));
    }

    @Test
    public void aTransferOverTheBalanceOrTheLimitIsRefused() throws Exception {
        phone.perform("tap Transfer");
        phone.perform("type et_fragment_transfer_money_driver 31");
        // 200 000 is over the 150 000 balance, so the balance message is expected and nothing
        // moves on.
        phone.perform("type et_fragment_transfer_money_amount 200000");
        phone.perform("tap ib_fragment_transfer_money_next");
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("The amount is greater than the balance"));
        // 120 000 fits within the balance, so this refusal comes as a failed-transfer dialog
        // instead, and the recipient's name is never shown.
        phone.perform("type et_fragment_transfer_money_amount 120000");
        phone.perform("tap ib_fragment_transfer_money_next");
        phone.perform("wait 1000");
        assertTrue(screen(), screen().contains("tv_default_dialog_title \"Transfer failed\""));
        assertFalse(screen(), screen().contains("Rustam Aliev"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // the withdrawal button below the others, the payouts all on the screen
    public void aWithdrawalToACardIsSentAndListedInThePayouts() throws Exception {
        phone.perform("tap Withdrawal");
        phone.perform("wait 1500");
        phone.perform("tap 8600 12** **** 3456"); // no amount yet: the minimum is shown instead
        phone.perform("wait 500");
        // Without an amount the dialog must offer no Withdraw button, so nothing can be sent yet.
        assertFalse(screen(), screen().contains("tv_default_dialog_positive \"Withdraw\""));
        phone.perform("type Amount 20000");
        phone.perform("tap 8600 12** **** 3456");
        phone.perform("wait 500");
        phone.perform("tap Withdraw");
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("tv_default_dialog_message \"The money was sent\""));
        phone.perform("tap OK");
        phone.perform("tap history");
        phone.perform("wait 1500");
        // 1 % of 20 000 is 200, so the single debit in the payouts reads 20 200.
        String payouts = screen();
        assertTrue(payouts, payouts.contains("\"- 20 200 UZS\"")); // with the fee of 1 %
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the occurrences; exactly 1 means loading further pages did not list that payout twice.
        assertEquals(payouts, 1, payouts.split("\"- 50 000 UZS\"", -1).length - 1); // the next page holds only older ones
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aCardIsAddedOnTheBanksPageAndOneDeleted() throws Exception {
        phone.perform("tap Withdrawal");
        phone.perform("wait 1500");
        phone.perform("tap Add card");
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("tv_default_dialog_message \"The card was added\""));
        phone.perform("tap OK");
        phone.perform("tap 8600 12** **** 3456 >"); // the card's delete button, then the confirmation
        phone.perform("tap OK");
        phone.perform("wait 1500");
        assertTrue(screen(), screen().contains("tv_default_dialog_message \"The card was deleted\""));
    }

    /** The screen's texts, the price's non-breaking spaces as plain ones. */
    private String screen() {
        // Both U+00A0 and U+202F are replaced, so a text like 150 000 matches whichever of the two
        // spaces the formatter used.
        return phone.screen().replaceAll("[\\u00a0\\u202f]", " ");
    }

    /** The view with the id on top: the Money screen beneath holds views with the same ids. */
    private View onTop(String id) {
        // getIdentifier looks the name up among the app package's ids; an unknown name yields 0,
        // and the search then finds nothing unless a view has id 0.
        int res = phone.activity().getResources().getIdentifier(id, "id", phone.activity().getPackageName());
        return last(phone.activity().getWindow().getDecorView(), res);
    }

    /**
     * Depth-first search that overwrites found with each later match: children come after their
     * parent and later siblings after earlier ones. It therefore returns the last match in child
     * order, which is the view of the page added on top.
     */
    private static View last(View v, int id) {
        // null when this view does not match; a match lower in the tree still replaces it.
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = last(((ViewGroup) v).getChildAt(i), id);
                // A later match replaces an earlier one, never the reverse.
                if (inner != null) found = inner;
            }
        }
        return found;
    }
}
