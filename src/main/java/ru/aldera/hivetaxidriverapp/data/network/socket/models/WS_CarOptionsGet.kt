/*
 * Gson holder for a JSON list of car options; the list stays null when the key is missing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class WS_CarOptionsGet {
    @SerializedName("options")
    var options: ArrayList<WS_Option>? = null
}
