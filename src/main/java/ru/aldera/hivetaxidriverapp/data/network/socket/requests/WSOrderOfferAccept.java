package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError;

public final class WSOrderOfferAccept extends WSMessage
{
    public static void request(String offerId)
    {
        Request request = new Request(offerId);
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();

        App.instance.getComponent().getDriverState().stateHolder.clearActive();

        if(error == null)
        {
            App.instance.getComponent().getHiveBus().post(new BusOrderOfferAccepted());
        }
        else
        {
            App.instance.getComponent().getHiveBus().post(new BusOrderOfferError(error.code, error.message));
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(String offerId)
        {
            super("Order.offer.accept");
            params = new OrderOfferAcceptParams(offerId);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderOfferAccept.class;
        }

        private static final class OrderOfferAcceptParams extends WSRequest.Params
        {

            @SerializedName("offerId")
            final String offerId;

            private OrderOfferAcceptParams(String offerId)
            {
                this.offerId = offerId;
            }
        }
    }
}
