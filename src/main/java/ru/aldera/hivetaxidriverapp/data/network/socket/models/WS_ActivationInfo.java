/*
 * Gson-mapped driver plan activation, with helpers the UI reads. getEndDate turns the ISO endDate
 * into a countdown measured against the session clock from TimeUtils. isEnabledAddList tells
 * whether any optional plan detail is present. isReturnTripEnabled unwraps the nullable
 * return-trip flag.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import app.ui.util.TimeUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import app.ride.timer.DurationFormatter;

public final class WS_ActivationInfo {

    @SerializedName("activationId")
    public String activationId;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("driverPlanId")
    public String driverPlanId;

    @SerializedName("driverPlanName")
    public String driverPlanName;

    @SerializedName("driverPlanDescription")
    public String driverPlanDescription;

    @SerializedName("driverPlanCost")
    public BigDecimal driverPlanCost;

    @SerializedName("driverPlanTimeBoundary")
    public String driverPlanTimeBoundary;

    @SerializedName("driverPlanOrderCountBoundary")
    public Integer driverPlanOrderCountBoundary;

    @SerializedName("enableReturnTripButton")
    public Boolean enableReturnTripButton;

    @SerializedName("ordersLeft")
    public Integer ordersLeft;

    /**
     * Returns null without endDate, "--" once the end is at or before session time, else the
     * remaining whole seconds formatted by DurationFormatter; e.g. 90,500 ms left gives
     * formatDuration(90). A string Joda cannot parse throws.
     */
    public String getEndDate() {
        if(endDate == null) {
            return null;
        }

        DateTimeFormatter formatterBuilder = ISODateTimeFormat.dateTimeParser();
        DateTimeFormatter parser = formatterBuilder.withOffsetParsed();
        DateTime dtStart = parser.parseDateTime(endDate);
        long endDateMillis = dtStart.getMillis();

        long sessionDateMillis = TimeUtils.INSTANCE.getSessionTime();
        long dateMillis = endDateMillis - sessionDateMillis;
        if(dateMillis <= 0) {
            return "--";
        } else {
            return DurationFormatter.formatDuration(dateMillis / 1000);
        }
    }

    /**
     * True when at least one of description, cost, time boundary or order-count boundary is
     * present.
     */
    public boolean isEnabledAddList(){
        return driverPlanDescription != null || driverPlanCost != null || driverPlanTimeBoundary != null || driverPlanOrderCountBoundary != null;
    }

    /**
     * A missing flag counts as false, so unboxing never meets null.
     */
    public boolean isReturnTripEnabled() {
        return enableReturnTripButton != null && enableReturnTripButton;
    }
}
