/*
 * Mutable holder for a place in a taxi stand queue. Gson fills a fresh instance, updObject copies
 * all four fields into an existing one, and reset puts it back into the empty state. An id of -1
 * marks that no stand is set.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_StandsPosition {

    @SerializedName("taxiStandId")
    private long id = -1;

    @SerializedName("taxiStandName")
    private String name;

    @SerializedName("position")
    private long position;

    @SerializedName("queueSize")
    private long queueSize;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public long getQueueSize() {
        return queueSize;
    }

    /**
     * Copies field by field, so any code holding this instance sees the new values. A null
     * argument throws NullPointerException.
     */
    public void updObject(WS_StandsPosition standsPosition) {
        this.id = standsPosition.id;
        this.name = standsPosition.name;
        this.position = standsPosition.position;
        this.queueSize = standsPosition.queueSize;
    }

    /**
     * Restores the same values a freshly constructed instance has.
     */
    public void reset() {
        id = -1;
        name = null;
        position = 0;
        queueSize = 0;
    }

}
