/*
 * A Function that turns a Long idle value into a single explanation item.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

public interface IdleCalculator extends Function<Long, ExplanationItem> {
}
