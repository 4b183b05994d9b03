/*
 * Binds an ActivityLogin to the views of its inflated layout and sends taps to its handler
 * methods. The constructor looks up each required id under the source view and checks its type;
 * Butter Knife throws if an id is missing or has the wrong class. It stores most views in the
 * target's fields, and for clickable ones it installs a debouncing listener that calls a target
 * method. Those clickable views are also kept here, so that unbind can detach their listeners.
 * unbind must follow construction and may run only once, because a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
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

public final class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the mark that the bindings are already cleared.
   */
  private ActivityLogin target;

  /**
   * This field and the seven below keep every view that got a click listener, so unbind can remove
   * each listener even for views the activity keeps no field for.
   */
  private View viewLoginFlagIcon;

  private View viewLoginFlagSelect;

  private View viewLoginPhoneCode;

  private View viewLoginResendsmsClicker;

  private View viewLoginRequestcallClicker;

  private View viewLoginEnterRegcodeButton;

  private View viewLoginMainButton;

  private View viewLoginCountrySelect;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // class fails here at bind time rather than later.
    target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
    viewLoginFlagIcon = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled
    // on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountryClicked();
      }
    });
    // The second flag view is wired to the same handler, so tapping either flag opens country
    // selection.
    view = Utils.findRequiredView(source, R.id.login_flag_select, "field 'loginFlagSelect' and method 'onSelectCountryClicked'");
    target.loginFlagSelect = Utils.castView(view, R.id.login_flag_select, "field 'loginFlagSelect'", ImageView.class);
    viewLoginFlagSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountryClicked();
      }
    });
    target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
    // The phone code field gets a click listener as well as a field, so a tap on it calls
    // onLoginHintClicked.
    view = Utils.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode' and method 'onLoginHintClicked'");
    target.loginPhoneCode = Utils.castView(view, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
    viewLoginPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginHintClicked();
      }
    });
    target.loginPhonePlace = Utils.findRequiredViewAsType(source, R.id.login_phone_place, "field 'loginPhonePlace'", LinearLayout.class);
    // required views that are checked but not kept in a field
    Utils.findRequiredViewAsType(source, R.id.login_notification_text, "field 'loginNotificationText'", TextView.class);
    target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.login_resendsms, "field 'loginResendSms'", ImageView.class);
    target.loginCounter = Utils.findRequiredViewAsType(source, R.id.login_counter, "field 'loginCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker' and method 'onSendSmsClicked'");
    // The cast result is discarded; the call only checks the type, and the view is kept here for
    // listener removal.
    Utils.castView(view, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker'", LinearLayout.class);
    viewLoginResendsmsClicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSmsClicked();
      }
    });
    // Only checked for existence and type, like the notification text above.
    Utils.findRequiredViewAsType(source, R.id.login_requestcall, "field 'loginRequestcall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker' and method 'onRequestCallClicked'");
    Utils.castView(view, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker'", LinearLayout.class);
    viewLoginRequestcallClicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestCallClicked();
      }
    });
    target.loginCounterPlace = Utils.findRequiredViewAsType(source, R.id.login_counter_place, "field 'loginCounterPlace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton' and method 'onRegCodeClicked'");
    target.loginEnterRegcodeButton = Utils.castView(view, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton'", TextView.class);
    viewLoginEnterRegcodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_button, "field 'loginMainButton' and method 'onMainButtonClicked'");
    target.loginMainButton = Utils.castView(view, R.id.login_main_button, "field 'loginMainButton'", TextView.class);
    viewLoginMainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainButtonClicked();
      }
    });
    target.loginProgressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'loginProgressbar'", FrameLayout.class);
    // login_layout is checked but not stored on the target.
    Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_country_select, "field 'loginCountrySelect' and method 'onLoginCountrySelectClicked'");
    target.loginCountrySelect = Utils.castView(view, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
    viewLoginCountrySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginCountrySelectClicked();
      }
    });
  }

  /**
   * Clears the target's view fields and then the listeners, so neither the activity nor the views
   * keep the other alive after the layout is gone.
   */
  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    // this.target is set to null right after this check, so a second unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginFlagIcon = null;
    target.loginFlagSelect = null;
    target.loginPhoneCodePrefix = null;
    target.loginPhoneCode = null;
    target.loginPhonePlace = null;
    target.loginResendSms = null;
    target.loginCounter = null;
    target.loginCounterPlace = null;
    target.loginEnterRegcodeButton = null;
    target.loginMainButton = null;
    target.loginProgressbar = null;
    target.loginCountriesList = null;
    target.loginCountrySelect = null;

    // Detaching each listener drops the anonymous class, which captured the target, so a view that
    // outlives the activity no longer references it.
    viewLoginFlagIcon.setOnClickListener(null);
    viewLoginFlagIcon = null;
    viewLoginFlagSelect.setOnClickListener(null);
    viewLoginFlagSelect = null;
    viewLoginPhoneCode.setOnClickListener(null);
    viewLoginPhoneCode = null;
    viewLoginResendsmsClicker.setOnClickListener(null);
    viewLoginResendsmsClicker = null;
    viewLoginRequestcallClicker.setOnClickListener(null);
    viewLoginRequestcallClicker = null;
    viewLoginEnterRegcodeButton.setOnClickListener(null);
    viewLoginEnterRegcodeButton = null;
    viewLoginMainButton.setOnClickListener(null);
    viewLoginMainButton = null;
    viewLoginCountrySelect.setOnClickListener(null);
    viewLoginCountrySelect = null;
  }
}
