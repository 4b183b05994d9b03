package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderViewUnapply;

public final class WSOrderViewUnapply extends WSMessage
{
    private static final Map<Integer, String> requestedTypes = new HashMap<>();

    public static void request(String viewName)
    {
        Request request = new Request(viewName);
        requestedTypes.put(request.id, viewName);
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();
        String type = requestedTypes.remove(id);

        if(error == null)
        {
            int res = 0;
            switch (type)
            {
                case WSOrderViewApply.TYPE_CURRENT:
                    res = 0;
                    break;
                case WSOrderViewApply.TYPE_PREORDERS:
                    res = 1;
                    break;
                case WSOrderViewApply.TYPE_ASSIGNED:
                    res = 2;
                    break;
            }

            App.instance.getComponent().getHiveBus().post(new BusOrderViewUnapply(res));
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(String name)
        {
            super("Order.view.unapply");
            this.params = new ParamsOrderViewUnapply(name);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderViewUnapply.class;
        }

        private static final class ParamsOrderViewUnapply extends WSRequest.Params
        {
            @SerializedName("name")
            final String name;

            private ParamsOrderViewUnapply(String name)
            {
                this.name = name;
            }
        }
    }
}
