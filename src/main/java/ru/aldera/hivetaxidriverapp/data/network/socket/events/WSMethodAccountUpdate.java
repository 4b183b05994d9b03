/*
 * Handles an account-update push by reading the new balance from its params, storing it on the
 * driver state and posting it on the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged;

public final class WSMethodAccountUpdate extends WSMessage {

    @SerializedName("params")
    AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
        // A message without params leaves the stored balance unchanged and posts nothing.
        if (params == null) return;
        // the account's new balance, as Account.getBalance gives it
        BigDecimal balance = new BigDecimal(Float.toString(params.balance));
        App.instance.getComponent().getDriverState().balance = balance;
        App.instance.getComponent().getHiveBus().post(new BusDriverBalanceChanged(balance));
    }

    /**
     * Gson fills these fields by their own names; handle reads only balance.
     */
    private static class AccountUpdate {

        long accountId;
        String date;
        float balance;
        int seq;
        float amount;
        boolean withdrawal;

    }

}
