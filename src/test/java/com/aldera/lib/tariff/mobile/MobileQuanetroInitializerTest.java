/*
 * Builds the taximeter from a tariff and a check parsed by Gson, then checks the total it reports.
 * The first test feeds ten equal distance-and-time steps and then idle time. The second checks the
 * starting total for a tariff without a transfer type. Totals are compared with compareTo, so a
 * value of 100.00 counts as equal to 100.
 */
package com.aldera.lib.tariff.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

/** The taximeter's fare for a tariff and a check as the server sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileQuanetroInitializerTest {

    // 2 km and 5 min included; 20 per km, 15 per km from the 2nd charged km; 5 per min; idle 3 per min;
    // total rounded up to 10; base cost 100.
    private static final String TARIFF = "{\"typeId\":2,\"transferTypeId\":0,\"options\":[],\"staticOptions\":[],"
            + "\"conditions\":[],\"items\":["
            + "{\"typeId\":2,\"intervals\":[{\"threshold\":0,\"value\":2}]},"
            + "{\"typeId\":3,\"intervals\":[{\"threshold\":0,\"value\":5}]},"
            + "{\"typeId\":4,\"intervals\":[{\"threshold\":0,\"value\":20},{\"threshold\":2,\"value\":15}]},"
            + "{\"typeId\":5,\"intervals\":[{\"threshold\":0,\"value\":5}]},"
            + "{\"typeId\":6,\"intervals\":[{\"threshold\":0,\"value\":3}]},"
            + "{\"typeId\":9,\"intervals\":[{\"threshold\":0,\"value\":10}]}]}";
    /**
     * One mandatory detail worth 100 for a single unit; both tests expect this as the starting
     * total.
     */
    private static final String CHECK = "{\"details\":[{\"id\":1,\"optional\":false,\"value\":100,\"units\":1}]}";

    @Test
    public void fareForATrack() {
        Gson gson = new Gson();
        // initialize returns the fare engine and a builder for its starting state; every later
        // step takes a state and returns the next one.
        Tuple<Quanetro, QuanetroFsmStateBuilder> init = MobileQuanetroInitializer.getInitializer(
                gson.fromJson(TARIFF, WS_TariffDTO.class), gson.fromJson(CHECK, WS_TariffCheck.class), false)
                .initialize();
        Quanetro quanetro = init.one;
        QuanetroFsmState state = init.two.build();
        assertEquals(0, new BigDecimal(100).compareTo(state.getTotalAmount()));

        // 5 km in 10 min, one fix a minute: 2 km / 4 min included, then 3 km (2 * 20 + 15) + 6 min * 5 = 185 -> 190
        for (int i = 0; i < 10; i++) {
            // Ten steps of 500 and 60000 add up to 5000 m and 600000 ms, which is 10 minutes.
            state = quanetro.trackDistanceAndTime(state, 0L, 500L, 500L, 60000L, 60000L);
        }
        assertEquals(0, new BigDecimal(190).compareTo(state.getTotalAmount()));

        // 2 min idle at 3 per min: 191 -> 200
        state = quanetro.trackIdle(state, 120000L);
        // The idle charge of 2 × 3 = 6 is added to the unrounded 185, not to the shown 190, and
        // only the sum of 191 is rounded up.
        assertEquals(0, new BigDecimal(200).compareTo(state.getTotalAmount()));
    }

    @Test
    public void aTariffWithoutATransferTypeStartsAtItsBaseCost() {
        Gson gson = new Gson();
        QuanetroFsmState state = MobileQuanetroInitializer.getInitializer(
                gson.fromJson(TARIFF.replace("\"transferTypeId\":0,", ""), WS_TariffDTO.class),
                gson.fromJson(CHECK, WS_TariffCheck.class), false).initialize().two.build();
        assertEquals(0, new BigDecimal(100).compareTo(state.getTotalAmount()));
    }
}
