/*
 * A single step of the transfer machine: its reader state, whether it is terminal, and its
 * explanation items.
 */
package com.aldera.lib.tariff;

import java.util.List;

public interface TransferFsmState {

    TransferReaderState getReaderState();

    boolean isTerminal();

    List<ExplanationItem> getResult();
}
