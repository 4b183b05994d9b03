/*
 * Serializable line item of a calculation that exposes an amount, its ItemType and a unit value.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;
import java.math.BigDecimal;

public interface ExplanationItem extends Serializable {
    BigDecimal getAmount();

    ItemType getType();

    BigDecimal getUnit();
}
