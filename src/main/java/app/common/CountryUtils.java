/*
 * Maps two-letter country codes to phone prefixes and flag drawables, ignoring case, and finds a
 * country's phone mask in the driver's filtered country list.
 */
package app.common;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.constants.AppConstants;
import app.domain.store.DriverState;
import model.CountryItem;

public final class CountryUtils {

    private static final Map<String, String> PREFIXES = new HashMap<>();
    private static final Map<String, Integer> FLAGS = new HashMap<>();

    static {
        // Both ru and kz map to +7, so a prefix alone does not identify the country.
        add("ru", "+7", R.drawable.ru);
        add("kz", "+7", R.drawable.kz);
        add("uz", "+998", R.drawable.uz);
        add("kg", "+996", R.drawable.kg);
        add("by", "+375", R.drawable.by);
        add("ua", "+380", R.drawable.ua);
        add("am", "+374", R.drawable.am);
        add("az", "+994", R.drawable.az);
        add("ge", "+995", R.drawable.ge);
        add("md", "+373", R.drawable.md);
        add("tr", "+90", R.drawable.tr);
    }

    private CountryUtils() {
    }

    private static void add(String code, String prefix, int flag) {
        PREFIXES.put(code, prefix);
        FLAGS.put(code, flag);
    }

    public static boolean isSupported(String code) {
        // Lower-casing uses the English locale so the result does not depend on the device
        // language.
        return code != null && PREFIXES.containsKey(code.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Checks for an exact, case-sensitive match in the configured language list; a null key
     * returns false.
     */
    public static boolean isSupportedLanguage(String key) {
        for (String language : AppConstants.languages) {
            if (language.equals(key)) return true;
        }
        return false;
    }

    public static Integer getFlagRes(String code) {
        return code == null ? null : FLAGS.get(code.toLowerCase(Locale.ENGLISH));
    }

    public static String getPhonePrefix(String code) {
        String prefix = code == null ? null : PREFIXES.get(code.toLowerCase(Locale.ENGLISH));
        // Unknown or null codes give a bare +.
        return prefix == null ? "+" : prefix;
    }

    public static String getCountryName(String code) {
        if (code == null) return "";
        // The name comes out in the device's default language.
        return new Locale("", code.toUpperCase(Locale.ENGLISH)).getDisplayCountry();
    }

    public static String getPhoneMask(String code) {
        List<CountryItem> items = DriverState.getFilteredItems();
        if (items != null && code != null) {
            for (CountryItem item : items) {
                // The first item whose code matches, ignoring case, and that has a mask wins;
                // otherwise ten digit slots are used.
                if (code.equalsIgnoreCase(item.code) && item.mask != null) {
                    return item.mask;
                }
            }
        }
        return "##########";
    }
}
