/*
 * Connects a SoundSettingsView to its inflated layout. The constructor stores the toolbar, the
 * volume seek bar and its label, seven sound value labels and the offer switch on the view's
 * fields. It then gives seven row views their own debouncing listeners, all of which call
 * onClickMenuItemSound. Those seven rows are kept in fields so unbind can detach their listeners
 * after nulling the view's fields. Each lookup throws IllegalStateException if its id is absent,
 * so the layout must contain every listed id.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SoundSettingsView_ViewBinding implements Unbinder {
  private SoundSettingsView target;

  /**
   * Row views are kept here only so unbind can remove the listeners set on them; the
   * SoundSettingsView itself gets no reference to these rows.
   */
  private View newOrderView;

  private View preOrderView;

  private View setAutoView;

  private View changeOrderView;

  private View pushView;

  private View newsView;

  private View closeTariffView;

  @UiThread
  public SoundSettingsView_ViewBinding(final SoundSettingsView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message, which names the field whose id was
    // missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_view_sound_settings, "field 'toolbar'", Toolbar.class);
    target.volumeSlider = Utils.findRequiredViewAsType(source, R.id.sb_view_sound_settings_volume, "field 'volumeSlider'", AppCompatSeekBar.class);
    target.volumeValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_volume_value, "field 'volumeValueTextView'", AppCompatTextView.class);
    target.newOrderTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_new_order_value, "field 'newOrderTextView'", AppCompatTextView.class);
    target.preOrderTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_pre_order_value, "field 'preOrderTextView'", AppCompatTextView.class);
    target.setAutoTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_set_auto_value, "field 'setAutoTextView'", AppCompatTextView.class);
    target.thisOrderTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_this_order_value, "field 'thisOrderTextView'", AppCompatTextView.class);
    target.pushTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_push_value, "field 'pushTextView'", AppCompatTextView.class);
    target.newsTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_news_value, "field 'newsTextView'", AppCompatTextView.class);
    target.closeTariffTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_sound_settings_close_tariff_value, "field 'closeTariffTextView'", AppCompatTextView.class);
    target.offerSoundSwitch = Utils.findRequiredViewAsType(source, R.id.sb_view_sound_settings_offer, "field 'offerSoundSwitch'", SwitchButton.class);
    // Each row gets its own listener instance, but all seven call the same handler with the tapped
    // view, so the handler receives the row view itself as its argument.
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_new_order, "method 'onClickMenuItemSound'");
    newOrderView = view;
    view.setOnClickListener(new NewOrderClickListener(target));
    // This row is found by an rl_ id, while the other six use ll_ ids. Only the id differs; the
    // wiring is the same.
    view = Utils.findRequiredView(source, R.id.rl_view_sound_settings_pre_order, "method 'onClickMenuItemSound'");
    preOrderView = view;
    view.setOnClickListener(new PreOrderClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_set_auto, "method 'onClickMenuItemSound'");
    setAutoView = view;
    view.setOnClickListener(new SetAutoClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_change_order, "method 'onClickMenuItemSound'");
    changeOrderView = view;
    view.setOnClickListener(new ChangeOrderClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_push, "method 'onClickMenuItemSound'");
    pushView = view;
    view.setOnClickListener(new PushClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_news, "method 'onClickMenuItemSound'");
    newsView = view;
    view.setOnClickListener(new NewsClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_view_sound_settings_close_tariff, "method 'onClickMenuItemSound'");
    closeTariffView = view;
    view.setOnClickListener(new CloseTariffClickListener(target));
  }

  @Override
  public final void unbind() {
    SoundSettingsView target = this.target;
    // unbind works once, because target is nulled right after this check and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view's references to the layout's widgets, so any SoundSettingsView code that
    // reads these fields after unbind will see null.
    target.toolbar = null;
    target.volumeSlider = null;
    target.volumeValueTextView = null;
    target.newOrderTextView = null;
    target.preOrderTextView = null;
    target.setAutoTextView = null;
    target.thisOrderTextView = null;
    target.pushTextView = null;
    target.newsTextView = null;
    target.closeTariffTextView = null;
    target.offerSoundSwitch = null;

    // Each listener is detached before its row reference is dropped, so a later tap on a row still
    // on screen no longer reaches the SoundSettingsView.
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    preOrderView.setOnClickListener(null);
    preOrderView = null;
    setAutoView.setOnClickListener(null);
    setAutoView = null;
    changeOrderView.setOnClickListener(null);
    changeOrderView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    closeTariffView.setOnClickListener(null);
    closeTariffView = null;
  }
}
