package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.domain.store.QuanetroState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging;

public final class WSOrdersDischarging extends WSMessage
{
    private static Long orderId = -1L;
    private static Boolean isDischarging = false;
    private static final Map<Integer, Long> pendingOrderIds = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> pendingDischarging = new ConcurrentHashMap<>();

    public static void request(long orderId, boolean isDischarging)
    {
        Request request = new Request(isDischarging);
        pendingOrderIds.put(request.id, orderId);
        pendingDischarging.put(request.id, isDischarging);

        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();

        orderId = pendingOrderIds.remove(id);
        isDischarging = pendingDischarging.remove(id);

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
