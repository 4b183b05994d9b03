/*
 * Gson model that carries a single connectionPath string read from or written to JSON.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_GetChat {

    @SerializedName("connectionPath")
    public String connectionPath;

    public WS_GetChat() {
    }

}
