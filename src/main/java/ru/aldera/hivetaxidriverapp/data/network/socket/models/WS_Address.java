/*
 * Gson-mapped address from the socket API, plus the rules that turn its parts into display text.
 * Private builders each join one pair of name pieces: city and settlement, area and city area,
 * street, and house. getString combines them into full labels and getStringAddressSearch into
 * shorter search labels; both put non-empty info first. House, porch and flat text come from JSON
 * strings in the nested WS_AddressPoint and use localized labels, so App must be initialized
 * before formatting. The builders also write "" into null short-name fields.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.aldera.hivetaxidriverapp.App;

public final class WS_Address {

    @SerializedName("formatted")
    public String formatted;

    @SerializedName("id")
    public Long id;

    @SerializedName("pickupPointId")
    public Long pickupPointId;

    @SerializedName("shortName")
    public String shortName;

    public String regionShortName;

    @SerializedName("areaShortName")
    public String areaShortName;

    @SerializedName("settlementShortName")
    public String settlementShortName;

    public String cityShortName;

    @SerializedName("streetName")
    public String streetName;

    @SerializedName("areaName")
    public String areaName;

    @SerializedName("settlementName")
    public String settlementName;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("name")
    public String name;

    @SerializedName("info")
    public String info;

    public String regionName;

    public String aokrugShortName;

    public String cityAreaShortName;

    public String aokrugName;

    public String cityAreaName;

    public Long typeId;

    /**
     * Getters null-check this because a parsed payload may omit it; only the LatLng constructor
     * always creates one.
     */
    @SerializedName("point")
    public final WS_AddressPoint point;

    /**
     * Builds an address from a map position and alias, with longitude stored first. All name
     * fields stay null, so getString returns just the alias, or "" when the alias is null.
     */
    public WS_Address(LatLng coordinates, String alias){
        point = new WS_AddressPoint();
        point.alias = alias;
        point.point = new WS_AddressPoint.GjPoint(coordinates.longitude, coordinates.latitude);
    }

    /**
     * withDetails only adds porch and flat. Worked case: cityShortName "c.", cityName "N", no
     * area, street "st. Main", house "5", alias "Home" give "c. N, st. Main, 5 (Home)".
     */
    public String getString(boolean withDetails) {
        String cityAreaString = getCitySettAreaCityArea();
        String citySettlementString = getCitySettlementString();

        // Non-empty info overrides every other piece.
        if(info != null && !info.isEmpty()) {
            return getInfoWithCityName();
        }

        String streetHouseString = getStreetHomeString(withDetails);

        String s = "";
        // A known city or settlement means cityAreaString is non-null too, so endsWith is safe. A
        // space follows a closing parenthesis, a comma otherwise.
        if(citySettlementString != null) {
            if(streetHouseString != null) {
                s = cityAreaString;
                s += cityAreaString.endsWith(")") || "".equals(streetHouseString) ? " " : ", ";
                s += streetHouseString;
                if(point != null && point.alias != null) {
                    s +=  " (" + point.alias + ")";
                }
                return s;
            } else {
                s = cityAreaString;
                if(point != null && point.alias != null) {
                    s += cityAreaString.endsWith(")") || "".equals(point.alias) ? " " : ", ";
                    s += point.alias;
                }
                return s;
            }
        }
        // No city but a street: the street plus any alias in parentheses.
        if(streetHouseString != null) {
            s = streetHouseString;
            if(point != null && point.alias != null) {
                s += " (" + point.alias + ")";
            }
            return s;
        }
        // Last resort: extName replaces alias when both exist. Area text is then appended in
        // parentheses, so with neither name the result starts with " (".
        if(getAlias() != null) {
            s = getAlias();
        }
        if(getExtName() != null) {
            s = getExtName();
        }
        String areaCityArea = getAreaCityArea();
        if(areaCityArea != null) {
            s += " (" + areaCityArea + ")";
        }

        return  s;
    }

    //region constants
    public static final int ADDRESS_OBJECT_TYPE_UNDEFINED = 0;
    /**
     * Address-object type codes, from region (1) down to street (7), with 0 for undefined.
     */
    public static final int ADDRESS_OBJECT_TYPE_REGION = 1;
    public static final int ADDRESS_OBJECT_TYPE_AOKRUG = 2;
    public static final int ADDRESS_OBJECT_TYPE_AREA = 3;
    public static final int ADDRESS_OBJECT_TYPE_CITY = 4;
    public static final int ADDRESS_OBJECT_TYPE_CITY_AREA = 5;
    public static final int ADDRESS_OBJECT_TYPE_SETTLEMENT = 6;
    public static final int ADDRESS_OBJECT_TYPE_STREET = 7;
    //endregion


    private String getAreaString(){
        // Stores "" into areaShortName when null, then returns areaName followed by the short
        // name. areaName "A" with no short name gives "A ". Returns null without areaName.
        if(areaShortName == null) {
            areaShortName = "";
        }

        if(areaName != null){
            String s = areaName + " " + areaShortName;
            return s;
        }
        return null;
    }

    /**
     * Same normalization for settlementShortName, but the short name comes first. Returns null
     * without settlementName.
     */
    private String getSettlementString(){
        if(settlementShortName == null) {
            settlementShortName = "";
        }

        if(settlementName != null){
            String s = settlementShortName + " " + settlementName;
            return s;
        }
        return null;
    }

    /**
     * cityShortName null and cityName "N" give " N". Returns null without cityName.
     */
    private String getCityString(){
        if(cityShortName == null) {
            cityShortName = "";
        }

        if(cityName != null){
            String s = cityShortName + " " + cityName;
            return s;
        }
        return null;
    }

    /**
     * The city-area counterpart: short name first, null without cityAreaName.
     */
    private String getCityAreaString(){
        if(cityAreaShortName == null) {
            cityAreaShortName = "";
        }

        if(cityAreaName != null){
            String s = cityAreaShortName + " " + cityAreaName;
            return s;
        }
        return null;
    }

    /**
     * Never returns null: "" when all three names are missing. Otherwise shortName plus a space,
     * then streetName, or name only when streetName is absent. shortName "st." and name "Main"
     * give "st. Main".
     */
    private String getStreetString(){
        String streetString = "";
        if(shortName == null && name == null && streetName == null) {
            return streetString;
        }

        if(shortName != null) {
            streetString += shortName + " ";
        }
        if(name != null && streetName == null) {
            streetString += name;
        }
        if(streetName != null){
            streetString += streetName;
        }
        return  streetString;
    }

    /**
     * Returns null when the street text is empty, which sends callers to their fallbacks.
     * Otherwise it joins street, house text, and (with withDetails) porch and flat with ", ".
     */
    private String getStreetHomeString(boolean withDetails){
        Context context = App.instance.getComponent().getContext();
        String streetString = getStreetString();
        if(streetString != null) {
            if (!"".equals(streetString)) {
                List<String> addressSlicesList = new ArrayList<>();
                addressSlicesList.add(streetString);

                if (point != null) {
                    WS_AddressPoint.HouseName houseName = point.getHouseName();
                    if(houseName != null) {
                        String homeString = "";
                        if(houseName.viewHouse != null) {
                            homeString += houseName.viewHouse;
                        }
                        if(houseName.house != null) {
                            homeString += houseName.house;
                        }
                        if(houseName.housing != null) {
                            homeString += context.getString(R.string.address_housing) + houseName.housing;
                        }
                        if(houseName.building != null) {
                            homeString += context.getString(R.string.address_building) + houseName.building;
                        }
                        if(houseName.lit != null) {
                            homeString += context.getString(R.string.address_lit) + houseName.lit;
                        }
                        // House text concatenates viewHouse and house, then housing, building and
                        // lit, each behind its localized label. It is added only when something
                        // was present.
                        if(!homeString.isEmpty()) {
                            addressSlicesList.add(homeString);
                        }
                    }

                    // Malformed or null info JSON yields null here, so porch and flat are simply
                    // skipped.
                    WS_AddressPoint.Info info = point.getInfo();
                    if(info != null && withDetails) {
                        if (info.porch != null) {
                            addressSlicesList.add(context.getString(R.string.address_porch) + info.porch);
                        }
                        if(info.flat != null) {
                            addressSlicesList.add(context.getString(R.string.address_flat) + info.flat);
                        }
                    }
                }

                streetString = TextUtils.join(", ", addressSlicesList);
                return streetString;
            }
            return null;
        }
        return null;
    }

    /**
     * Like getString but without the city and area prefix or porch and flat. In the fallback,
     * alias wins over extName, the reverse of getString. Returns "" when nothing is known.
     */
    public String getStringAddressSearch(){
        if(info != null && !info.isEmpty()) {
            return getInfoWithCityName();
        }

        String streetHouseString = getStreetHomeString(false);

        if(streetHouseString != null){
            String s = streetHouseString;
            if(point != null && point.alias != null) {
                s = s + " (" + point.alias + ")";
            }
            return s;
        }
        if(getAlias() != null) {
            return getAlias();
        }
        if(getExtName() != null) {
            return getExtName();
        }

        return "";
    }

    public String getAlias() {
        return point == null ? null : point.alias;
    }

    /**
     * Gives "city, settlement", or whichever one exists, or null. A non-null result is what
     * getString and getInfoWithCityName treat as a known city.
     */
    public String getCitySettlementString(){
        String cityString = getCityString();
        String settlementString = getSettlementString();

        if(settlementString != null && cityString != null){
            return cityString + ", " + settlementString;
        } else if(settlementString != null){
            return settlementString;
        } else if(cityString != null){
            return cityString;
        } else {
            return null;
        }
    }

    /**
     * Gives "area, city area", or whichever one exists, or null when neither does.
     */
    private String getAreaCityArea(){
        String areaString = getAreaString();
        String cityAreaString = getCityAreaString();

        if(areaString != null && cityAreaString != null){
            return areaString + ", " + cityAreaString;
        } else if(areaString != null){
            return areaString;
        } else {
            return cityAreaString;
        }
    }

    /**
     * Gives city and settlement with area text in parentheses, e.g. "c. N (A a.)". With no city it
     * returns only "(A a.)", and null when both are missing. The trailing ")" is what callers test
     * to choose a space over a comma.
     */
    private String getCitySettAreaCityArea(){
        String areaCityAreaString = getAreaCityArea();
        String citySettlementString = getCitySettlementString();

        if(citySettlementString != null && areaCityAreaString != null){
            return citySettlementString + " (" + areaCityAreaString + ")";
        } else if(citySettlementString != null){
            return citySettlementString;
        } else if(areaCityAreaString != null){
            return  "(" + areaCityAreaString + ")";
        } else {
            return null;
        }
    }

    private String getExtName(){
        return point == null ? null : point.extName;
    }

    /**
     * Returns the point's own array, not a copy, with longitude at 0 and latitude at 1. Returns
     * null when point or its GeoJSON point is missing or holds fewer than two values.
     */
    @Nullable
    public float[] getCoordinates() {
        if(point != null && point.point != null && point.point.coordinates.length >= 2) {
            return point.point.coordinates;
        }

        return null;
    }

    /**
     * With a known city, "c. N (A)" and info "gate 3" give "c. N (A) gate 3", while plain "c. N"
     * gives "c. N, gate 3". Without a city it returns info unchanged, even when an area is set.
     */
    public String getInfoWithCityName() {
        String cityName = getCitySettlementString();
        String cityAreaName = getCitySettAreaCityArea();
        if(cityName == null) {
            return info;
        } else {
            String s = cityAreaName;
            s += cityAreaName.endsWith(")") ? " " : ", ";
            s += info;
            return s;
        }
    }

    /**
     * True when the point holds the raw name JSON that getHouseName decodes.
     */
    public boolean isName() {
        return point != null && point.name != null;
    }
}
