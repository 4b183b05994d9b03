/*
 * Connects FRegStep3 to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields and attaches debounced click listeners that call the fragment's
 * handlers, and unbind reverses all of this. The view references kept here exist so unbind can
 * detach those listeners. unbind may run once; a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FRegStep3_ViewBinding implements Unbinder {
    private FRegStep3 target;
    private View countryCodeSelected;
    private View phoneCodePrefix;
    private View clearText;
    private View sendSms;

    @UiThread
    public FRegStep3_ViewBinding(final FRegStep3 target, View view) {
        this.target = target;
        // A missing id or a view of the wrong type throws during binding, and the quoted field
        // description appears in the message.
        target.loginCountriesList = Utils.findRequiredViewAsType(view, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
        target.loginCountrySelect = Utils.findRequiredViewAsType(view, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
        target.loginFlagIcon = Utils.findRequiredViewAsType(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
        target.loginPhoneCode = Utils.findRequiredViewAsType(view, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
        // One listener is shared by the selected-country view and the phone-code prefix, so
        // tapping either one opens country selection.
        DebouncingOnClickListener selectCountry = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCountryClicked();
            }
        };
        countryCodeSelected = Utils.findRequiredView(view, R.id.login_country_code_selected, "method 'onSelectCountryClicked'");
        countryCodeSelected.setOnClickListener(selectCountry);
        // The prefix is both a field and a click target, so it is found once as a plain View, then
        // cast to TextView for the field.
        phoneCodePrefix = Utils.findRequiredView(view, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix' and method 'onSelectCountryClicked'");
        target.loginPhoneCodePrefix = Utils.castView(phoneCodePrefix, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
        phoneCodePrefix.setOnClickListener(selectCountry);
        clearText = Utils.findRequiredView(view, R.id.login_clear_text_enabled, "method 'regClearTextEnabled'");
        clearText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.regClearTextEnabled();
            }
        });
        sendSms = Utils.findRequiredView(view, R.id.send_step_tree_sms, "field 'sendStepTreeSms' and method 'sendStepTreeSms'");
        target.sendStepTreeSms = Utils.castView(sendSms, R.id.send_step_tree_sms, "field 'sendStepTreeSms'", Button.class);
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap sends one request.
        sendSms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendStepTreeSms();
            }
        });
    }

    @Override
    public final void unbind() {
        FRegStep3 target = this.target;
        // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
        // second pass over null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loginCountriesList = null;
        target.loginCountrySelect = null;
        target.loginFlagIcon = null;
        target.loginPhoneCode = null;
        target.loginPhoneCodePrefix = null;
        target.sendStepTreeSms = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        countryCodeSelected.setOnClickListener(null);
        countryCodeSelected = null;
        phoneCodePrefix.setOnClickListener(null);
        phoneCodePrefix = null;
        clearText.setOnClickListener(null);
        clearText = null;
        sendSms.setOnClickListener(null);
        sendSms = null;
    }
}
