package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderTryApply extends WSMessage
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
    }

    private static final class Request extends WSRequest
    {

        private Request(long id)
        {
            super("Order.tryApply");
            this.params = new ParamsOrderTryApply(id);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderTryApply.class;
        }

        private static final class ParamsOrderTryApply extends WSRequest.Params
        {

            @SerializedName("id")
            final long id;

            private ParamsOrderTryApply(long id)
            {
                this.id = id;
            }
        }
    }
}
