/*
 * Debounced click handler for the send button bound in FValidateCallsign_ViewBinding; each
 * accepted click runs sendFvPin.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendPinClickListener extends DebouncingOnClickListener {
    final FValidateCallsign callsign;

    SendPinClickListener(FValidateCallsign callsign) {
        this.callsign = callsign;
    }

    @Override
    public final void doClick(View view) {
        callsign.sendFvPin();
    }
}
