/*
 * Binds FRegStep4's code field by id and routes debounced taps on the send button to
 * sendStepTreeCode. unbind clears the field, detaches the listener and throws if it is called a
 * second time.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FRegStep4_ViewBinding implements Unbinder {
    private FRegStep4 target;
    private View sendCode;

    @UiThread
    public FRegStep4_ViewBinding(final FRegStep4 target, View view) {
        this.target = target;
        target.regStepFourCode = Utils.findRequiredViewAsType(view, R.id.reg_step_four_code, "field 'regStepFourCode'", EditText.class);
        // A missing send view throws during binding, naming sendStepTreeCode in the message.
        sendCode = Utils.findRequiredView(view, R.id.send_step_four_code, "method 'sendStepTreeCode'");
        sendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendStepTreeCode();
            }
        });
    }

    @Override
    public final void unbind() {
        FRegStep4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.regStepFourCode = null;
        sendCode.setOnClickListener(null);
        sendCode = null;
    }
}
