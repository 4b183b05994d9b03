/*
 * Kinds of explanation items, each with a numeric id and a message key. The positive ids 1 to 24
 * are unique and are stored in idIndex for lookup by valueOf(int). The two option types have
 * negative ids and stay out of the index. toString prints only the id.
 */
package com.aldera.lib.tariff;

public enum ItemType {
    BASECOST_STATIC(1, "check.item.min_amount"),
    INCLUDED_DISTANCE(2, "check.item.included_distance"),
    INCLUDED_TIME(3, "check.item.included_time"),
    TRAVEL_DISTANCE_UNIT_COST(4, "check.item.per_unit.distance"),
    TRAVEL_TIME_UNIT_COST(5, "check.item.per_unit.time"),
    TRAVEL_IDLE_UNIT_COST(6, "check.item.per_unit.await"),
    ROUNDING_DISTANCE(7, "check.item.round_unit.distance"),
    ROUNDING_TIME(8, "check.item.round_unit.time"),
    ROUNDING_AMOUNT(9, "check.item.round_unit.price"),
    CORRECTION_BY_DISPATCHER(10, "check.item.correction"),
    TYPE_SWITCH_THRESHOLD(11, "check.item.time_to_km_switch_speed_treshold"),
    BASECOST_DYNAMIC(12, "check.item.per_unit.distance_before_seat"),
    DISCOUNT(13, "check.item.discount"),
    BONUS(14, "check.item.bonus"),
    TYPE_OF_INCLUSION(15, "check.item.included_type"),
    ADD_ADDRESS_COST(16, "check.item.cost_of_additional_address"),
    CORRECTION_BY_DRIVER(17, "check.item.correction_by_driver"),
    TRANSFER_FINAL(18, "check.item.transfer.final"),
    TRANSFER_THROUGH(19, "check.item.transfer.through"),
    FIXED_COST(20, "check.item.fix_cost"),
    IDLE_BEFORE_SEAT_COST(21, "check.item.idle_before_seat"),
    MODIFIER(22, "check.item.modifier"),
    AMOUNT_THRESHOLD(23, "tariff.item.type.amount_threshold"),
    EXHAUST_INCLUDED(24, "tariff.item.type.exhaust_included"),
    SYNTHETIC_OPTION(-1, ""),
    STATIC_OPTION(-2, "");
    
    /**
     * Sized values().length + 1, which is 27 for 26 constants, so that positive ids can be used
     * directly as indexes; slot 0 and unused slots stay null.
     */
    private static final ItemType[] idIndex;
    public final int id;
    /**
     * Holds the message key, not the constant name returned by name(). It is empty for the two
     * option types.
     */
    public final String name;

    static {
        ItemType[] values = values();
        idIndex = new ItemType[(values.length + 1)];
        for (ItemType itemType : values) {
            int id = itemType.id;
            // Non-positive ids are skipped because they cannot serve as array indexes.
            if (id > 0) {
                ItemType[] itemTypeArr = idIndex;
                itemTypeArr[id] = itemType;
            }
        }
    }

    private ItemType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static ItemType valueOf(int id) {
        // 24 is the highest positive id. Any id at or below 0, or above 24, yields STATIC_OPTION,
        // so valueOf(-1) returns STATIC_OPTION and not SYNTHETIC_OPTION. A constant with a higher
        // id cannot be reached here unless this bound changes.
        return (id <= 0 || id > 24) ? STATIC_OPTION : idIndex[id];
    } 
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemType{id=");
        sb.append(this.id);
        sb.append('}');
        return sb.toString();
    }
}
