/*
 * Replaces the session config with the server's list. The config is cleared first, then each
 * entry's non-null typed values are stored under the entry's name. The bus is told whether any
 * entries arrived.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.common.AppConfig;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.Config;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig;

public final class WSMethodSessionConfigs extends WSMessage {

    @SerializedName("params")
    private List<Config> result;

    @Override
    public void handle() {
        super.handle();
        AppConfig config = App.instance.getComponent().getConfig();
        // Clearing happens before the emptiness check, so a missing or empty list leaves the
        // config empty and posts false.
        config.clear();
        if (result != null && !result.isEmpty()) {
            for (Config c : result) {
                // The four typed values are checked independently, so an entry with several set
                // values stores each of them under the same name, in the order number, string,
                // boolean, date. put takes the value first and the name second.
                if(c.numberValue != null) {
                    config.put(c.numberValue, c.name);
                }
                if(c.stringValue != null) {
                    config.put(c.stringValue, c.name);
                }
                if(c.booleanValue != null) {
                    config.put(c.booleanValue, c.name);
                }
                if(c.dateValue != null) {
                    config.put(c.dateValue, c.name);
                }
            }

            App.instance.getComponent().getHiveBus().post(new BusUpdateSessionConfig(true));
        } else {
            App.instance.getComponent().getHiveBus().post(new BusUpdateSessionConfig(false));
        }
    }
}
