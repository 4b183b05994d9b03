/*
 * Registration step that collects the driver's phone number under a selectable country and submits
 * the whole registration. onCreateView binds the views, picks the first filtered country and wires
 * a watcher that enables the send button through validatePhone. onActivityCreated then applies the
 * country's flag, prefix and input mask. The country picker lists the filtered countries, and
 * setCountryCode reapplies the UI for the chosen one. On send, the phone number and the data
 * gathered by earlier steps in the activity's dataSource become a RegistrationRequest. A
 * successful reply stores the session token and moves to step four.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.List;

import app.click.DispatchClickListener;
import app.click.MaskTextWatcher;
import app.common.CountryUtils;
import model.CountryItem;
import model.RegistrationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.registration.model.CarRequest;
import app.registration.model.RegistrationRequest;
import app.registration.listeners.RegistrationData;
import app.domain.store.DriverState;
import app.ui.util.KeyboardUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

public final class FRegStep3 extends BaseRegFragment {
    public static final int stepIndex = 0;
    /**
     * Starts as "ru" and is replaced in onCreateView by the first filtered country's code when one
     * exists. It is later changed only through setCountryCode.
     */
    private String countryCode = "ru";
    @BindView(R.id.login_countries_list)
    LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select)
    FrameLayout loginCountrySelect;
    @BindView(R.id.login_flag_icon)
    ImageView loginFlagIcon;
    @BindView(R.id.login_phone_code)
    EditText loginPhoneCode;
    @BindView(R.id.login_phone_code_prefix)
    TextView loginPhoneCodePrefix;
    /**
     * The mask watcher currently attached to loginPhoneCode. updateCountryUi keeps a reference so
     * it can detach the watcher before attaching a new one.
     */
    private MaskTextWatcher phoneTextWatcher;
    @BindView(R.id.send_step_tree_sms)
    Button sendStepTreeSms;

    /**
     * Assumes the host activity is an ActivityRegistration. Any other host makes the cast throw
     * ClassCastException.
     */
    static ActivityRegistration getActivityRegistration(FRegStep3 step) {
        return (ActivityRegistration) step.getActivity();
    }

    /**
     * Each part of the UI is updated only when CountryUtils returns a value. A null flag hides the
     * icon, while a null prefix or mask leaves the previous text or watcher in place.
     */
    private void updateCountryUi() {
        String code = this.countryCode;
        if (code != null) {
            Integer flag = CountryUtils.getFlagRes(code);
            if (flag != null) {
                this.loginFlagIcon.setImageResource(flag.intValue());
                this.loginFlagIcon.setVisibility(View.VISIBLE);
            } else {
                this.loginFlagIcon.setVisibility(View.GONE);
            }
            String prefix = CountryUtils.getPhonePrefix(this.countryCode);
            if (prefix != null) {
                this.loginPhoneCodePrefix.setText(prefix);
            }
            String mask = CountryUtils.getPhoneMask(this.countryCode);
            if (mask != null) {
                MaskTextWatcher maskTextWatcher = this.phoneTextWatcher;
                if (maskTextWatcher != null) {
                    // The old watcher is removed first. Otherwise switching countries would stack
                    // watchers, and two masks would both format every edit.
                    this.loginPhoneCode.removeTextChangedListener(maskTextWatcher);
                }
                this.phoneTextWatcher = new MaskTextWatcher(mask);
                this.loginPhoneCode.addTextChangedListener(this.phoneTextWatcher);
            }
        }
        // Runs even when countryCode is null, and moves the cursor to the end of whatever text is
        // present.
        this.loginPhoneCode.setSelection(this.loginPhoneCode.getText().length());
    }

    static void onPhoneTextChanged(FRegStep3 fRegStep3, String phone) {
        fRegStep3.validatePhone(phone);
    }

    /**
     * Updates the send button's enabled state and background as a side effect, and returns the
     * same result. Both the text watcher and the send handler call it.
     */
    private boolean validatePhone(String phone) {
        if (phone == null) {
            this.sendStepTreeSms.setEnabled(false);
            this.sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
            return false;
        }
        String trimmed = phone.trim();
        String mask = CountryUtils.getPhoneMask(this.countryCode);
        // the entered text must be at least the mask length minus 11 characters
        if (trimmed.length() < (mask != null ? mask.length() : 0) - 11) {
            this.sendStepTreeSms.setEnabled(false);
            this.sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
            return false;
        }
        this.sendStepTreeSms.setEnabled(true);
        this.sendStepTreeSms.setBackgroundResource(R.color.text_comment);
        return true;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateCountryUi();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.f_reg_step_3, viewGroup, false);
        ButterKnife.bind(this, view);
        // The default "ru" stays when the list is null or empty, or when its first item or that
        // item's code is null.
        List<CountryItem> list = DriverState.getFilteredItems();
        if (list != null && !list.isEmpty()) {
            CountryItem countryItem = list.get(0);
            if (countryItem != null) {
                String code = countryItem.code;
                if (code != null) {
                    this.countryCode = code;
                }
            }
        }
        this.loginPhoneCode.setOnEditorActionListener(new EditorActionDispatcher(this, 3));
        // Every text change revalidates the phone number. The send button therefore reflects the
        // current input without waiting for a send attempt.
        this.loginPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                FRegStep3.onPhoneTextChanged(FRegStep3.this, editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while the field is still part of the
        // view.
        KeyboardUtils.hideKeyboard(this.loginPhoneCode);
        super.onDestroyView();
    }

    @OnClick({R.id.login_country_code_selected, R.id.login_phone_code_prefix})
    void onSelectCountryClicked() {
        this.loginCountrySelect.setVisibility(View.VISIBLE);
        this.loginCountriesList.removeAllViews();
        List<CountryItem> list = DriverState.getFilteredItems();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CountryItem countryItem = list.get(i);
                LayoutInflater inflater = LayoutInflater.from(this.loginCountriesList.getContext());
                LinearLayout linearLayout = this.loginCountriesList;
                View item = inflater.inflate(R.layout.i_login_country, linearLayout, false);
                ActivityLogin.CountryViewHolder countryViewHolder = new ActivityLogin.CountryViewHolder(item);
                String code = countryItem.code;
                Integer flag = CountryUtils.getFlagRes(code);
                if (flag != null) {
                    countryViewHolder.iLoginCountryFlag.setImageResource(flag.intValue());
                }
                countryViewHolder.iLoginCountryName.setText(CountryUtils.getCountryName(code));
                countryViewHolder.iLoginCountryPrefix.setText(CountryUtils.getPhonePrefix(code));
                // The last row's divider is hidden so that the list does not end with a separator
                // line.
                if (i == list.size() - 1) {
                    countryViewHolder.iLoginCountryDivider.setVisibility(View.GONE);
                }
                this.loginCountriesList.addView(item);
                // Each row passes its own country code to DispatchClickListener.
                item.setOnClickListener(new DispatchClickListener(this, code, 12));
            }
        }
    }

    /**
     * Applies a chosen country: the code is stored first, because updateCountryUi reads it, and
     * then the picker overlay is hidden.
     */
    public static void setCountryCode(FRegStep3 fRegStep3, String code) {
        fRegStep3.countryCode = code;
        fRegStep3.updateCountryUi();
        fRegStep3.loginCountrySelect.setVisibility(View.GONE);
    }

    @OnClick({R.id.login_clear_text_enabled})
    void regClearTextEnabled() {
        this.loginPhoneCode.setText("");
    }

    @OnClick({R.id.send_step_tree_sms})
    void sendStepTreeSms() {
        Editable editable = this.loginPhoneCode.getText();
        if (validatePhone(editable.toString())) {
            showProgress();

            // The display form keeps the user's formatting, for example prefix, then a space, then
            // "(912) 345-67-89". The request form below keeps only the digits: prefix followed by
            // "9123456789".
            getActivityRegistration(this).state.dataSource.phoneText = CountryUtils.getPhonePrefix(this.countryCode) + " " + editable.toString();
            String phone = CountryUtils.getPhonePrefix(this.countryCode) + editable.toString().replaceAll("\\D", "");
            RegistrationData registrationData = getActivityRegistration(this).state.dataSource;
            String firstName = registrationData.firstName;
            String lastName = registrationData.lastName;
            String middleName = registrationData.middleName;
            String residence = registrationData.residence;
            // The birth date must be day.month.year. Example: "05.03.1990" becomes
            // "1990-03-05T00:00:00-00:00". Any other number of parts shows an error toast and
            // sends nothing.
            String[] date = registrationData.birthDate.split("[.]");
            if (date.length != 3) {
                Toast.makeText(requireContext(), R.string.date_time_error, Toast.LENGTH_LONG).show();
                return;
            }
            String birthDate = date[2] + "-" + date[1] + "-" + date[0] + "T00:00:00-00:00";
            int modelId = registrationData.model.id;
            int colorId = registrationData.color.id;
            int bodyTypeId = registrationData.bodyType.id;
            // Hyphens and spaces are stripped and the result is uppercased in CarRequest. For
            // example, "a 123-bc" is sent as "A123BC".
            String regNumber = registrationData.regNumber.replace("-", "").replace(" ", "");
            int year = Integer.parseInt(registrationData.year);

            Callback<RegistrationResponse> callback = new Callback<RegistrationResponse>() {
                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    hideProgress();
                    showServerError();
                }

                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    hideProgress();
                    RegistrationResponse registrationResponse = response.body();
                    // A response with no body, such as an HTTP error without a parsed payload, is
                    // reported as a server error.
                    if (registrationResponse == null) {
                        showServerError();
                        return;
                    }
                    HRError error = registrationResponse.error;
                    if (error != null) {
                        showError(error.message);
                    } else {
                        // The token is stored before showStep4 so the next step can read
                        // sessionId.
                        FRegStep3.getActivityRegistration(FRegStep3.this).state.sessionId = registrationResponse.data.token;
                        FRegStep3.getActivityRegistration(FRegStep3.this).showStep4();
                    }
                }
            };

            // The selected item's id is widened to a Long for CarRequest.
            Long maskCode = (long) getActivityRegistration(this).state.selected.id;
            CarRequest carRequest = new CarRequest(modelId, colorId, bodyTypeId, regNumber.toUpperCase(), maskCode, year);
            App app = App.instance;
            // An empty middle name is sent as null rather than as an empty string.
            RegistrationRequest registration = new RegistrationRequest(firstName, lastName, "".equals(middleName) ? null : middleName, birthDate, phone, carRequest, residence, app.selectedFleetId);
            app.getComponent().getApiProvider().getHiveApi().initRegDriverInfo(registration).enqueue(callback);
        } else {
            // Reached when validatePhone rejects the input. That check has also just disabled the
            // send button.
            showError(getResources().getString(R.string.error_phone_num));
        }
    }
}
