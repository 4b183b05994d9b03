/*
 * Binds an ActivityStartHiveTaxiDriverApp to views found under a given root view. The constructor
 * fills the activity's progress frame and code field and puts click listeners on the send and back
 * buttons. It keeps those two buttons so that unbind can later clear the activity's fields and
 * remove both listeners.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityStartHiveTaxiDriverApp_ViewBinding implements Unbinder {
    private ActivityStartHiveTaxiDriverApp target;
    private View sendPinButton;
    private View closeAppButton;

    @UiThread
    public ActivityStartHiveTaxiDriverApp_ViewBinding(ActivityStartHiveTaxiDriverApp target, View view) {
        this.target = target;
        // Utils fails here if the id is absent or has the wrong type, and the quoted text names
        // the member in that error.
        target.progressFrame = Utils.findRequiredViewAsType(view, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
        target.etOrgCode = Utils.findRequiredViewAsType(view, R.id.pin_value, "field 'etOrgCode'", EditText.class);
        View pinButton = Utils.findRequiredView(view, R.id.pin_send, "method 'sendCode'");
        sendPinButton = pinButton;
        pinButton.setOnClickListener(new SendCodeClickListener(target));
        View closeButton = Utils.findRequiredView(view, R.id.reg_toolbar_back, "method 'closeApp'");
        closeAppButton = closeButton;
        closeButton.setOnClickListener(new CloseAppClickListener(target));
    }

    @Override
    public final void unbind() {
        ActivityStartHiveTaxiDriverApp target = this.target;
        // Clearing target makes a second call throw, so each binding unbinds once.
        if (target != null) {
            this.target = null;
            target.progressFrame = null;
            target.etOrgCode = null;
            // Removing the listeners stops the buttons from still referring to the activity.
            this.sendPinButton.setOnClickListener(null);
            this.sendPinButton = null;
            this.closeAppButton.setOnClickListener(null);
            this.closeAppButton = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
