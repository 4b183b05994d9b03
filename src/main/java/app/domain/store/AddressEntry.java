/*
 * Holds one route address: its fixed display text plus optional structured point data, extra info,
 * a position index and a pickup flag, all set after construction through setters. buildDetails,
 * getLatLng and getTypeName all read the attached WS_AddressPoint. buildDetails composes a
 * localized porch, flat and comment string, getLatLng turns lon-lat coordinates into a LatLng, and
 * getTypeName reads the point's type name. Each of the three returns null while no point is
 * attached.
 */
package app.domain.store;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;

/**
 * Simple value object holding a text address and its associated geographic point.
 */
public final class AddressEntry {
    /**
     * Final and set only in the constructor. OrderStore drops an entry whose text is null when it
     * also has no point and no info.
     */
    private final String text;
    private String extraInfo;
    private WS_AddressPoint addressPoint;
    public String label;
    private int index = 0;
    private boolean pickupPoint = false;

    public AddressEntry(String text) {
        this.text = text;
    }

    /**
     * Appends each non-empty part followed by ", " and then cuts the last two characters. With
     * porch "2" and flat "15", prefix becomes porchLabel+"2, "+flatLabel+"15, " and the trailing
     * ", " is removed. Returns null when there is no point, no info, or all three parts are null
     * or empty.
     */
    @Nullable
    public final String buildDetails() {
        Context ctx = App.instance.getComponent().getContext();
        String result = null;
        if (addressPoint != null && addressPoint.getInfo() != null) {
            WS_AddressPoint.Info info = addressPoint.getInfo();
            String porch = info.porch;
            String flat = info.flat;
            String comment = info.comment;
            String prefix = "";

            if (porch != null && !porch.isEmpty()) {
                prefix += ctx.getString(R.string.address_porch) + porch + ", ";
            }
            if (flat != null && !flat.isEmpty()) {
                prefix += ctx.getString(R.string.address_flat) + flat + ", ";
            }
            if (comment != null && !comment.isEmpty()) {
                prefix += comment + ", ";
            }
            if (!"".equals(prefix)) {
                result = prefix.substring(0, prefix.length() - 2);
            }
        }
        return result;
    }

    public final WS_AddressPoint getAddressPoint() {
        return addressPoint;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Coordinates are stored longitude first, so index 1 becomes latitude and index 0 longitude:
     * [37.6, 55.7] yields LatLng(55.7, 37.6). Returns null when the point or its coordinates are
     * missing or empty.
     */
    public final LatLng getLatLng() {
        if (addressPoint != null && addressPoint.point != null) {
            WS_AddressPoint.GjPoint geo = addressPoint.point;
            if (geo.coordinates != null && geo.coordinates.length != 0) {
                return new LatLng(geo.coordinates[1], geo.coordinates[0]);
            }
        }
        return null;
    }

    public final int getIndex() {
        return index;
    }

    public final String getText() {
        return text;
    }

    public final String getTypeName() {
        return addressPoint == null ? null : addressPoint.typeName;
    }

    public final boolean isPickupPoint() {
        return pickupPoint;
    }

    public final void setAddressPoint(WS_AddressPoint addressPoint) {
        this.addressPoint = addressPoint;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPickupPoint(boolean pickupPoint) {
        this.pickupPoint = pickupPoint;
    }
}
