/*
 * Keeps the taximeter engines in a name-keyed map and mirrors them in the "QuanetroList" shared
 * preferences so they can be rebuilt after a restart. Each taximeter is stored as its id in the
 * "quanetroIds" set, a JSON record under "I" plus its name, and any number of properties under "A"
 * plus its name plus a property key. initialize must run before getInstance for the trackers to be
 * rebuilt from storage and resumed, because getInstance on its own creates an instance that never
 * reads storage. Adding, removing and clearing change the map and the stored entries together.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;

public final class QuanetroRepository {
    /**
     * Maps each taximeter name to its engine. It is filled on restore and by addQuanetro, and
     * emptied by removeQuanetro and clearAll.
     */
    private final ConcurrentHashMap taximeters;
    /**
     * Cleared once restore finds a stored taximeter or an empty id set. addQuanetro refuses to add
     * while it is true, and hasTaximeters returns its negation.
     */
    private boolean empty;
    private static QuanetroRepository instance;

    private QuanetroRepository(boolean restore) {
        this.taximeters = new ConcurrentHashMap();
        this.empty = true;
        if (restore) {
            this.empty = true;
            SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
            Set ids = prefs.getStringSet("quanetroIds", new HashSet());
            // With no stored ids the flag is cleared straight away so that addQuanetro is allowed,
            // and nothing is loaded.
            if (ids.size() == 0) {
                this.empty = false;
            } else {
                String name;
                QuanetroSettings srr;
                for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
                    name = (String) iterator.next();
                    // "I" + id holds the settings record, "A" + id + key holds the saved properties
                    String settjs = prefs.getString("I" + name, null);
                    if (settjs != null) {
                        QuanetroRecord2 rec = (new Gson()).fromJson(settjs, QuanetroRecord2.class);
                        String typei = rec.type;
                        String datai = rec.data;
                        // Only records of type "classic" yield settings. Any other type leaves srr
                        // null, so that id is skipped and stays in the stored set.
                        if (typei.equals("classic")) {
                            srr = (QuanetroSettings) (new Gson()).fromJson(datai, QuanetroSettings.class);
                            srr.initRates();
                        } else {
                            srr = null;
                        }

                        if (srr != null) {
                            QuanetroTracker2 tracker = new QuanetroTracker2(srr);
                            tracker.name = name;
                            String prefix = "A" + name;
                            Set keys = prefs.getAll().keySet();

                            // Scans every stored key and replays each property saved for this
                            // name. For name "7", key "A7start" passes "start" and its value to
                            // restoreFromLog, matching how saveProperty builds keys.
                            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                                String key = (String) it.next();
                                if (key.startsWith(prefix)) {
                                    tracker.restoreFromLog(key.substring(prefix.length()),
                                            prefs.getString(key, null));
                                }
                            }

                            // resume runs only after every saved property has been replayed into
                            // the tracker.
                            tracker.resume();
                            this.taximeters.put(tracker.name, tracker);
                            this.empty = false;
                        }
                    }
                }
            }
        }

    }

    /**
     * Stops every engine and deletes its stored id, record and property entries engine by engine.
     * It then empties the map and wipes the whole "QuanetroList" file, which also drops the
     * "completedOrders" set.
     */
    public final synchronized void clearAll() {
        Iterator iterator = this.taximeters.values().iterator();

        SharedPreferences.Editor edit;
        while (iterator.hasNext()) {
            QuanetroEngine quanetro = (QuanetroEngine) iterator.next();
            String key = quanetro.name;
            quanetro.stop();
            SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
            Set ids = prefs.getStringSet("quanetroIds", new HashSet());
            ids.remove(key);
            edit = prefs.edit();
            edit = edit.putStringSet("quanetroIds", ids);
            edit = edit.remove("I" + key);
            String prefix = "A" + key;
            Set keys = prefs.getAll().keySet();

            for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext(); ) {
                String propertyKey = (String) keyIterator.next();
                if (propertyKey.startsWith(prefix)) {
                    edit = edit.remove(propertyKey);
                    break;
                }
            }

            edit.apply();
        }

        this.taximeters.clear();
        edit = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0).edit();
        edit.clear().apply();
    }

    public final synchronized QuanetroEngine getQuanetro(String id) {
        return (QuanetroEngine) this.taximeters.get(id);
    }

    /**
     * Does nothing for a null or unknown id. Otherwise it stops the engine and removes its id, its
     * "I" record and its "start", "spoint " and "fare " properties through one editor, applied
     * together.
     */
    public final synchronized void removeQuanetro(String id) {
        if (id != null && this.taximeters.containsKey(id)) {
            QuanetroEngine quanetro = (QuanetroEngine) this.taximeters.remove(id);
            if (quanetro != null) {
                quanetro.stop();
            }

            SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
            Set storedIds = prefs.getStringSet("quanetroIds", new HashSet());
            // The stored set is copied before removing from it, because the set returned by
            // getStringSet must not be modified in place.
            HashSet ids = new HashSet(storedIds);
            ids.remove(id);
            SharedPreferences.Editor edit = prefs.edit();
            edit = edit.putStringSet("quanetroIds", ids);
            edit = edit.remove("I" + id);
            String key = "A" + id;
            Set keys = prefs.getAll().keySet();

            for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext(); ) {
                String propertyKey = (String) keyIterator.next();
                // Keys without this prefix map to an empty string, which matches none of the tests
                // below.
                String property = propertyKey.startsWith(key) ? propertyKey.substring(key.length()) : "";
                // only this taximeter's properties: another's id may start with this one ("1 2" and "1 2Cont")
                if (property.equals("start") || property.startsWith("spoint ") || property.startsWith("fare ")) {
                    edit = edit.remove(propertyKey);
                }
            }

            edit.apply();
        }
    }

    /**
     * Writes one property under "A" + name + key, so name "7" with key "fare 1" is stored as
     * "A7fare 1". The constructor later finds it by the "A" + name prefix and hands "fare 1" back
     * to restoreFromLog.
     */
    final synchronized void saveProperty(String name, String key, String val) {
        SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
        prefs.edit().putString("A" + name + key, val).apply();
    }

    /**
     * Returns null while the empty flag is still set or when the name is already taken. Otherwise
     * it builds a tracker, registers it in the map and stores its id and JSON record, with no
     * properties yet.
     */
    public final synchronized QuanetroEngine addQuanetro(String name, QuanetroSettings settings) {
        if (!this.empty && !this.taximeters.containsKey(name)) {
            QuanetroTracker2 quanetro = new QuanetroTracker2(settings);
            quanetro.name = name;
            this.taximeters.put(name, quanetro);
            SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
            // The stored set is copied before the name is added, as the result of getStringSet
            // must not be changed.
            Set ids = new HashSet(prefs.getStringSet("quanetroIds", new HashSet()));
            ids.add(name);
            QuanetroRecord2 rec = new QuanetroRecord2(settings);
            prefs.edit().putStringSet("quanetroIds", ids)
                    .putString("I" + name, (new Gson()).toJson(rec)).apply();
            return quanetro;
        } else {
            return null;
        }
    }

    public final boolean hasTaximeters() {
        return !this.empty;
    }

    /**
     * Creates the instance with restore on, only if none exists yet. If getInstance has already
     * created one, this does nothing.
     */
    public static void initialize() {
        if (instance == null) {
            instance = new QuanetroRepository(true);
        }
    }

    /**
     * Falls back to an instance that skips storage, leaving the map empty and the empty flag set.
     */
    public static QuanetroRepository getInstance() {
        if (instance == null) {
            instance = new QuanetroRepository(false);
        }

        return instance;
    }

    /**
     * Rebuilds the "completedOrders" set, keeping each JSON entry whose QuanetroRecord quanetroId
     * differs from orderId, and writes it back. An order id with no matching entry leaves the same
     * entries in place.
     */
    public final synchronized void deleteDeltaFromOrderId(long orderId) {
        SharedPreferences prefs = App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0);
        HashSet<String> completedOrders = new HashSet<>();
        for (String json : prefs.getStringSet("completedOrders", new HashSet<>())) {
            if (new Gson().fromJson(json, QuanetroRecord.class).quanetroId != orderId) completedOrders.add(json);
        }
        prefs.edit().putStringSet("completedOrders", completedOrders).apply();
    }
}
