/*
 * Car record without @SerializedName, so Gson maps fields by their Java names. It nests body type,
 * color and model objects.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

public final class WS_CarOld {

    public int year;

    public int wheelPosition;

    public int regnumMaskId;

    public String regnum;

    public boolean isOrganizationOwner;

    public WS_CarBodyType bodyType;

    public WS_CarColor color;

    public WS_CarModel model;
}
