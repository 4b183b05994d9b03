/*
 * Mutable per-id record of a tariff segment: rate, last update time, accumulated duration and four
 * money amounts. The amounts start at BigDecimal.ZERO, so they are never null before the first
 * update.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import java.math.BigDecimal;

final class TariffSegment {
    long id;
    float rate;
    long lastUpdate;
    long duration;
    BigDecimal amount;
    BigDecimal baseAmount;
    BigDecimal extraAmount;
    BigDecimal totalAmount;

    TariffSegment() {

        this.amount = BigDecimal.ZERO;
        this.baseAmount = BigDecimal.ZERO;
        this.extraAmount = BigDecimal.ZERO;
        this.totalAmount = BigDecimal.ZERO;

    }
}
