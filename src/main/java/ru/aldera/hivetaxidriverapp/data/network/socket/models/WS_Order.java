/*
 * Gson model of an order as it arrives over the socket, nesting the route, parameters, contact,
 * loyalty program, message state, tariff and call state objects. Money fields are BigDecimal, so
 * Gson reads them exactly from the JSON numbers, and timestamps stay as unparsed strings. Apart
 * from id, the scalar fields are boxed, so a missing key gives null, and unboxing one without a
 * check throws NullPointerException.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class WS_Order {

    /**
     * Primitive, so an order without an id key reads as 0, not null.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("route")
    public WS_Route route;

    @SerializedName("parameters")
    public WS_OrderParameters parameters;

    /**
     * Boxed: null means the status key was absent.
     */
    @SerializedName("status")
    public Integer status;

    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;

    /**
     * Kept as BigDecimal next to clientCost below, so the two amounts can be compared without
     * float rounding.
     */
    @SerializedName("driverCost")
    public BigDecimal driverCost;

    @SerializedName("indicateDt")
    public String indicateDt;

    @SerializedName("panicDt")
    public String panicDt;

    @SerializedName("contact")
    public WS_Contact contact;

    @SerializedName("loyaltyProgram")
    public LoyaltyProgramDataDTO loyaltyProgram;

    @SerializedName("paymentType")
    public String paymentType;

    @SerializedName("costType")
    public String costType;

    /**
     * Boxed, unlike the primitive departmentId in WS_Shift, so an absent department stays null
     * here.
     */
    @SerializedName("departmentId")
    public Long departmentId;

    // Статус, в котором находится сообщение заказа
    @SerializedName("messageState")
    public WS_MessageState messageState;

    /**
     * Null when the key is absent, so check it before treating the order as a preorder or not.
     */
    @SerializedName("preorder")
    public Boolean preorder;

    /**
     * Minutes value read as a boxed Long; null when the server omits it.
     */
    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;

    @SerializedName("driverTariff")
    public DriverTariff driverTariff;

    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;

    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;

    /**
     * Reuses the WS_NotificationStatus model, whose fields are all nullable.
     */
    @SerializedName("callState")
    public WS_NotificationStatus callState;

    @SerializedName("time")
    public String time;

    @SerializedName("clientCost")
    public BigDecimal clientCost;

    /**
     * Float, while WS_Route.distance is a Double, so the two values can differ in precision.
     */
    @SerializedName("distance")
    public Float distance;

    /**
     * Boxed flag for the distance above; null when not sent.
     */
    @SerializedName("distanceFromDriver")
    public Boolean distanceFromDriver;

    @SerializedName("sourceId")
    public Integer sourceId;

    @SerializedName("costModifier") // информация о модификаторе цены
    public ModifierValue costModifier;

    @SerializedName("carOptions")
    public List<WS_TariffOption> carOptions; // опции для подбора автомобиля

    @SerializedName("declineAllowed")
    public Boolean isDeclineAllowed; // признак, можно ли отклонить назначенный заказ

    @SerializedName("routeModificationAllowed")
    public Boolean routeModificationAllowed; // заказ доступен для редактирования маршрута

    public WS_Order() {
    }

    /**
     * Driver tariff terms as sent: an op string with fixed and percent amounts and an undefined
     * flag. The class only holds data, and no code here combines them.
     */
    public static final class DriverTariff {

        @SerializedName("op")
        public String op;

        @SerializedName("fixed")
        public BigDecimal fixed;

        @SerializedName("percent")
        public BigDecimal percent;

        @SerializedName("undefined")
        public Boolean undefined;

        public DriverTariff() {
        }
    }

}
