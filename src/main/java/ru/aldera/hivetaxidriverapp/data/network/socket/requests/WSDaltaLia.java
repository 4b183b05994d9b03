package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusDaltaLia;

public final class WSDaltaLia extends WSMessage
{

    public static void request(long orderId, int arrivalMinutes)
    {
        Request request = new Request(orderId, arrivalMinutes);
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            App.instance.getComponent().getHiveBus().post(new BusDaltaLia());
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(long orderId, int arrivalMinutes)
        {
            super("Order.lateArrival");
            this.params = new ParamsDaltaLia(orderId, arrivalMinutes);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSDaltaLia.class;
        }

        private static final class ParamsDaltaLia extends WSRequest.Params
        {
            @SerializedName("orderId")
            long orderId;
            @SerializedName("arrivalMinutes")
            int arrivalMinutes;

            private ParamsDaltaLia(long orderId, int arrivalMinutes)
            {
                this.orderId = orderId;
                this.arrivalMinutes = arrivalMinutes;
            }
        }
    }
}
