/*
 * Pairs a tariff calculator with its current FSM state. The no-argument constructor builds an
 * empty placeholder, marked by empty, which sessions carry forward without advancing the
 * calculator.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;

public final class QuanetroHolder {

    QuanetroFsmState fsmState;

    public Quanetro  quanetro;
    boolean empty = false;

    QuanetroHolder(Quanetro quanetro, QuanetroFsmState fsmState) {
        this.quanetro = quanetro;
        this.fsmState = fsmState;
    }

    QuanetroHolder() {
        this.empty = true;
    }
}
