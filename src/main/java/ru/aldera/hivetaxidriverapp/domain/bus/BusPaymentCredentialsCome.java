/*
 * Wraps a WSPaymentGetCredentials.Payments value in a final field; the reference is stored as
 * given, with no null check.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials;

/**
 * Пришли данные об платежных реквизитах
 */
public final class BusPaymentCredentialsCome {
    public final WSPaymentGetCredentials.Payments payments;

    public BusPaymentCredentialsCome(WSPaymentGetCredentials.Payments payments) {
        this.payments = payments;
    }
}
