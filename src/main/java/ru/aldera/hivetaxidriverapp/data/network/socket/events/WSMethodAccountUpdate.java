package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;

public final class WSMethodAccountUpdate extends WSMessage {

    @SerializedName("params")
    AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
    }

    private static class AccountUpdate {

        long accountId;
        String date;
        float balance;
        int seq;
        float amount;
        boolean withdrawal;

    }

}
