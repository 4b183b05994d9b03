/*
 * Binding class for FValidateCallsign. The constructor looks up the four required views in source,
 * writes them into the fragment's fields, and wires the send_fv_pin button to a
 * SendPinClickListener that calls sendFvPin. unbind reverses this, clearing the fields and the
 * click listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FValidateCallsign_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind throws
     * IllegalStateException.
     */
    private FValidateCallsign target;

    @UiThread
    public FValidateCallsign_ViewBinding(FValidateCallsign view, View source) {
        this.target = view;
        
        // findRequiredViewAsType fails with an error naming the field when the id is missing from
        // source or the view has another type.
        view.callsignValue = Utils.findRequiredViewAsType(source, R.id.callsign_value, "field 'callsignValue'", EditText.class);
        
        view.brandAndModel = Utils.findRequiredViewAsType(source, R.id.fvc_brand_name_and_model_name, "field 'brandAndModel'", TextView.class);

        view.colorNameCar = Utils.findRequiredViewAsType(source, R.id.fvc_color_name, "field 'colorNameCar'", TextView.class);

        view.regnumValue = Utils.findRequiredViewAsType(source, R.id.fvc_regnum_value, "field 'regnumValue'", TextView.class);

        sendFvPinButton = Utils.findRequiredView(source, R.id.send_fv_pin, "method 'sendFvPin'");
        sendFvPinButton.setOnClickListener(new SendPinClickListener(view));
    }

    private View sendFvPinButton;

    @Override
    public void unbind() {
        FValidateCallsign view = this.target;
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        view.callsignValue = null;
        view.brandAndModel = null;
        view.colorNameCar = null;
        view.regnumValue = null;

        sendFvPinButton.setOnClickListener(null);
        sendFvPinButton = null;
    }
}
