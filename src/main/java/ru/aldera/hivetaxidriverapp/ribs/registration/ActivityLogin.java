/*
 * Runs the phone login screen as a small state machine kept in loginState. In state 0 the user
 * enters a phone number with a country prefix, mask and flag. State 1 waits for a four-digit SMS
 * code. Any other value, set as 2 here, takes a twelve-digit registration code. onCreate loads the
 * country list when the driver state lacks one, then initState restores the state from the saved
 * bundle or the "loginActivity" preferences and builds the matching form. The main button either
 * requests an SMS or sends the entered code to one of two verify calls, and handleDirectLogin
 * stores the session from a successful result.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.FormatFlagsConversionMismatchException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRCallLoginResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRDirectLoginResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRLoginResult;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

import model.CountryItem;
import app.click.DispatchClickListener;
import app.click.MaskTextWatcher;
import app.common.CountryUtils;
import app.domain.store.SessionPreferences;
import app.registration.listeners.DismissDialogListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityLogin extends AppCompatActivity {

    /**
     * Phone-entry state. States 1 and 2 are written as bare literals elsewhere in this class.
     */
    public static final int INITIAL_STATE = 0;

    @BindView(R.id.login_counter)
    TextView loginCounter;
    @BindView(R.id.login_counter_place)
    LinearLayout loginCounterPlace;
    @BindView(R.id.login_resendsms)
    ImageView loginResendSms;
    @BindView(R.id.login_flag_select)
    ImageView loginFlagSelect;
    @BindView(R.id.login_enter_regcode_button)
    TextView loginEnterRegcodeButton;
    @BindView(R.id.login_flag_icon)
    ImageView loginFlagIcon;
    @BindView(R.id.login_main_button)
    TextView loginMainButton;
    @BindView(R.id.login_phone_code)
    EditText loginPhoneCode;
    @BindView(R.id.login_phone_place)
    LinearLayout loginPhonePlace;
    @BindView(R.id.login_phone_code_prefix)
    TextView loginPhoneCodePrefix;
    @BindView(R.id.login_countries_list)
    LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select)
    FrameLayout loginCountrySelect;
    @BindView(R.id.login_progressbar)
    FrameLayout loginProgressbar;

    /**
     * Country code used as the key for the CountryUtils prefix, mask and flag lookups. initState
     * sets it to the first filtered item when nothing restored it.
     */
    private String country;
    /**
     * Full number: the country prefix plus the text typed in state 0. It is sent to
     * directRegistration and verifyDirectRegistration, and it is persisted once an SMS request
     * succeeds.
     */
    private String phone;
    /**
     * Kept so that setPhoneMask can remove the previous watcher before adding a new one. Otherwise
     * the masks would stack on the same field.
     */
    private MaskTextWatcher maskWatcher = null;
    /**
     * 0 means phone entry, 1 means SMS code, and any other value means registration code. The
     * bundle saves it on every save, but the preferences store it only when an SMS request
     * succeeds or when back resets it.
     */
    private int loginState = INITIAL_STATE;
    /**
     * One timer instance that startResendTimer reuses. onDestroy cancels it so that ticks stop
     * after the views are gone.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    public void onBackPressed() {
        // Resets the stored state to phone entry with an empty phone. A later launch without a
        // bundle then starts from the first step instead of resuming the SMS step.
        SharedPreferences preferences = getSharedPreferences("loginActivity", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor
                .putInt("loginState", INITIAL_STATE)
                .putString("phone", "")
                .apply();

        // Back opens the registration start screen and finishes this activity, instead of
        // returning to whatever was below it.
        startActivity(new Intent(this, ActivityStartRegistration.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // If the filtered countries are missing and an API exists, the screen setup waits for
        // CountriesCallback, which gets the bundle. Otherwise initState runs at once.
        HRApi api = App.instance.getComponent().getApiProvider().getHiveApi();
        if (App.instance.getComponent().getDriverState().getFilteredItems() == null && api != null) {
            api.getCountries().enqueue(new CountriesCallback(this, savedInstanceState));
        } else {
            initState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroy();
    }

    /**
     * Switches the field to the registration-code form. The flag and prefix are hidden, and the
     * counter row is hidden while the timer still restarts. The enter-code link is hidden because
     * this is already that form.
     */
    private void showRegCodeState() {
        showNotification("", false);
        loginMainButton.setText(getString(R.string.login_confirm_code));
        loginPhoneCode.setText("");
        loginPhoneCode.requestFocus();
        loginPhoneCode.setHint(R.string.login_confirmation_code_12);
        loginPhoneCodePrefix.setText("");
        updateMainButton();

        loginCounterPlace.setVisibility(View.GONE);
        loginCounter.setVisibility(View.GONE);
        loginResendSms.setVisibility(View.GONE);
        loginFlagIcon.setVisibility(View.GONE);
        loginFlagSelect.setVisibility(View.GONE);

        // This mask groups twelve digits as 4-4-4. onMainButtonClicked strips the spaces before
        // sending.
        setPhoneMask("#### #### ####");
        startResendTimer();

        loginEnterRegcodeButton.setVisibility(View.GONE);
    }

    /**
     * SMS-code form: the notice shows the number the code went to, the mask allows four digits,
     * and the countdown is visible. The resend icon stays hidden until the timer finishes.
     */
    private void showSmsSentState() {
        showNotification(getString(R.string.login_code_is_sended) + phone, true);
        loginMainButton.setText(getString(R.string.login_confirm_code));
        loginPhoneCode.setText("");
        loginPhoneCode.requestFocus();
        loginPhoneCode.setHint(R.string.login_confirmation_code);
        loginPhoneCodePrefix.setText("");
        updateMainButton();

        loginCounterPlace.setVisibility(View.VISIBLE);
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        loginFlagIcon.setVisibility(View.GONE);
        loginFlagSelect.setVisibility(View.GONE);

        setPhoneMask("####");
        startResendTimer();

        // The link stays visible so the user can switch from the SMS code to the twelve-digit
        // form.
        loginEnterRegcodeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any earlier watcher so that exactly one mask formats the field.
     */
    private void setPhoneMask(String mask) {
        if (maskWatcher != null) {
            loginPhoneCode.removeTextChangedListener(maskWatcher);
        }
        maskWatcher = new MaskTextWatcher(mask);
        loginPhoneCode.addTextChangedListener(maskWatcher);
    }

    @OnClick(R.id.login_enter_regcode_button)
    public void onRegCodeClicked() {
        // The state is set before the form is shown so that the main button routes to
        // verifyDirectRegistration12. This state is not written to preferences.
        loginState = 2;
        showRegCodeState();
    }

    /**
     * If a timer already exists, cancel and then start restart the same 30-second count from the
     * beginning. Otherwise a timer that ticks every 1000 ms is created and started.
     */
    private void startResendTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            countDownTimer = new CountDownTimer(30000, 1000) {

                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    // Оставшееся время в виде m:ss
                    int s = (int) (millisUntilFinished / 1000);
                    // Example: 83500 ms gives s=83, then m=1 and s=23, then sd=2 and ss=3, which
                    // prints "1:23". Splitting the digits pads the seconds, so 9 s prints "0:09".
                    int m = s / 60;
                    s = s % 60;
                    int sd = s / 10;
                    int ss = s % 10;
                    loginCounter.setText(String.format("%d:%d%d", m, sd, ss));
                }

                @Override
                public void onFinish() {
                    // When the count ends, the resend icon appears. onSendSmsClicked acts only
                    // while that icon is visible.
                    loginCounter.setVisibility(View.GONE);
                    loginResendSms.setVisibility(View.VISIBLE);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Static entry point that lets a holder of the activity reference run the private initState
     * with a saved bundle.
     */
    static void restoreState(ActivityLogin self, Bundle savedInstanceState) {
        self.initState(savedInstanceState);
    }

    /**
     * A non-null bundle takes priority over the stored preferences. The country comes only from
     * the bundle, and otherwise from the first filtered country.
     */
    private void initState(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            SharedPreferences preferences = getSharedPreferences("loginActivity", MODE_PRIVATE);
            loginState = preferences.getInt("loginState", INITIAL_STATE);
            // The stored phone is read only for state 1, which needs it for the sent-to notice and
            // for verifyDirectRegistration.
            if (loginState == 1) {
                phone = getSharedPreferences("loginActivity", MODE_PRIVATE).getString("phone", "");
            }
        } else {
            loginState = savedInstanceState.getInt("state");
            phone = savedInstanceState.getString("phone");
            country = savedInstanceState.getString("country");
        }

        if (country == null) {
            // This needs a non-null, non-empty filtered list at this point.
            country = App.instance.getComponent().getDriverState().getFilteredItems().get(0).code;
        }

        // Any value other than 0 or 1, including 2, shows the registration-code form.
        switch (loginState) {
            case INITIAL_STATE:
                loginMainButton.setText(R.string.login_request_code);
                updateMainButton();

                loginCounterPlace.setVisibility(View.GONE);
                loginPhoneCode.setHint("");
                // The prefix is shown followed by a single space, before the masked digits.
                loginPhoneCodePrefix.setText(String.format("%s ", CountryUtils.getPhonePrefix(country)));
                loginFlagIcon.setVisibility(View.VISIBLE);
                loginFlagSelect.setVisibility(View.VISIBLE);
                setPhoneMask(CountryUtils.getPhoneMask(country));
                updateFlag();

                loginEnterRegcodeButton.setVisibility(View.VISIBLE);

                // With the "mode_login" extra set to true, the registration-code link is hidden in
                // the phone-entry form.
                if (getIntent().getBooleanExtra("mode_login", false)) {
                    loginEnterRegcodeButton.setVisibility(View.GONE);
                }

                break;

            case 1:
                showSmsSentState();
                break;

            default:
                showRegCodeState();
                break;

        }

        // The keyboard's Done action works like the main button. Returning false leaves the
        // default editor handling in place.
        loginPhoneCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onMainButtonClicked();
            }
            return false;
        });

        // Without a true "mode_login" extra, the screen always ends in state 2, whatever state the
        // switch above restored.
        if (!getIntent().getBooleanExtra("mode_login", false)) {
            loginState = 2;
            showRegCodeState();
        }
    }


    @OnClick({R.id.login_flag_icon, R.id.login_flag_select})
    public void onSelectCountryClicked() {
        // The overlay is shown and its rows are rebuilt on each open. removeAllViews keeps
        // repeated opens from duplicating rows.
        loginCountrySelect.setVisibility(View.VISIBLE);
        loginCountriesList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        List<CountryItem> list = App.instance.getComponent().getDriverState().getFilteredItems();
        int idx = 0;

        // With no list, the overlay stays open but empty and a toast is shown. Tapping the overlay
        // hides it.
        if (list == null) {
            Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            return;
        }

        for (CountryItem item : list) {
            LinearLayout line = (LinearLayout) inflater.inflate(R.layout.i_login_country, loginCountriesList, false);
            CountryViewHolder holder = new CountryViewHolder(line);

            String code = item.code;

            Integer flag = CountryUtils.getFlagRes(code);
            // With no flag resource, a fallback image is set but made INVISIBLE, so the row keeps
            // its layout space without showing a wrong flag.
            if (flag == null) {
                holder.iLoginCountryFlag.setImageResource(CountryUtils.getFlagRes("ru"));
                holder.iLoginCountryFlag.setVisibility(View.INVISIBLE);
            } else {
                holder.iLoginCountryFlag.setImageResource(flag);
            }

            // A bare "+" prefix is left out, so the prefix text stays empty for that row.
            if (!"+".equals(CountryUtils.getPhonePrefix(code))) {
                holder.iLoginCountryPrefix.setText(CountryUtils.getPhonePrefix(code));
            }
            holder.iLoginCountryName.setText(CountryUtils.getCountryName(code));

            // Only the last row hides its divider. The index is compared against the size of the
            // list fetched again from the driver state.
            if (idx == App.instance.getComponent().getDriverState().getFilteredItems().size() - 1) {
                holder.iLoginCountryDivider.setVisibility(View.GONE);
            }

            loginCountriesList.addView(line);
            // Each row's click hands its country code to DispatchClickListener, together with this
            // activity and the value 11.
            line.setOnClickListener(new DispatchClickListener(this, code, 11));
            idx++;
        }
    }

    /**
     * Tapping the overlay closes it and leaves the country unchanged.
     */
    @OnClick(R.id.login_country_select)
    public void onLoginCountrySelectClicked() {
        loginCountrySelect.setVisibility(View.GONE);
    }

    /**
     * Switches the country without changing loginState. The typed digits are cleared because the
     * new mask may differ. The mask, prefix and flag are then rebuilt and the overlay is closed.
     */
    public static void selectCountry(ActivityLogin self, String country) {
        self.country = country;
        self.updateFlag();
        self.loginPhoneCode.setText("");
        self.loginPhoneCode.setHint("");
        self.setPhoneMask(CountryUtils.getPhoneMask(self.country));
        self.loginPhoneCodePrefix.setText(String.format("%s ", CountryUtils.getPhonePrefix(self.country)));
        self.loginCountrySelect.setVisibility(View.GONE);
    }

    /**
     * The flag icon is removed from the layout when the country has no flag resource.
     */
    private void updateFlag() {
        Integer flag = CountryUtils.getFlagRes(country);

        if (flag != null) {
            loginFlagIcon.setImageResource(flag);
            loginFlagIcon.setVisibility(View.VISIBLE);
        } else {
            loginFlagIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.login_main_button)
    public void onMainButtonClicked() {

        // In phone entry the full number is the prefix plus the field text. onSendSmsClicked sends
        // it only if the resend icon is visible.
        if (loginState == INITIAL_STATE) {
            this.phone = CountryUtils.getPhonePrefix(country) + this.loginPhoneCode.getText().toString();
            onSendSmsClicked();
        } else {

            String code = loginPhoneCode.getText().toString();
            // The progress overlay and checking notice appear before the API lookup. If no API is
            // available, the activity shows a toast and finishes.
            loginProgressbar.setVisibility(View.VISIBLE);

            showNotification(getString(R.string.checkingSMSCodeWaitForConfirmation), true);

            HRApi api = App.instance.getComponent().getApiProvider().getHiveApi();
            if (api == null) {
                Toast.makeText(getApplicationContext(), R.string.error_servers_reg, Toast.LENGTH_LONG)
                        .show();
                finish();
                return;
            }

            LoginCallback loginCallback = new LoginCallback(this);
            // State 2 sends only the code with the mask spaces removed, so "1234 5678 9012"
            // becomes "123456789012". State 1 sends the phone together with the four-digit code.
            if (loginState == 2) {

                // Удаляем пробелы маски
                api.verifyDirectRegistration12(code.replaceAll(" ", "")).enqueue(loginCallback);
            } else {
                api.verifyDirectRegistration(phone, code).enqueue(loginCallback);
            }

        }
    }

    @OnClick(R.id.login_resendsms)
    public void onSendSmsClicked() {

        // The visibility of the resend icon gates every SMS request. Both the main button in state
        // 0 and a tap on the icon after the countdown pass through this check.
        if (loginResendSms.getVisibility() == View.VISIBLE) {

            loginProgressbar.setVisibility(View.VISIBLE);
            showNotification(getString(R.string.smsCodeRequested), true);


            Callback<HRLoginResult> smsCallback = new Callback<HRLoginResult>() {

                @Override
                public void onFailure(@NotNull Call<HRLoginResult> call, Throwable throwable) {
                    throwable.printStackTrace();
                    // The local URL is invalidated even if the activity is finishing. A true
                    // result shows an access error, while a false result retries at once through
                    // onSendSmsClicked, which still needs the resend icon to be visible.
                    boolean wasChangedLocalUrl = App.instance.getComponent().getApiProvider().getCentralLoginHelper().invalidateCurrentLocalUrl();
                    if (isFinishing()) {
                        return;
                    }
                    loginProgressbar.setVisibility(View.GONE);
                    if (wasChangedLocalUrl) {
                        showNotification("", false);
                        Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
                    } else {
                        onSendSmsClicked();
                    }
                }

                @Override
                public void onResponse(@NotNull Call<HRLoginResult> call, Response<HRLoginResult> response) {
                    HRLoginResult result = response.body();

                    // Callbacks can arrive after the activity has started finishing, so views are
                    // left alone in that case.
                    if (isFinishing()) {
                        return;
                    }
                    loginProgressbar.setVisibility(View.GONE);
                    if (result == null) {
                        Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
                        showNotification("", false);
                        return;
                    }
                    if (result.error != null) {
                        // Ошибка телефона
                        if ("-40833".equals(result.error.code)) {
                            showPhoneError(ActivityLogin.this);
                        }
                        // Остальные ошибки
                        else {
                            Toast.makeText(getApplicationContext(), result.error.message, Toast.LENGTH_LONG).show();
                        }
                        showNotification("", false);
                    } else {
                        // On success the screen moves to state 1 and persists the state and phone,
                        // so a relaunch without a bundle resumes the SMS step.
                        loginState = 1;
                        showSmsSentState();
                        SharedPreferences preferences = getSharedPreferences("loginActivity", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor
                                .putInt("loginState", loginState)
                                .putString("phone", phone)
                                .apply();
                    }
                }
            };


            HRApi api = App.instance.getComponent().getApiProvider().getHiveApi();
            if (api == null) {
                Toast.makeText(getApplicationContext(), R.string.error_servers_reg, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The request is sent only after the callback is built and an API instance is
            // confirmed.
            api.directRegistration(phone).enqueue(smsCallback);

        }
    }

    /**
     * Reveals the phone field, focuses it and asks the input method to show the keyboard.
     * updateMainButton then enables the main button because the field is now visible.
     */
    @OnClick(R.id.login_hint)
    public void onLoginHintClicked() {
        loginPhonePlace.setVisibility(View.VISIBLE);
        loginPhoneCode.requestFocus();
        View view = loginPhoneCode;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
        updateMainButton();
    }

    @OnClick(R.id.login_request_call)
    public void onRequestCallClicked() {

        // Requests a voice call to the current phone, showing the progress overlay before the API
        // lookup.
        loginProgressbar.setVisibility(View.VISIBLE);


        Callback<HRCallLoginResult> callback = new Callback<HRCallLoginResult>() {

            @Override
            public void onFailure(@NotNull Call<HRCallLoginResult> call, Throwable throwable) {
                throwable.printStackTrace();
                if (isFinishing()) {
                    return;
                }
                loginProgressbar.setVisibility(View.GONE);
                showNotification("", false);
                Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(@NotNull Call<HRCallLoginResult> call, Response<HRCallLoginResult> response) {
                HRCallLoginResult result = response.body();
                loginProgressbar.setVisibility(View.GONE);

                if (result == null) {
                    showNotification("", false);
                    Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();

                } else if (result.error != null) {
                    showNotification("", false);
                    Toast.makeText(getApplicationContext(), result.error.message, Toast.LENGTH_LONG).show();

                } else {
                    // On success only an info notice is shown, and loginState stays as it was.
                    showNotification(getString(R.string.requested_call_info), true);
                }
            }
        };


        HRApi api = App.instance.getComponent().getApiProvider().getHiveApi();
        if (api == null) {
            return;
        }
        api.verifyLoginRequestCallClicker(phone, "voice").enqueue(callback);
    }

    /**
     * The button's look and clickability follow the phone field's visibility. Colors are ARGB
     * white with alpha 0x60 when disabled and 0xa0 when enabled.
     */
    private void updateMainButton() {
        if (loginPhonePlace.getVisibility() != View.VISIBLE) {
            loginMainButton.setBackgroundResource(R.drawable.login_button_disabled);
            loginMainButton.setTextColor(0x60ffffff);
            loginMainButton.setClickable(false);
        } else {
            loginMainButton.setBackgroundResource(R.drawable.login_button_enabled);
            loginMainButton.setTextColor(0xa0ffffff);
            loginMainButton.setClickable(true);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the notice keeps its layout space and its old text.
     */
    void showNotification(String text, boolean visible) {
        TextView notification = findViewById(R.id.login_notification_text);
        if (visible) {
            notification.setText(text);
            notification.setVisibility(View.VISIBLE);
        } else {
            notification.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Окно в аналитику
        App.instance.getTracker2().setScreenName("aLogin");
        App.instance.getTracker2().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // initState reads these bundle keys and prefers them over the stored preferences.
        super.onSaveInstanceState(outState);
        outState.putInt("state", loginState);
        outState.putString("phone", phone);
        outState.putString("country", country);
    }

    /**
     * Holds the views of one country row. The constructor binds them through the generated
     * ActivityLogin$CountryViewHolder_ViewBinding.
     */
    static final class CountryViewHolder {

        @BindView(R.id.i_login_country_flag)
        ImageView iLoginCountryFlag;
        @BindView(R.id.i_login_country_prefix)
        TextView iLoginCountryPrefix;
        @BindView(R.id.i_login_country_name)
        TextView iLoginCountryName;
        @BindView(R.id.i_login_country_divider)
        View iLoginCountryDivider;

        CountryViewHolder(View line) {
            ButterKnife.bind(this, line);
        }
    }


    /**
     * The message resource is formatted with the prefix, a space and the typed text, and with no
     * prefix when it is null. If the format flags mismatch, the raw resource text is shown
     * instead.
     */
    private static void showPhoneError(ActivityLogin self) {
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setTitle(R.string.error_reg_phone);
        String s = self.getString(R.string.value_err_phone);

        String country = CountryUtils.getPhonePrefix(self.country) != null ? CountryUtils.getPhonePrefix(self.country) + " " : "";
        String phone = country + self.loginPhoneCode.getText().toString();

        try {
            s = String.format(s, phone);
        } catch (FormatFlagsConversionMismatchException e) {
            e.printStackTrace();
        }
        builder.setMessage(s);
        builder.setPositiveButton("OK", new DismissDialogListener());
        builder.show();
    }

    static void handleDirectLogin(ActivityLogin self, HRDirectLoginResult result) {
        // A null body and a server error take the same path, and the toast text is chosen by which
        // one occurred.
        if (result == null || result.error != null) {
            if (!self.isFinishing()) {
                self.loginProgressbar.setVisibility(View.GONE);
                self.showNotification("", false);
                String msg = result == null ? self.getString(R.string.central_server_access_error) : result.error.message;
                Toast.makeText(self.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        } else {
            // The identity, the owner stored as other, and the secret are saved before the
            // isFinishing check, so the session is kept even if the activity is already finishing.
            SessionPreferences sp = App.instance.getComponent().getPreferences();
            sp.setIdentity(result.result.identity);
            sp.setOther(result.result.owner);
            sp.setSecret(result.result.secret);
            if (self.isFinishing()) {
                return;
            }
            // The start screen is launched from the application context, and this activity then
            // finishes.
            ActivityStart.ActivityStartLauncher.launch(self.getApplicationContext());
            self.finish();
        }
    }
}
