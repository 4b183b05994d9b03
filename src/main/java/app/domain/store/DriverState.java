/*
 * Keeps the driver's session in memory: public fields for token, balance, selected car, chat and
 * tariff, a concurrent map of cars by id, a list of joined chats, a ready flag, and ids saved in a
 * private SharedPreferences file. The country list is static, so filterItems and reset affect
 * every instance. reset clears the preferences, joined chats, ready flag and some of the fields,
 * and leaves cars, balance and the other fields as they were.
 */
package app.domain.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import app.common.CountryUtils;
import model.CountryItem;
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.Organization;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;

public final class DriverState {

    public String token;

    public String sessionId;

    public String userName;

    public int counter = 0;

    public WS_ActivationInfo activationInfo;

    public WS_Address homeAddress;

    public WS_Address returnTripAddress;

    public String address;

    public BigDecimal balance;

    public List<Organization> organizations;

    public boolean enabled = false;

    /**
     * -1 means no car is selected, and getCurrentCar then finds nothing unless a car with id -1
     * was stored.
     */
    public long carId = -1;

    public long chatId = -1;

    public Integer tariffId;
    public Integer cityId;
    public boolean manual = false;

    public List<WS_Contact> contacts;

    public ArrayList chatItems;

    public final WS_StandsPosition standsPosition = new WS_StandsPosition();

    public List<String> selectedIds;

    public final OrderStore stateHolder = new OrderStore();

    /**
     * Holds only ids written by saveId, each under its own decimal string, and reset clears the
     * whole file.
     */
    final private SharedPreferences prefs;

    /**
     * Keyed by each car's id, and concurrent so that putCar, clearCars and getCars may run on
     * different threads.
     */
    private final ConcurrentHashMap<Long, WS_Car> carsById = new ConcurrentHashMap<>();
    private final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Holds at most one entry per chat id, because addJoinedChat removes any earlier entry first.
     */
    private final ArrayList<JoinedChat> joinedChats = new ArrayList<>();

    /**
     * Static, so all instances share it. It is null until filterItems runs and null again after
     * reset, and getFilteredItems then returns that null.
     */
    private static ArrayList<CountryItem> filteredItems;

    public static final class JoinedChat {
        private final Long chatId;
        public final String name;

        public JoinedChat(Long chatId, String name) {
            this.chatId = chatId;
            this.name = name;
        }

        public Long getChatId() {
            return chatId;
        }
    }

    public DriverState(Context context) {
        prefs = context.getSharedPreferences("DriverStatePrefs", Context.MODE_PRIVATE);
    }

    public static List<CountryItem> getFilteredItems() {
        return filteredItems;
    }

    /**
     * Preference writes go through apply, so they reach storage asynchronously, while the
     * in-memory clears take effect at once.
     */
    public final void reset() {
        prefs.edit().clear().apply();
        joinedChats.clear();
        ready.set(false);

        chatId = -1;
        token = null;
        sessionId = null;
        userName = null;
        activationInfo = null;
        // The shared list is emptied before it is dropped, so a caller still holding the list from
        // getFilteredItems sees it empty too.
        if (filteredItems != null) {
            filteredItems.clear();
            filteredItems = null;
        }
        selectedIds = null;
    }

    /**
     * Searches a snapshot of the joined chats and returns the first matching name. An empty list
     * or no match throws JoinedChatNotFoundException.
     */
    @NotNull
    public final String getJoinedChatName(@NotNull Long chatId) {
        List<JoinedChat> chats = new ArrayList<>(joinedChats);
        if (chats.isEmpty()) throw new JoinedChatNotFoundException(chatId);

        for (JoinedChat chat : chats) {
            if (chatId.equals(chat.getChatId())) return chat.name;
        }

        throw new JoinedChatNotFoundException(chatId);
    }

    public final WS_Car getCurrentCar() {
        return carsById.get(carId);
    }

    /**
     * Returns a new list on each call, in the map's iteration order, so callers can modify it
     * without touching the stored cars.
     */
    public final ArrayList<WS_Car> getCars() {
        ArrayList<WS_Car> cars = new ArrayList<>(carsById.size());
        cars.addAll(carsById.values());
        return cars;
    }

    @NotNull
    public final Boolean isJoinedChat(@NotNull Long chatId) {
        List<JoinedChat> chats = new ArrayList<>(joinedChats);
        if (chats.isEmpty()) return false;

        for (JoinedChat chat : chats) {
            if (chatId.equals(chat.getChatId())) return true;
        }

        return false;
    }

    public final boolean isSavedId(long id) {
        return prefs.contains(String.valueOf(id));
    }

    public final void setReady(boolean isReady) {
        ready.set(isReady);
    }

    public final boolean isReady() {
        return ready.get();
    }

    /** The order's chat the client has joined (Chat.join), at its connection path. */
    public final void addJoinedChat(@NotNull Long chatId, @NotNull String name) {
        // Removing first keeps one entry per id, so re-adding an id replaces its name and moves it
        // to the end.
        removeJoinedChat(chatId);
        joinedChats.add(new JoinedChat(chatId, name));
    }

    /**
     * Removes only the first match and then returns at once, so the loop never advances its
     * iterator after the list has changed.
     */
    public final void removeJoinedChat(@NotNull Long chatId) {
        int index = 0;
        for (JoinedChat chat : joinedChats) {
            if (chatId.equals(chat.getChatId())) {
                try {
                    joinedChats.remove(index);
                } catch (IndexOutOfBoundsException ignored) {
                }
                return;
            }
            index++;
        }
    }

    public final void removeSavedId(long id) {
        prefs.edit().remove(String.valueOf(id)).apply();
    }

    public final void clearCars() {
        carsById.clear();
    }

    /**
     * Stores the id as both key and value. An id that is already present returns early, so no
     * write is queued.
     */
    public final void saveId(long id) {
        String stringId = String.valueOf(id);
        if (prefs.contains(stringId)) return;

        prefs.edit().putString(stringId, stringId).apply();
    }

    /**
     * Rebuilds the static list from scratch. Each element is cast to CountryItem and changed in
     * place: its code is lowercased and its mask uses # instead of X. Items whose code
     * CountryUtils does not support are dropped. Example: code "US" with mask "XXX-XXXX" becomes
     * "us" and "###-####" if it is supported.
     */
    public static void filterItems(List list) {
        ArrayList<CountryItem> countryitems = new ArrayList<>();

        for (CountryItem item : (List<CountryItem>) list) {
            final String phoneCode = item.code.toLowerCase(Locale.ENGLISH);

            if (CountryUtils.isSupported(phoneCode)) {
                // A null mask gets a default of fifteen placeholders, and the next line turns them
                // into fifteen # signs.
                if (item.mask == null) {
                    item.mask = "XXXXXXXXXXXXXXX";
                }
                item.mask = item.mask.replace("X", "#");
                item.code = phoneCode;
                countryitems.add(item);
            }
        }
        filteredItems = countryitems;
    }

    public final void putCar(WS_Car car) {
        carsById.put(car.id, car);
    }

    public int appState;

    public Integer sunrise;

    public Integer sunset;

    public final boolean isPritaRexEnabled() {
        return isReady();
    }
}
