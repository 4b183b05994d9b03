/*
 * Debounced click handler for the validate_pin_bask button bound in FValidatePin_ViewBinding; each
 * accepted click calls onPinBask.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ValidatePinClickListener extends DebouncingOnClickListener {
    final FValidatePin pin;

    ValidatePinClickListener(FValidatePin pin) { this.pin = pin; }

    @Override
    public final void doClick(View view) {
        pin.onPinBask();
    }
}
