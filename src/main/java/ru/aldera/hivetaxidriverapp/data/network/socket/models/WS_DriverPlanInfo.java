/*
 * Driver plan description serialized by Gson. Every field except enableReturnTripButton is final
 * and set through the constructor. Since the flag is not a constructor parameter, instances built
 * in code keep it null until it is assigned.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class WS_DriverPlanInfo {

    @SerializedName("id")
    public final String id;

    @SerializedName("name")
    public final String name;

    @SerializedName("description")
    public final String description;

    @SerializedName("cost")
    public final BigDecimal cost;

    @SerializedName("timeBoundary")
    public final String timeBoundary;

    @SerializedName("orderCountBoundary")
    public final Integer orderCountBoundary;

    @SerializedName("enableReturnTripButton")
    public Boolean enableReturnTripButton;

    /**
     * Accepts nulls for every argument; nothing here validates them.
     */
    public WS_DriverPlanInfo(String id,
                             String name,
                             String description,
                             BigDecimal cost,
                             String timeBoundary,
                             Integer orderCountBoundary) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.cost = cost;
        this.timeBoundary = timeBoundary;
        this.orderCountBoundary = orderCountBoundary;
    }
}
