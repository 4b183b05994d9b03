package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferDecline;

public final class WSOrderOfferDecline extends WSMessage
{

    public static void request(String offerId)
    {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(offerId));
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            App.instance.getComponent().getDriverState().stateHolder.clearActive();
            App.instance.getComponent().getHiveBus().post(new BusOrderOfferDecline());
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(String offerId)
        {
            super("Order.offer.decline");
            params = new ParamsOrderOfferDecline(offerId);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderOfferDecline.class;
        }

        private static final class ParamsOrderOfferDecline extends WSRequest.Params
        {
            @SerializedName("offerId")
            String offerId;

            private ParamsOrderOfferDecline(String offerId)
            {
                this.offerId = offerId;
            }
        }
    }
}
