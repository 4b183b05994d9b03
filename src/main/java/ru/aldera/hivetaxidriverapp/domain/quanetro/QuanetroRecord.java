/*
 * Immutable Gson-mapped record carrying an id, a time value, two info strings, a cost correction,
 * bonuses and an offline timestamp kept as a string.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class QuanetroRecord {

    @SerializedName("id")
    public final long    quanetroId;
    @SerializedName("time")
    public final int     time;
    @SerializedName("quanetroInfo")
    public final String  quanetroInfo;
    @SerializedName("quanetroInfoCont")
    public final String  quanetroInfoCont;
    @SerializedName("costCorrection")
    public final BigDecimal costCorrection;
    @SerializedName("bonuses")
    public final Float bonuses;
    @SerializedName("offlineDt")
    public final String offlineDt;

    /**
     * The constructor's parameter order differs from the field order: time comes fourth, after the
     * two info strings.
     */
    public QuanetroRecord(long quanetroId, String quanetroInfo, String quanetroInfoCont, int time, BigDecimal costCorrection, String offlineDt) {
        this.quanetroId = quanetroId;
        this.time = time;
        this.quanetroInfo = quanetroInfo;
        this.quanetroInfoCont = quanetroInfoCont;
        this.costCorrection = costCorrection;
        // The constructor never supplies bonuses, so it is null for records built in code; a value
        // can only arrive through Gson deserialization.
        this.bonuses = null;
        this.offlineDt = offlineDt;
    }
}
