package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake;

public final class WSOrderTryTake extends WSMessage
{
    public static void request(long id)
    {
        Request request = new Request(id);
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            App.instance.getComponent().getHiveBus().post(new BusOrderTryTake());
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(long id)
        {
            super("Order.tryTake");
            this.params = new ParamsOrderTryTake(id);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderTryTake.class;
        }

        private static final class ParamsOrderTryTake extends WSRequest.Params
        {

            @SerializedName("id")
            final long id;

            private ParamsOrderTryTake(long id)
            {
                this.id = id;
            }
        }
    }
}
