/*
 * Gson model of a find-driver reply holding an optional error and a result with an id and a
 * WS_Car; a missing id key leaves id at 0.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;

public final class FindDriverResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public Result result;

    public static final class Result {
        @SerializedName("id")
        public long id;

        @SerializedName("car")
        public WS_Car car;
    }
}
