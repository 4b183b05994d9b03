/*
 * Routes keyboard editor actions from text fields on several registration screens to one handler.
 * targetKind chooses how target is cast and which IME action triggers it. Kinds 0 and 3 act on
 * SEND, kinds 1 and 4 on DONE, and kind 2 or any other value passes the action id to a static
 * method of the target's class.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    /**
     * Must agree with the target's class, since each branch casts target and a mismatch throws
     * ClassCastException.
     */
    public final int targetKind;
    public final Object target;

    public EditorActionDispatcher(Object target, int targetKind) {
        this.targetKind = targetKind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.targetKind) {

        case 0: {
            ActivityLogin login = ((ActivityLogin) target);
            // Returning false after handling leaves the action unconsumed, so the framework still
            // applies its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                login.onMainButtonClicked();
            }
            return false;
        }
        
        case 1: {
            ActivityStartHiveTaxiDriverApp activity = ((ActivityStartHiveTaxiDriverApp) target);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.sendCode();
                // True marks the action consumed, unlike kinds 0 and 3.
                return true;
            }
            return false;
        }

        case 2: {
            FRegStep2.onRegNumAction(((FRegStep2) target), actionId);
            return false;
        }

        case 3: {
            FRegStep3 step = ((FRegStep3) target);
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                step.sendStepTreeSms();
            }
            return false;
        }

        case 4: {
            FValidateCallsign callsign = ((FValidateCallsign) target);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callsign.sendFvPin();
                return true;
            }
            return false;
        }

        default:
            // Unlike the other branches, this result comes from submitPin itself.
            return FValidatePin.submitPin(((FValidatePin) target), actionId);
        }
    }
}
