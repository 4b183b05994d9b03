/*
 * Fetches a tariff's geometry with Tariff.getGeometry and gives it to the QuanetroState that is
 * waiting for it. request returns the id of the sent request, and handle matches the reply id
 * against each state's cityIndex and tariffVersion. A cityIndex match fills costCalculator and a
 * tariffVersion match fills nextCostCalculator. The matched field is then set to -1 so no later
 * reply can match it.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.domain.store.QuanetroState;

import java.util.List;

import conditions.ConditionFinder;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryRequestResult;

public final class WSTariffGetGeometry extends WSMessage {

    /**
     * Returns the id given to the sent request, the same value handle compares with cityIndex and
     * tariffVersion.
     */
    public static int request(final long tariffId) {
        return App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(tariffId)).id;
    }

    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    private static final class Request extends WSRequest {

        private Request(final long tariffId) {
            super("Tariff.getGeometry", "1.0");
            params = new ParamsTariffGetGeometry(tariffId);
        }

        @Override
        public Class getHandlerClass() {
            return WSTariffGetGeometry.class;
        }

        static final class ParamsTariffGetGeometry extends Params {

            @SerializedName("tariffId")
            final long tariffId;

            private ParamsTariffGetGeometry(final long tariffId) {
                this.tariffId = tariffId;
            }
        }
    }

    @Override
    public void handle() {
        super.handle();

        // An error reply leaves every state's pending id in place.
        if (error != null) {
            return;
        }

        // находим состояние, ожидающее ответ с этим id запроса
        for (QuanetroState quanetroState : App.instance.getComponent().getDriverState().stateHolder.getQuanetroStates()) {
            if (quanetroState.cityIndex == id) {
                quanetroState.cityIndex = -1;

                // The calculator is created on demand, so geometry can arrive before one exists.
                if (quanetroState.costCalculator == null) {
                    quanetroState.costCalculator = new ConditionFinder();
                }

                quanetroState.costCalculator.setGeometry(result);

                return;

            } else if (quanetroState.tariffVersion == id) {
                quanetroState.tariffVersion = -1;

                if (quanetroState.nextCostCalculator == null) {
                    quanetroState.nextCostCalculator = new ConditionFinder();
                }

                quanetroState.nextCostCalculator.setGeometry(result);

                return;
            }
        }
    }
}
