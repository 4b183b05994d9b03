/*
 * Base of every parsed socket message, holding the reply id and an optional server error. The
 * default handle turns a non-null error into an action chosen by its code: some codes post
 * specific bus events, a listed set is dropped, the method-not-found and internal-error codes go
 * to Crashlytics as a ConnectException, and any other code posts a generic BusServerError. Without
 * an error, the base handle does nothing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import java.net.ConnectException;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRouteCannotBeCalculated;
import ru.aldera.hivetaxidriverapp.domain.bus.BusServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public abstract class WSMessage {

    /**
     * Stays 0 when the JSON has no id; WSConnector compares it with the pending auth request id.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("error")
    public ServerError error;

    public void handle() {
        if (error != null) {
            final HiveBus bus = App.instance.getComponent().getHiveBus();
            switch (error.code) {
                case -32599:
                    bus.post(new BusTakeOrderError(error.message));
                    break;

                case -40919:
                    bus.post(new BusRestartWsSession());
                    break;

                // Errors that are deliberately ignored
                case -40925:
                case -100504:
                case -10010:
                case -41107:
                    break;

                // -40501 always posts a route error, while -40923 posts a shift begin error only
                // when data is present and is otherwise dropped.
                case -40501:
                case -40923:
                    if (error.code == -40501) {
                        bus.post(new BusRouteCannotBeCalculated(error.message));
                    }

                    if (error.code == -40923) {
                        if (error.data != null) {
                            bus.post(new BusShiftBeginError(error.message, error.data));
                        }
                    }
                    break;

                case -32601:
                    // Method not found
                case -32603:
                    // Internal error
                    FirebaseCrashlytics.getInstance().recordException(
                            new ConnectException(error.code + "\n" + error.message));
                    break;

                default:
                    bus.post(new BusServerError(error));
            }
        }
    }
}
