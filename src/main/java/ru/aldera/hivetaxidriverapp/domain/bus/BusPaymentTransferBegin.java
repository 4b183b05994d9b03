/*
 * Pairs a WSPaymentTransferBegin.Result with an optional error code.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.annotation.Nullable;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin;

public final class BusPaymentTransferBegin {

    /**
     * Статус операции
     */
    public final WSPaymentTransferBegin.Result result;

    /**
     * Boxed and marked nullable, so null means no code was supplied; unbox only after a null
     * check.
     */
    @Nullable public final Integer errorCode;

    public BusPaymentTransferBegin(WSPaymentTransferBegin.Result result, @Nullable Integer errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }
}
