/*
 * Gson-mapped tariff settings that carry two rate functions. When the functions are absent,
 * initRates builds them from the scalar initialBonus and initialPenalty and then clears those
 * scalars, so the conversion runs at most once per object. The copy constructor shares the same
 * TariffFunction objects rather than cloning them, and it does not copy firstCount, initialBonus
 * or initialPenalty.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

public final class QuanetroSettings extends QuanetroParams {

    @SerializedName("a1")
    public int           tariffId;
    @SerializedName("a2")
    public float         perKmRate;
    @SerializedName("a3")
    public int           minimumFare;
    @SerializedName("a4")
    public float         bonusRate;
    @SerializedName("a5")
    public Float         initialBonus;
    @SerializedName("a6")
    public Float         initialPenalty;
    @SerializedName("a7")
    public float         waitingRate;
    @SerializedName("a8")
    public int           delayThreshold;
    @SerializedName("a9")
    public int           roundingStep;
    @SerializedName("a10")
    public int           maxWaitingTime;
    @SerializedName("a11")
    public int           freeWaitingTime;
    @SerializedName("a12")
    public TariffFunction timeRate;
    @SerializedName("a13")
    public TariffFunction distanceRate;
    @SerializedName("a14")
    public Long      startTime;

    /**
     * Sets mode to 2 by default; Gson, which instantiates through this constructor, may overwrite
     * it from key a1004.
     */
    public QuanetroSettings() {
        mode = 2;
    }

    /**
     * A missing start time reads as 0.
     */
    long getStartTime() {
        return this.startTime == null ? 0 : this.startTime;
    }

    /**
     * Also runs when only mode is null, which rebuilds both functions from the scalars. If
     * initialBonus is null, the resulting function has neither a fixed value nor intervals, so
     * rateAt yields 0.
     */
    public void initRates() {
        if (this.mode == null || this.timeRate == null) {
            this.mode = 2;
            this.timeRate = new TariffFunction(initialBonus);
            this.distanceRate = new TariffFunction(initialPenalty);

            this.initialBonus = null;
            this.initialPenalty = null;
        }
    }

    public QuanetroSettings(QuanetroSettings settings) {
        // A null label becomes an empty string; mode and startTime are copied as they are,
        // including null.
        this.label = settings.label != null ? settings.label : "";
        this.secondCount = settings.secondCount;
        this.tariffId = settings.tariffId;
        this.perKmRate = settings.perKmRate;
        this.minimumFare = settings.minimumFare;
        this.timeRate = settings.timeRate;
        this.distanceRate = settings.distanceRate;
        this.waitingRate = settings.waitingRate;
        this.roundingStep = settings.roundingStep;
        this.maxWaitingTime = settings.maxWaitingTime;
        this.freeWaitingTime = settings.freeWaitingTime;
        this.bonusRate = settings.bonusRate;
        this.delayThreshold = settings.delayThreshold;
        this.mode = settings.mode;
        this.startTime = settings.startTime;
    }
}
