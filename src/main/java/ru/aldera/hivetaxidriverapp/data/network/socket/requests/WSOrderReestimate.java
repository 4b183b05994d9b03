package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TrackInput;

import app.domain.store.ReceiptMapper;
import app.model3.Receipt;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2;

public final class WSOrderReestimate extends WSMessage
{
    @SerializedName("result") WS_Receipt result;

    public static void request(long id, QuanetroSession2 session, QuanetroSession2 contractorSession, BigDecimal costCorrection, BigDecimal bonuses)
    {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(id, session, contractorSession, costCorrection, bonuses));
    }

    @Override
    public void handle()
    {
        super.handle();

        if(error == null)
        {
            Receipt result = ReceiptMapper.toReceiptModel(this.result);
            App.instance.getComponent().getHiveBus().post(new BusOrderReestimate(result));
            if (this.result == null) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("reestimate is null"));
            }
        } else {
            if (result == null) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("reestimate error " + error.code));
            }
        }
    }

    private static final class Request extends WSRequest
    {
         
        private Request(long id, QuanetroSession2 session, QuanetroSession2 contractorSession, BigDecimal costCorrection, BigDecimal bonuses)
        {
            super("Order.reestimate", "2.3");
            params = new ParamsOrderReestimate(id, session, contractorSession, costCorrection, bonuses);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderReestimate.class;
        }

        private static final class ParamsOrderReestimate extends WSRequest.Params
        {
            @SerializedName("id")
            long id;
            @SerializedName("route")
            WS_RouteDto route;
            @SerializedName("time")
            WS_TimeDto time;
            @SerializedName("quanetro")
            DtoQuanetro quanetro;
            @SerializedName("costCorrection")
            BigDecimal costCorrection;
            @SerializedName("bonuses")
            BigDecimal bonuses;

            private ParamsOrderReestimate(long id, QuanetroSession2 session, QuanetroSession2 contractorSession, BigDecimal costCorrection, BigDecimal bonuses)
            {
                this.id = id;

                int sec = (int) (session.sumSegmentDuration() / 1000);
                if (sec > 0)
                {
                    time = new WS_TimeDto(sec);
                }
                quanetro = new DtoQuanetro();
                quanetro.ordinary = session.fsmState.getTracker().toList();
                if (contractorSession != null) {
                    quanetro.contractor = contractorSession.fsmState.getTracker().toList();
                }

                this.costCorrection = costCorrection;
                this.bonuses = bonuses;
            }
        }
    }

    private static final class DtoQuanetro {

        @SerializedName("ordinary") List<TrackInput> ordinary;
        @SerializedName("contractor") List<TrackInput> contractor;
    }
}
