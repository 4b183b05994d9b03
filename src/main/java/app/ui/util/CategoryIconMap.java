/*
 * Builds a shared lookup from integer category keys to drawable resource ids, filled once in a
 * static initializer when the class is first loaded. Callers read it directly through the public
 * field.
 */
package app.ui.util;

import android.util.SparseIntArray;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class CategoryIconMap {

    /**
     * Keys run 0 through 26 with no gaps, 27 entries in all; SparseIntArray.get on any other key
     * returns 0 unless a default is passed.
     */
    public static final SparseIntArray iconsByCategory = new SparseIntArray();

    static {
        // Key 0 maps to the same drawable as key 21, so both keys show one icon.
        iconsByCategory.put(0, R.drawable.quick_ic_21_settlement);
        iconsByCategory.put(1, R.drawable.quick_ic_01_bus_stop);
        iconsByCategory.put(2, R.drawable.quick_ic_02_crossroads);
        iconsByCategory.put(3, R.drawable.quick_ic_03_supermarket);
        iconsByCategory.put(4, R.drawable.quick_ic_04_bar);
        iconsByCategory.put(5, R.drawable.quick_ic_05_barbershop);
        iconsByCategory.put(6, R.drawable.quick_ic_06_organization);
        iconsByCategory.put(7, R.drawable.quick_ic_07_medical);
        iconsByCategory.put(8, R.drawable.quick_ic_08_sauna);
        iconsByCategory.put(9, R.drawable.quick_ic_09_hotel);
        iconsByCategory.put(10, R.drawable.quick_ic_10_railroad);
        iconsByCategory.put(11, R.drawable.quick_ic_11_other);
        iconsByCategory.put(12, R.drawable.quick_ic_12_airport);
        iconsByCategory.put(13, R.drawable.quick_ic_13_education);
        iconsByCategory.put(14, R.drawable.quick_ic_14_gas_station);
        iconsByCategory.put(15, R.drawable.quick_ic_15_sport);
        iconsByCategory.put(16, R.drawable.quick_ic_16_tourism);
        iconsByCategory.put(17, R.drawable.quick_ic_17_government);
        iconsByCategory.put(18, R.drawable.quick_ic_18_art);
        iconsByCategory.put(19, R.drawable.quick_ic_19_pets);
        iconsByCategory.put(20, R.drawable.quick_ic_20_plants);
        iconsByCategory.put(21, R.drawable.quick_ic_21_settlement);
        iconsByCategory.put(22, R.drawable.quick_ic_22_villas);
        iconsByCategory.put(23, R.drawable.quick_ic_23_subway);
        iconsByCategory.put(24, R.drawable.quick_ic_24_bank);
        iconsByCategory.put(25, R.drawable.quick_ic_25_religion);
        iconsByCategory.put(26, R.drawable.quick_ic_26_cemetery);
    }
}
