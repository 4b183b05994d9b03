/*
 * Gson model of an order's parameters: the cost, the tariff with two tariff checks, bonus payment,
 * payment method confirmation state and notification flags. The PAYMENT_CONFIRMATION_* constants
 * hold the payment confirmation string values, with their meanings noted above them.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class WS_OrderParameters {

    // Пассажир подтвердил или сменил способ оплаты
    public static final String PAYMENT_CONFIRMATION_CONFIRMED = "confirmed";

    // Пассажир не подтвердил способ оплаты и просрочена подача
    public static final String PAYMENT_CONFIRMATION_WAIT = "wait";

    // Нет подтверждения способа оплаты от пассажира. Можно отправить!
    public static final String PAYMENT_CONFIRMATION_SELECT = "select";

    /**
     * Fourth payment confirmation value; no meaning is noted for it in this code.
     */
    public static final String PAYMENT_CONFIRMATION_RESELECT = "reselect";

    /**
     * BigDecimal, so the amount is read from JSON without float rounding.
     */
    @SerializedName("cost")
    public BigDecimal cost;

    /**
     * Both checks share the WS_TariffCheck model, and either one may be null if its key is
     * missing.
     */
    @SerializedName("check")
    public WS_TariffCheck check;

    @SerializedName("contractorCheck")
    public WS_TariffCheck contractorCheck;

    @SerializedName("comment")
    public String comment;

    @SerializedName("payWithBonuses")
    public BigDecimal payWithBonuses;

    /**
     * Plain string, so Gson accepts values that match none of the constants above.
     */
    @SerializedName("paymentMethodConfirmationStateValue")
    public String paymentMethodConfirmationStateValue;

    /**
     * Timeout kept as unparsed text.
     */
    @SerializedName("paymentMethodConfirmationTimeout")
    public String paymentMethodConfirmationTimeout;

    @SerializedName("passengerIsComing")
    public Boolean passengerIsComing;

    @SerializedName("subsidised")
    public Boolean subsidised;

    @SerializedName("tariff")
    public WS_Tariff tariff;

    /**
     * Boxed, so null means the server sent no override.
     */
    @SerializedName("includedTimeOverride")
    public Long includedTimeOverride;

    @SerializedName("includedDistanceOverride")
    public Long includedDistanceOverride;

    @SerializedName("enabledVoiceNotification")
    public Boolean enabledVoiceNotification;

    @SerializedName("enabledSmsNotification")
    public Boolean enabledSmsNotification;

    /**
     * Boxed BigDecimal; null when no correction is sent.
     */
    @SerializedName("costCorrection")
    public BigDecimal costCorrection;

    public WS_OrderParameters() {
    }

}
