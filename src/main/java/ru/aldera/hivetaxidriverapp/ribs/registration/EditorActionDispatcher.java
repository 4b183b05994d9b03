package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int actionId;
    public final Object target;

    public EditorActionDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.actionId) {

        case 0: {
            ActivityLogin login = ((ActivityLogin) target);
            if (actionId == 4) {
                login.onMainButtonClicked();
            }
            return false;
        }
        
        case 1: {
            ActivityStartHiveTaxiDriverApp activity = ((ActivityStartHiveTaxiDriverApp) target);
            if (actionId == 6) {
                activity.sendCode();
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
            if (actionId == 4) {
                step.sendStepTreeSms();
            }
            return false;
        }

        case 4: {
            FValidateCallsign callsign = ((FValidateCallsign) target);
            if (actionId == 6) {
                callsign.sendFvPin();
                return true;
            }
            return false;
        }

        default:
            return FValidatePin.submitPin(((FValidatePin) target), actionId);
        }
    }
}
