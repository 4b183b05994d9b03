/*
 * Starts a shift on a chosen car with Shift.begin and turns certain error codes into inspection
 * events. request keeps the car id in a static field because handle needs it for
 * BusInspectionRequired. handle posts that event for four codes and BusInspectionInProgress for
 * one more, and passes every other reply to the base class. Each path ends with the stored id
 * reset to -1.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionInProgress;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionRequired;

public final class WSShiftBegin extends WSMessage {

    /**
     * Car id from the last request, or -1 when no reply is pending; a later request overwrites it.
     */
    private static long requestedCarId = -1;

    public static void request(long carId) {
        requestedCarId = carId;
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(requestedCarId));
    }

    private static final class Request extends WSRequest {

        private Request(long carId) {
            super("Shift.begin");
            params = new ParamsShiftBegin(carId);
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftBegin.class;
        }

        private static final class ParamsShiftBegin extends Params {

            @SerializedName("carId")
            public final long carId;

            private ParamsShiftBegin(long carId) {
                this.carId = carId;
            }
        }
    }

    @Override
    public void handle() {
        String cause = null;
        if (error != null) {
            // требуется осмотр автомобиля
            if (error.code == -40933 ||
                    error.code == -40943 ||
                    error.code == -40944 ||
                    error.code == -40945) {
                // Only -40943, -40944 and -40945 set cause to the server message. For -40933
                // control reaches default, so cause stays null. For example, code -40944 with
                // message m posts BusInspectionRequired(carId, m).
                switch (error.code) {
                    case -40943:
                    case -40944:
                    case -40945:
                        cause = error.message;
                    default:
                }

                App.instance.getComponent().getHiveBus().post(new BusInspectionRequired(requestedCarId, cause));

                requestedCarId = -1;

                return;

            } else if (error.code == -40934) {
                // This path skips super.handle but still reaches the reset at the end.
                App.instance.getComponent().getHiveBus().post(new BusInspectionInProgress(error.message));
            } else {
                super.handle();

            }
        } else {
            super.handle();
        }

        // Reached on every path except the inspection-required return, which resets the id itself.
        requestedCarId = -1;
    }

    /**
     * Immutable cause and comment pair that Gson maps to the keys cause and comment.
     */
    public static final class ShiftBeginErrorData {
        @SerializedName("cause")
        public final String cause;
        @SerializedName("comment")
        public final String comment;

        public ShiftBeginErrorData(String cause, String comment) {
            this.cause = cause;
            this.comment = comment;
        }
    }
}
