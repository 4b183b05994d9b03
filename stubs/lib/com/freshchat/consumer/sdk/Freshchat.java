// Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk, which no registry here
// serves): a hosted support service, not rebuilt; it keeps the push token and logs what is asked of it.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public final class Freshchat {
    private static Freshchat instance;
    private String pushToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public static void resetUser(Context context) {
        getInstance(context).pushToken = null;
    }

    /**
     * Only logs; the SDK opens its conversations screen.
     */
    public static void showConversations(Context context) {
        Log.i("Freshchat", "support conversations are not available here");
    }
}
