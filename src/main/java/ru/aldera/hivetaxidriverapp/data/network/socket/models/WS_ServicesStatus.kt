/*
 * Gson model that holds one flag, read from the JSON key prinonoEnabled.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models

import com.google.gson.annotations.SerializedName

class WS_ServicesStatus(
    @SerializedName("prinonoEnabled") val prinonoEnabled: Boolean
)
