/*
 * Asks the server for the driver's account balance. On reply, it stores the balance in the shared
 * driver state and announces it on the app bus. request() sends the call, and handle() runs on the
 * deserialized response.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged;

public final class WSAccountGetBalance extends WSMessage {

    @SerializedName("result")
    BigDecimal result;

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();
        // A missing result, for example after an error, leaves the stored balance untouched and
        // posts no event.
        if (result == null) return;

        // The state is updated before the event is posted, so a listener that reads the driver
        // state on the event sees the new value.
        App.instance.getComponent().getDriverState().balance = result;

        App.instance.getComponent().getHiveBus().post(new BusDriverBalanceChanged(result));
    }

    private static final class Request extends WSRequest {
        private Request() {
            super("Account.getBalance");
            // The call takes no arguments, so an empty params object is sent.
            params = new WSRequest.Params();
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAccountGetBalance.class;
        }
    }
}
