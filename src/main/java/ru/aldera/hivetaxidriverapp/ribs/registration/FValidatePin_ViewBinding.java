/*
 * Binds FValidatePin's pin field and routes clicks on the validate_pin_bask button to onPinBask
 * through a ValidatePinClickListener. unbind clears both and may run only once, because a cleared
 * target makes a second call throw IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FValidatePin_ViewBinding implements Unbinder {
    private FValidatePin target;

    @UiThread
    public FValidatePin_ViewBinding(FValidatePin view, View source) {
        this.target = view;
        
        view.pinValue = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'pinValue'", EditText.class);

        validatePinButton = Utils.findRequiredView(source, R.id.validate_pin_bask, "method 'onPinBask'");
        validatePinButton.setOnClickListener(new ValidatePinClickListener(view));
    }

    private View validatePinButton;

    @Override
    public void unbind() {
        FValidatePin view = this.target;
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        view.pinValue = null;

        // Removing the listener drops the button's hold on the fragment referenced by
        // ValidatePinClickListener.
        validatePinButton.setOnClickListener(null);
        validatePinButton = null;
    }
}
