package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.domain.store.QuanetroState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging;

public final class WSOrdersDischarging extends WSMessage
{
    private static Long orderId = -1L;
    private static Boolean isDischarging = false;

    public static void request(long orderId, boolean isDischarging)
    {
        WSOrdersDischarging.orderId = orderId;
        WSOrdersDischarging.isDischarging = isDischarging;

        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(isDischarging));
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            if (orderId == null || isDischarging == null)
            {
                return;
            }
            QuanetroState state = App.instance.getComponent().getDriverState().stateHolder.findState(orderId);
            if (state != null)
                state.started = isDischarging;
            App.instance.getComponent().getHiveBus().post(new BusOrdersDischarging(orderId, isDischarging));
        }

        orderId = null;
        isDischarging = null;
    }

    private static final class Request extends WSRequest
    {

        private Request(boolean discharging)
        {
            super("Orders.discharging");
            params = new ParamsMethodOrdersDischarging(discharging);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrdersDischarging.class;
        }

        private static class ParamsMethodOrdersDischarging extends WSRequest.Params
        {
            @SerializedName("set")
            boolean set;

            private ParamsMethodOrdersDischarging(boolean set)
            {
                this.set = set;
            }
        }
    }
}
