package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.domain.store.QuanetroState;

import java.util.Collection;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

public final class WSOrderTariffForQuanetro extends WSMessage
{
    @SerializedName("result") public TariffResult result;


    public static int request(long id)
    {
        Request request = new Request(id);
        return App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request).id;
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            // содержимое result
            WS_TariffDTO ordinary = this.result.ordinary;
            WS_TariffDTO contractor = this.result.contractor;
            Boolean displayContractor = this.result.displayContractor;

            Collection<QuanetroState> orderStates = App.instance.getComponent().getDriverState().stateHolder.getStates();
            for(QuanetroState state : orderStates)
            {
                // the state waiting for this request's response
                if(state.zone == this.id)
                {
                    state.zone = -1;

                    if(contractor != null)
                    {
                        contractor.isContr = true;
                    }

                    state.tariff = ordinary;
                    state.nextTariff = contractor;
                    state.sent = displayContractor != null ? displayContractor : false;
                    return;
                }
            }
        }
    }

    private static final class Request extends WSRequest
    {

        private Request(long orderId)
        {
            super("Order.tariff.forQuanetro", "2.1");
            this.params = new ParamsOrderTariffForQuanetro(orderId);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderTariffForQuanetro.class;
        }

        private static final class ParamsOrderTariffForQuanetro extends WSRequest.Params
        {

            @SerializedName("orderId")
            final long orderId;

            private ParamsOrderTariffForQuanetro(long orderId)
            {
                this.orderId = orderId;
            }
        }
    }

    private static final class TariffResult
    {
        @SerializedName("ordinary")
        WS_TariffDTO ordinary;
        @SerializedName("contractor")
        WS_TariffDTO contractor;
        @SerializedName("displayContractor")
        Boolean displayContractor;
        @SerializedName("trackingPolicy")
        String trackingPolicy;
    }
}
