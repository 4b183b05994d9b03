/*
 * Holds the driver balance as a non-null BigDecimal, so decimals stay exact.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

import java.math.BigDecimal

class BusDriverBalanceChanged(val driverBalance: BigDecimal)
