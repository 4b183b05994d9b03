/*
 * Bridges Firebase Cloud Messaging to the app: incoming data messages become HiveBus events, and
 * each new registration token is stored in preferences and then sent with
 * WSAppRegisterFcm.request. Both handlers reach shared objects through the component of
 * App.instance.
 */
package ru.aldera.hivetaxidriverapp.data.system;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAppRegisterFcm;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        HiveBus hiveBus = App.instance.getComponent().getHiveBus();
        Map<String, String> data = remoteMessage.getData();
        String kind = data.get("kind");
        // Switching on a null String throws NullPointerException, so messages without a "kind"
        // entry are dropped here.
        if (kind == null) return;
        // Each event has a numeric kind and a named kind that behave the same: "1" and
        // "direct-notification" post a push notification, "2" and "new-article" post a news
        // update. Kinds matching no case post nothing.
        switch (kind) {
            case "1": {
                // text is null when the message has no "text" entry, and it is passed on
                // unchanged.
                String text = data.get("text");
                hiveBus.post(new BusPushNotification(text));
                break;
            }
            case "direct-notification": {
                String text = data.get("text");
                hiveBus.post(new BusPushNotification(text));
                break;
            }
            case "2": {
                String newArticleId = data.get("articleId");
                hiveBus.post(new BusUpdateNews());
                break;
            }
            case "new-article": {
                String newArticleId = data.get("articleId");
                hiveBus.post(new BusUpdateNews());
                break;
            }
        }
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        App.instance.getComponent().getPreferences().setThisToken(token);
        WSAppRegisterFcm.request(token);
    }

}
