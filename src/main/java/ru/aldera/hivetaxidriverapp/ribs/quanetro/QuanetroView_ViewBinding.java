/*
 * Wires a QuanetroView to its inflated layout. The constructor looks up each required child by id,
 * stores it in the view's package-visible fields, and attaches one debounced click listener per
 * clickable control. unbind reverses all of that. Six views are also kept in private fields so
 * unbind can detach their listeners, including the finish, navigation and menu buttons, which have
 * no field on the target. Construction runs on the UI thread after inflation, and unbind may
 * succeed only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QuanetroView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null state to detect a second
   * call.
   */
  private QuanetroView target;

  /**
   * This and the next five fields hold the views that received click listeners so unbind can clear
   * them; three of them have no counterpart field on the target.
   */
  private View contRelView;

  private View idleButtonView;

  private View exemptButtonView;

  private View finishButtonView;

  private View naviButtonView;

  private View menuButtonView;

  @UiThread
  public QuanetroView_ViewBinding(QuanetroView target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be stored, cast and given a listener
    // in consecutive steps.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has the wrong class, so a layout change fails at bind
    // time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_taximiter, "field 'toolbar'", Toolbar.class);
    target.bonusCont = Utils.findRequiredView(source, R.id.tt_bonus_cont, "field 'bonusCont'");
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.tt_bonus_value, "field 'bonusValue'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.tt_short_name, "field 'shortName'", TextView.class);
    target.timeRoute = Utils.findRequiredViewAsType(source, R.id.tt_time_route, "field 'timeRoute'", TextView.class);
    // The description names both the field and the handler, so a missing id reports every user of
    // this view.
    view = Utils.findRequiredView(source, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    target.contRel = view;
    contRelView = view;
    view.setOnClickListener(new ContRelClickListener(target));
    target.adressStart = Utils.findRequiredViewAsType(source, R.id.adress_start, "field 'adressStart'", TextView.class);
    target.kmRoute = Utils.findRequiredViewAsType(source, R.id.tt_km_route, "field 'kmRoute'", TextView.class);
    target.speedRoute = Utils.findRequiredViewAsType(source, R.id.tt_speede_route, "field 'speedRoute'", TextView.class);
    target.rub = Utils.findRequiredViewAsType(source, R.id.tt_rub, "field 'rub'", TextView.class);
    target.buttonStatusIdle = Utils.findRequiredViewAsType(source, R.id.tt_button_ic_status, "field 'buttonStatusIdle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_idle, "field 'buttonIdle' and method 'onIdleButtonClicked'");
    // castView checks that the found view is a LinearLayout; the uncast view is the one that gets
    // the listener and is kept for unbind.
    target.buttonIdle = Utils.castView(view, R.id.tt_button_idle, "field 'buttonIdle'", LinearLayout.class);
    idleButtonView = view;
    view.setOnClickListener(new IdleButtonClickListener(target));
    target.ttIdleTimeOnValue = Utils.findRequiredViewAsType(source, R.id.tt_idle_time_value, "field 'ttIdleTimeOnValue'", TextView.class);
    target.ttIdleTime = Utils.findRequiredViewAsType(source, R.id.tt_idle_time, "field 'ttIdleTime'", TextView.class);
    target.textTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_text_tipe_cost, "field 'textTipeCost'", TextView.class);
    target.contTipeCost = Utils.findRequiredView(source, R.id.tt_cont_tipe_cost, "field 'contTipeCost'");
    target.iconTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_icon_tipe_cost, "field 'iconTipeCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = Utils.castView(view, R.id.tt_button_exempt, "field 'buttonExempt'", LinearLayout.class);
    exemptButtonView = view;
    view.setOnClickListener(new ExemptClickListener(target));
    target.infoWait = Utils.findRequiredViewAsType(source, R.id.tt_info_wait, "field 'infoWait'", TextView.class);
    target.icTimeRoute = Utils.findRequiredView(source, R.id.tt_ic_time_route, "field 'icTimeRoute'");
    target.vConnectionState = Utils.findRequiredViewAsType(source, R.id.iv_fragment_quanetro_gps, "field 'vConnectionState'", ConnectionStateView.class);
    target.chatButtonFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_view_quanetro_chat_icon_layout, "field 'chatButtonFrameLayout'", FrameLayout.class);
    AppCompatImageView chatImageView = Utils.findRequiredViewAsType(source, R.id.iv_view_quanetro_chat, "field 'chatImageView'", AppCompatImageView.class);
    target.chatBadgeImageView = Utils.findRequiredViewAsType(source, R.id.iv_view_quanetro_chat_badge, "field 'chatBadgeImageView'", AppCompatImageView.class);
    // These three controls only trigger handlers, so their views are held only by this binding.
    view = Utils.findRequiredView(source, R.id.tt_button_finish, "method 'onFinishClicked'");
    finishButtonView = view;
    view.setOnClickListener(new FinishClickListener(target));
    view = Utils.findRequiredView(source, R.id.tt_button_navi, "method 'onNaviClicked'");
    naviButtonView = view;
    view.setOnClickListener(new NaviClickListener(target));
    view = Utils.findRequiredView(source, R.id.tt_menu, "method 'onMenuClicked'");
    menuButtonView = view;
    view.setOnClickListener(new MenuClickListener(target));
  }

  @Override
  public void unbind() {
    QuanetroView target = this.target;
    // A second unbind fails fast instead of dereferencing listener fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released while QuanetroView can still
    // be reached; after unbind each of these reads as null.
    target.toolbar = null;
    target.bonusCont = null;
    target.bonusValue = null;
    target.shortName = null;
    target.timeRoute = null;
    target.contRel = null;
    target.adressStart = null;
    target.kmRoute = null;
    target.speedRoute = null;
    target.rub = null;
    target.buttonStatusIdle = null;
    target.buttonIdle = null;
    target.ttIdleTimeOnValue = null;
    target.ttIdleTime = null;
    target.textTipeCost = null;
    target.contTipeCost = null;
    target.iconTipeCost = null;
    target.buttonExempt = null;
    target.infoWait = null;
    target.icTimeRoute = null;
    target.vConnectionState = null;
    target.chatButtonFrameLayout = null;
    target.chatBadgeImageView = null;

    // Detaching removes each listener's reference to the target, so a click arriving after unbind
    // cannot call into a view whose fields are null.
    contRelView.setOnClickListener(null);
    contRelView = null;
    idleButtonView.setOnClickListener(null);
    idleButtonView = null;
    exemptButtonView.setOnClickListener(null);
    exemptButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    naviButtonView.setOnClickListener(null);
    naviButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
