/*
 * Describes an outgoing socket request that Gson serializes under the keys params, id, method and
 * version. Each instance gets its id from the shared WSConnector counter, and a request can name
 * the message class that handles its reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import com.google.gson.annotations.SerializedName;

public class WSRequest {
    @SerializedName("params")
    public Params params;
    @SerializedName("id")
    public final int id = WSConnector.lastRequestId.getAndIncrement();
    @SerializedName("method")
    final String method;
    @SerializedName("version")
    final String version;

    public WSRequest(String method) {
        // The one-argument form leaves version null, so the request carries no version value.
        this.version = null;
        this.method = method;
    }

    public WSRequest(String method, String version) {
        this.method = method;
        this.version = version;
    }

    /**
     * Gives the base WSMessage class by default; a subclass may override it to name a more
     * specific reply type.
     */
    public Class getHandlerClass() {
        return WSMessage.class;
    }

    /**
     * Empty base for request parameters; subclasses can extend it to add their own fields.
     */
    public static class Params {
    }
}
