package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderUnderway extends WSMessage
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
            super("Order.underway");
            this.params = new ParamsOrderUnderway(id);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderUnderway.class;
        }

        private static final class ParamsOrderUnderway extends WSRequest.Params
        {

            @SerializedName("id")
            final long id;

            private ParamsOrderUnderway(long id)
            {
                this.id = id;
            }
        }
    }
}
