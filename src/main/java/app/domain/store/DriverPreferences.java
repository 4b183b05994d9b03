/*
 * Keeps the driver's app settings in one SharedPreferences file: locale, screen theme, orders
 * sort, geolocation source, map provider, navigator app, text size and the radar filter. The
 * constructor runs one-time migrations guarded by flags stored in the same file, so they have run
 * before any getter is called on the instance. Setters write with apply() and getters read back
 * with a default, so a missing key behaves as that default. The radar filter is also cached in
 * memory: getRadarModel parses the stored JSON once, and saveRadarModel replaces both the cache
 * and the stored string.
 */
package app.domain.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.common.CountryUtils;
import app.config.constants.AppConstants;
import app.model3.Filter;
import navigation.AppNavigator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DriverPreferences {
    public String cachedValue;
    private final Context context;
    private Filter radarModelCache;
    /**
     * Captured once when the object is built, so getLocale does not see a later device language
     * change until a new instance is made.
     */
    public final String language = Locale.getDefault().getLanguage();
    private final SharedPreferences prefs;

    public DriverPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("preferences_drivers", 0);
        // getNaviVersion also stores a default when none is saved, so this check may itself write;
        // a stored 11 is reset to index 0.
        if (getNaviVersion() == 11) {
            setNaviVersion(0);
        }
        // Runs once: drops the old sort value, stores the first notification type instead, and
        // sets the flag so it never repeats.
        if (!this.prefs.getBoolean("is_orders_sort_migrated", false)) {
            this.prefs.edit().remove("currentOrdersListSort").putBoolean("is_orders_sort_migrated", true).apply();
            setOrdersListSort(AppConstants.notificationTypes[0]);
        }
        // One-time migration of the stored screen theme item to the new numbering
        boolean uiThemeMigrated = this.prefs.getBoolean("is_ui_theme_migrated", false);
        if (!uiThemeMigrated) {
            int screenItem = this.prefs.getInt("theme_drivers_screen_item", 1);
            // An old value of 0 becomes 1, and anything else becomes 2, including the default 1
            // read for a missing key; both flags are set so neither block runs again.
            this.prefs.edit().putBoolean("is_ui_theme_fixed", true).putBoolean("is_ui_theme_migrated", true).putInt("theme_drivers_screen_item", screenItem == 0 ? 1 : 2).apply();
        }
        boolean uiThemeFixed = this.prefs.getBoolean("is_ui_theme_fixed", false);
        // uiThemeMigrated was read before the block above, so this only fires for installs that
        // were migrated earlier without the fixed flag; they are reset to item 1.
        if (uiThemeMigrated && !uiThemeFixed) {
            this.prefs.edit().putBoolean("is_ui_theme_fixed", true).putInt("theme_drivers_screen_item", 1).apply();
        }
    }

    // Available languages without the "sys" (system default) entry
    public static String[] getSelectableLanguages() {
        String[] lang = AppConstants.languages;
        // Only the first "sys" entry is removed, by copying into an ArrayList because
        // Arrays.asList cannot shrink; with no "sys", the constant array itself is returned.
        for (int i = 0; i < lang.length; i++) {
            if ("sys".equals(lang[i])) {
                List<String> asList = Arrays.asList(lang);
                List<String> contentList = new ArrayList<>(asList);
                contentList.remove(i);
                return contentList.toArray(new String[contentList.size()]);
            }
        }
        return lang;
    }

    private static String getDefaultLanguage() {
        String[] lang = getSelectableLanguages();
        // Uses the first selectable language, so that array must not be empty; the codes "iq" and
        // "bl" are replaced by "en" and "be".
        if ("iq".equals(lang[0])) {
            return "en";
        }
        if ("bl".equals(lang[0])) {
            return "be";
        }
        return lang[0];
    }

    public final void setLocaleConfig(String locale) {
        this.prefs.edit().putString("locale_config", locale).apply();
    }

    public final void setOrdersListSort(String sortType) {
        this.prefs.edit().putString("currentOrdersListSort", sortType).apply();
    }

    public final void setGeolocation(int id) {
        this.prefs.edit().putInt("selected_geolocation", id).apply();
    }

    public final void setMapByIndex(int index) {
        String[] providers = AppConstants.mapProviders;
        // Stores the provider name rather than the index, so getMapIndex later finds it by value;
        // index must be within mapProviders.
        this.prefs.edit().putString("selected_map", providers[index]).apply();
    }

    public final void setNaviVersion(int version) {
        this.prefs.edit().putInt("driversNaviVER1", version).apply();
    }

    public final void setShowBoxOrder(boolean on) {
        this.prefs.edit().putBoolean("is_show_box_order", on).apply();
    }

    public final void setQuanetroMode(int mode) {
        this.prefs.edit().putInt("quanetro_mode", mode).apply();
    }

    public final void setDriversScreenMode(int mode) {
        // Mode 0 only sets the auto flag and keeps the stored theme item; any other mode clears
        // auto and stores the mode as the item, e.g. 2 makes getDriversScreenItem return 2 and
        // getThemeResId pick the dark style.
        if (mode == 0) {
            this.prefs.edit().putBoolean("key_auto_screen", true).apply();
        } else {
            this.prefs.edit().putBoolean("key_auto_screen", false).putInt("theme_drivers_screen_item", mode).apply();
        }
    }

    public final void clearAll() {
        // Also removes the migration flags, so the next DriverPreferences built runs the
        // constructor migrations again.
        this.prefs.edit().clear().apply();
    }

    public final int getDriversScreenTheme() {
        return this.prefs.getInt("theme_drivers_screen_item", 1);
    }

    public final int getThemeResId() {
        // Only item 1 maps to the light style; 2 or any other value gives the dark one.
        if (this.prefs.getInt("theme_drivers_screen_item", 1) == 1) {
            return R.style.AppTheme_Light;
        }
        return R.style.AppTheme_Dark;
    }

    @NotNull
    public final String getLocale() {
        String key = this.prefs.getString("locale_config", getDefaultLanguage());
        // A stored "sys" follows the device language; any other code that CountryUtils does not
        // accept falls back to "en".
        if (key.equals("sys")) {
            return this.language;
        } else if (CountryUtils.isSupportedLanguage(key)) {
            return key;
        } else {
            return "en";
        }
    }

    private Filter createDefaultRadarModel() {
        ArrayList<Filter.Template> templates = new ArrayList<>();
        // Ids take the high UUID bits with the sign bit masked off, so they are never negative;
        // names get the numero sign and 1 to 3.
        templates.add(new Filter.Template(((UUID.randomUUID()).getMostSignificantBits() & Long.MAX_VALUE), this.context.getString(R.string.radar_template_name) + " \u21161", true, true, 0, true, 0.5d, true, "cash"));
        templates.add(new Filter.Template(((UUID.randomUUID()).getMostSignificantBits() & Long.MAX_VALUE), this.context.getString(R.string.radar_template_name) + " \u21162", false, false, 250, false, 2.5d, true, "cashless"));
        templates.add(new Filter.Template(((UUID.randomUUID()).getMostSignificantBits() & Long.MAX_VALUE), this.context.getString(R.string.radar_template_name) + " \u21163", false, true, 300, true, 1.0d, false, "cash"));
        Filter filter = new Filter(templates, false);
        // Saving also fills radarModelCache, so later reads return this same object.
        saveRadarModel(filter);
        return filter;
    }

    public final Filter getRadarModel() {
        // The stored JSON is parsed only on the first call per instance; after that the cached
        // Filter is returned.
        Filter radarModel = this.radarModelCache;
        if (radarModel != null) {
            return radarModel;
        }
        String modelString = this.prefs.getString("RadarModelSettings", null);
        if (modelString == null) {
            radarModel = createDefaultRadarModel();
        } else {
            try {
                try {
                    JSONObject obj = new JSONObject(modelString);
                    JSONArray templates = obj.getJSONArray("a1");
                    // An empty template array leaves radarModel null, so the default model is
                    // built below.
                    if (templates.length() > 0) {
                        ArrayList<Filter.Template> templatesList = new ArrayList<>();
                        int i = 0;
                        while (i < templates.length()) {
                            JSONObject json = (JSONObject) templates.get(i);
                            // a1, a8 and a9 may be absent and get defaults; a6, a7, a4, a2, a5 and
                            // a3 are required, and a missing one throws JSONException, which is
                            // caught and leaves radarModel null so the default model is used.
                            long id = json.has("a1") ? json.getLong("a1") : (UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
                            boolean paymentTypeEnabled = json.has("a8") ? json.getBoolean("a8") : false;
                            String paymentType = json.has("a9") ? json.getString("a9") : "cash";
                            templatesList.add(new Filter.Template(id, json.getString("a6"), json.getBoolean("a7"), json.getBoolean("a4"), json.getInt("a2"), json.getBoolean("a5"), json.getDouble("a3"), paymentTypeEnabled, paymentType));
                            i++;
                        }
                        // Top-level a1 holds the templates and a2 the filter-enabled flag, the
                        // same keys saveRadarModel writes.
                        radarModel = new Filter(templatesList, obj.getBoolean("a2"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Throwable e2) {
                createDefaultRadarModel();
                throw e2;
            }
            if (radarModel == null) {
                radarModel = createDefaultRadarModel();
            }
        }
        this.radarModelCache = radarModel;
        return radarModel;
    }

    public final float getDefTextSize() {
        return this.prefs.getFloat("DefTextSize", 1.0f);
    }

    @NotNull
    public final String[] getGeolocationNames() {
        return new String[]{this.context.getString(R.string.view_geolocation_settings_gps), this.context.getString(R.string.view_geolocation_settings_google), this.context.getString(R.string.view_geolocation_settings_auto)};
    }

    @NotNull
    public final String getLocaleConfig() {
        return this.prefs.getString("locale_config", getDefaultLanguage());
    }

    @NotNull
    public final ArrayList getNaviList() {
        String[] naviTitles = this.context.getResources().getStringArray(R.array.navilist);
        String[] naviIds = this.context.getResources().getStringArray(R.array.navilistId);
        ArrayList naviList = new ArrayList();
        // Pairs the two resource arrays by position, so navilistId must be at least as long as
        // navilist; each item records whether its package is installed.
        for (int i = 0; i < naviTitles.length; i++) {
            naviList.add(new NaviAppItem(i, naviIds[i], naviTitles[i], AppNavigator.isAppInstalled(naviIds[i])));
        }
        return naviList;
    }

    public final String getOrdersListSort() {
        return this.prefs.getString("currentOrdersListSort", AppConstants.notificationTypes[0]);
    }

    public final int getGeolocation() {
        // A missing value gives 2, which getGeolocationName shows as the auto entry.
        return this.prefs.getInt("selected_geolocation", 2);
    }

    @NotNull
    public final String getGeolocationName() {
        int geoloc = getGeolocation();
        // 0 is GPS, 1 Google and any other value auto, the same order as getGeolocationNames.
        if (geoloc != 0) {
            if (geoloc != 1) {
                return this.context.getString(R.string.view_geolocation_settings_auto);
            }
            return this.context.getString(R.string.view_geolocation_settings_google);
        }
        return this.context.getString(R.string.view_geolocation_settings_gps);
    }

    public final int getMapIndex() {
        String[] providers = AppConstants.mapProviders;
        String map = this.prefs.getString("selected_map", providers[0]);
        // A stored name not found in mapProviders gives index 0, matching getMap, which falls back
        // to the first provider.
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].equals(map)) {
                return i;
            }
        }
        return 0;
    }

    @NotNull
    public final String getMap() {
        String[] providers = AppConstants.mapProviders;
        String map = this.prefs.getString("selected_map", providers[0]);
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].equals(map)) {
                return map;
            }
        }
        return providers[0];
    }

    // Defaults to the Yandex navigator entry when no navigator was chosen yet
    public final int getNaviVersion() {
        int version = this.prefs.getInt("driversNaviVER1", -1);
        // -1 marks no saved choice; the first call then searches navilistId for the package id
        // below and saves its index, or 0 if it is absent, so later calls only read the stored
        // value.
        if (version == -1) {
            String[] naviIds = this.context.getResources().getStringArray(R.array.navilistId);
            for (int i = 0; i < naviIds.length; i++) {
                if ("ru.yandex.yandexnavi".equals(naviIds[i])) {
                    this.prefs.edit().putInt("driversNaviVER1", i).apply();
                    return i;
                }
            }
            this.prefs.edit().putInt("driversNaviVER1", 0).apply();
            return 0;
        }
        return version;
    }

    @NotNull
    public final NaviAppItem getNaviItem() {
        int ver = getNaviVersion();
        String[] naviTitles = this.context.getResources().getStringArray(R.array.navilist);
        String[] naviIds = this.context.getResources().getStringArray(R.array.navilistId);
        boolean isInstalled = AppNavigator.isAppInstalled(naviIds[ver]);
        // If the chosen navigator is not installed, the first list entry is returned with its own
        // installed check; the saved choice is left unchanged.
        if (!isInstalled) {
            return new NaviAppItem(0, naviIds[0], naviTitles[0], AppNavigator.isAppInstalled(naviIds[0]));
        }
        return new NaviAppItem(ver, naviIds[ver], naviTitles[ver], isInstalled);
    }

    /**
     * These getters only forward to the methods named in their bodies.
     */
    public final String getSelectedMapName() {
        return getMap();
    }

    public final Filter getFilter() {
        return getRadarModel();
    }

    public final String getSorting() {
        return getOrdersListSort();
    }

    public final int getWorkMode() {
        return getQuanetroMode();
    }

    public final int getMode() {
        return getDriversScreenItem();
    }

    public final String getCurrentLanguageAcronym() {
        return getLocale();
    }

    public final String getSystemLocalName() {
        return this.context.getResources().getString(R.string.dc_system_local);
    }

    public final int getQuanetroMode() {
        return this.prefs.getInt("quanetro_mode", 0);
    }

    public final int getDriversScreenItem() {
        // The auto flag defaults to true, so a fresh install reports 0 even though the stored item
        // defaults to 1.
        if (this.prefs.getBoolean("key_auto_screen", true)) {
            return 0;
        }
        return this.prefs.getInt("theme_drivers_screen_item", 1);
    }

    public final boolean isShowBoxOrder() {
        return this.prefs.getBoolean("is_show_box_order", true);
    }

    public final void setDriversScreenItem(int item) {
        // Unlike setDriversScreenMode, this leaves the auto flag as it is, so getDriversScreenItem
        // still returns 0 while auto is on, though getThemeResId reads the item directly.
        this.prefs.edit().putInt("theme_drivers_screen_item", item).apply();
    }

    public final void saveRadarModel(Filter m) {
        String radarModel = null;
        try {
            JSONObject result = new JSONObject();
            JSONArray templatesJson = new JSONArray();
            List<Filter.Template> templates = m.getTemplates();
            for (Filter.Template template : templates) {
                JSONObject templJson = new JSONObject();
                templJson.put("a1", template.getId());
                templJson.put("a6", template.getName());
                templJson.put("a7", template.isSelected());
                templJson.put("a2", template.getMinCost());
                // Each template field gets a short key; getRadarModel reads the same keys back in
                // the same meaning.
                templJson.put("a3", template.getMaxDistance());
                templJson.put("a4", template.isMinCostEnabled());
                templJson.put("a5", template.isMaxDistanceEnabled());
                templJson.put("a8", template.isPaymentTypeEnabled());
                templJson.put("a9", template.getPaymentType());
                templatesJson.put(templJson);
            }
            result.put("a1", templatesJson);
            boolean isFilterEnabled = m.isFilterEnabled();
            result.put("a2", isFilterEnabled);
            radarModel = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cache is set to m itself, so later getRadarModel calls return it without parsing the
        // string written below.
        this.radarModelCache = m;
        this.prefs.edit().putString("RadarModelSettings", radarModel).apply();
    }

    public final void setDefTextSize(float textSize) {
        this.prefs.edit().putFloat("DefTextSize", textSize).apply();
    }

    public final int getOfferMode() {
        // No method in this class writes offerMode, so here it reads as 0 unless the key was
        // stored by other code.
        return this.prefs.getInt("offerMode", 0);
    }

    public String pendingAppIdParent;
}
