/*
 * Reader states for transfer processing, each with a fixed terminal flag.
 */
package com.aldera.lib.tariff;

/**
 * Only SUCCEEDED and FAILED are terminal, so READ_FAILED still counts as a non-terminal,
 * in-progress state.
 */
public enum TransferReaderState {
    READ_INPUT(false),
    READ_FAILED(false),
    SUCCEEDED(true),
    FAILED(true);

    TransferReaderState(boolean terminal) {
        this.terminal = terminal;
    }

    private final boolean terminal;

    public boolean isTerminal() {
        return terminal;
    }
}
