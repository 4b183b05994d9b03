/*
 * Tariff condition bound to a geolocation and exposed to the tariff library through
 * ITariffCondition. geolocationId reads the id from props, so props must be present. getItems
 * copies the items array into a fresh list on each call, so callers can change the list without
 * touching items.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WS_GeometryConditions implements ITariffCondition {

    @SerializedName("props")
    public WS_GeometryProperties props;

    @SerializedName("calcTypeId")
    public int calcTypeId;

    @SerializedName("items")
    public WS_TariffItemDTO[] items;

    @Override
    public int getCalcTypeId() {
        return calcTypeId;
    }

    @Override
    public long geolocationId() {
        return props.id;
    }

    @Override
    public List<ITariffItem> getItems() {
        // Collections.addAll throws on a null array, so items must be set before this is called.
        List<ITariffItem> tariffItemList = new ArrayList();
        Collections.addAll(tariffItemList, items);
        return tariffItemList;
    }
}
