/*
 * Connects a QuanetroHiveView to the views inside a source view. The constructor looks up each
 * required id, stores typed references in the target's fields, and attaches a debounced listener
 * to each clickable view that calls the matching handler on the target. Eleven clickable views are
 * also kept in private fields so that unbind can later detach their listeners. unbind must come
 * after the constructor and may run only once. It nulls all 26 target fields the constructor set,
 * then clears each stored click view, and a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive;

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

public final class QuanetroHiveView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private QuanetroHiveView target;

  /**
   * Clickable views are kept as plain View so unbind can remove listeners even where the target
   * stores the view under a narrower type or not at all.
   */
  private View delayView;

  private View menuActionView;

  private View menuCancelView;

  private View releaseOrderView;

  private View idleView;

  private View menuRelView;

  /**
   * The views from here down have click handlers but no target field, so these private fields are
   * the only references unbind has to them.
   */
  private View menuButtonView;

  private View closeMenuView;

  private View menuDetailsView;

  private View editRouteView;

  private View hideNavigationView;

  /**
   * Must run on the UI thread. Each lookup searches source by id and throws at once if the id is
   * missing, or if a typed lookup finds a view of another class, so a layout mismatch fails here
   * rather than as a later null.
   */
  @UiThread
  public QuanetroHiveView_ViewBinding(QuanetroHiveView target, View source) {
    this.target = target;

    // Reused for each clickable element to hold the raw found view, so the same object can be
    // stored on the target, kept here and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_taximetr_hive, "field 'mToolbar'", Toolbar.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.owm_address, "field 'vAddress'", TextView.class);
    target.vAddressType = Utils.findRequiredViewAsType(source, R.id.owm_address_type, "field 'vAddressType'", TextView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
    target.vDelay = view;
    delayView = view;
    view.setOnClickListener(new DelayClickListener(target));
    target.vMenu = Utils.findRequiredView(source, R.id.owm_menu, "field 'vMenu'");
    view = Utils.findRequiredView(source, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
    // castView checks that the found view is a TextView for the typed field, while the untyped
    // reference is the one kept for the listener.
    target.vMenuActionButton = Utils.castView(view, R.id.owm_menu_action, "field 'vMenuActionButton'", TextView.class);
    menuActionView = view;
    view.setOnClickListener(new ActionClickListener(target));
    view = Utils.findRequiredView(source, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
    target.vMenuCancelButton = Utils.castView(view, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton'", TextView.class);
    menuCancelView = view;
    view.setOnClickListener(new CancelOrderClickListener(target));
    // The release-order area is stored untyped on the target, so the same object serves as both
    // the field and the click view kept here.
    view = Utils.findRequiredView(source, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
    target.vReleaseOrderPlacement = view;
    releaseOrderView = view;
    view.setOnClickListener(new ReleaseOrderClickListener(target));
    target.vReleaseOrderAddress = Utils.findRequiredViewAsType(source, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'", TextView.class);
    target.vRideTime = Utils.findRequiredViewAsType(source, R.id.owm_ride_time, "field 'vRideTime'", TextView.class);
    target.vRideDist = Utils.findRequiredViewAsType(source, R.id.owm_ride_dist, "field 'vRideDist'", TextView.class);
    target.vRideSpeed = Utils.findRequiredViewAsType(source, R.id.owm_ride_speed, "field 'vRideSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
    target.vIdleButton = view;
    idleView = view;
    view.setOnClickListener(new IdleClickListener(target));
    target.vIdleIcon = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_icon, "field 'vIdleIcon'", ImageView.class);
    target.vIdleTime = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_time, "field 'vIdleTime'", TextView.class);
    target.vMenuRideItems = Utils.findRequiredView(source, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
    // Stored on the target as a TextView; clicks on it go to onExemptClicked through
    // ExemptClickListener.
    view = Utils.findRequiredView(source, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
    target.vMenuRel = Utils.castView(view, R.id.owm_menu_rel, "field 'vMenuRel'", TextView.class);
    menuRelView = view;
    view.setOnClickListener(new ExemptClickListener(target));
    target.disallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'disallowContractor'", LinearLayout.class);
    target.mWorkHeader = Utils.findRequiredViewAsType(source, R.id.tv_fragment_taximetr_hive_status_subtitle, "field 'mWorkHeader'", TextView.class);
    target.mWorkHeaderUp = Utils.findRequiredViewAsType(source, R.id.tv_fragment_taximetr_hive_status_title, "field 'mWorkHeaderUp'", TextView.class);
    target.mStatIndicators = Utils.findRequiredView(source, R.id.linear_layout_fragment_taximetr_hive_status_indicators, "field 'mStatIndicators'");
    target.mStatSms = Utils.findRequiredViewAsType(source, R.id.iv_fragment_taximetr_hive_sms_status, "field 'mStatSms'", ImageView.class);
    target.mStatCall = Utils.findRequiredViewAsType(source, R.id.iv_fragment_taximetr_hive_call_status, "field 'mStatCall'", ImageView.class);
    target.vConnectionState = Utils.findRequiredViewAsType(source, R.id.iv_fragment_order_work_map_gps, "field 'vConnectionState'", ConnectionStateView.class);
    target.chatButtonFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_view_quanetro_hive_chat_icon_layout, "field 'chatButtonFrameLayout'", FrameLayout.class);
    // The chat icon is only checked for presence and type; it is not stored.
    Utils.findRequiredViewAsType(source, R.id.iv_view_quanetro_hive_chat, "field 'chatImageView'", AppCompatImageView.class);
    target.chatBadgeImageView = Utils.findRequiredViewAsType(source, R.id.iv_view_quanetro_hive_chat_badge, "field 'chatBadgeImageView'", AppCompatImageView.class);
    // No target field is assigned from here on, because these ids bind only a handler method.
    view = Utils.findRequiredView(source, R.id.owm_button_menu, "method 'onMenuClicked'");
    menuButtonView = view;
    view.setOnClickListener(new MenuClickListener(target));
    view = Utils.findRequiredView(source, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
    closeMenuView = view;
    view.setOnClickListener(new CloseMenuClickListener(target));
    view = Utils.findRequiredView(source, R.id.owm_menu_details, "method 'onMenuDetailsClicked'");
    menuDetailsView = view;
    view.setOnClickListener(new MenuDetailsClickListener(target));
    view = Utils.findRequiredView(source, R.id.owm_menu_edit_route, "method 'onEditRoute'");
    editRouteView = view;
    view.setOnClickListener(new EditRouteClickListener(target));
    view = Utils.findRequiredView(source, R.id.owm_menu_hide_navigation, "method 'onHideNavigationClick'");
    hideNavigationView = view;
    view.setOnClickListener(new HideNavigationClickListener(target));
  }

  /**
   * Only fields and listeners are released; the views themselves stay in source.
   */
  @Override
  public final void unbind() {
    // Copied into a local variable so the instance field can be cleared before the target's fields
    // are reset.
    QuanetroHiveView target = this.target;
    // Example: the first unbind sets target to null, so a second call stops at this check instead
    // of reaching the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the view hierarchy, so the target must not read these
    // fields after unbind.
    target.mToolbar = null;
    target.vAddress = null;
    target.vAddressType = null;
    target.vDelay = null;
    target.vMenu = null;
    target.vMenuActionButton = null;
    target.vMenuCancelButton = null;
    target.vReleaseOrderPlacement = null;
    target.vReleaseOrderAddress = null;
    target.vRideTime = null;
    target.vRideDist = null;
    target.vRideSpeed = null;
    target.vIdleButton = null;
    target.vIdleIcon = null;
    target.vIdleTime = null;
    target.vMenuRideItems = null;
    target.vMenuRel = null;
    target.disallowContractor = null;
    target.mWorkHeader = null;
    target.mWorkHeaderUp = null;
    target.mStatIndicators = null;
    target.mStatSms = null;
    target.mStatCall = null;
    target.vConnectionState = null;
    target.chatButtonFrameLayout = null;
    target.chatBadgeImageView = null;

    // Removing each listener drops that listener's reference to the target; the constructor
    // assigned every click field, so none is null on the first call.
    delayView.setOnClickListener(null);
    delayView = null;
    menuActionView.setOnClickListener(null);
    menuActionView = null;
    menuCancelView.setOnClickListener(null);
    menuCancelView = null;
    releaseOrderView.setOnClickListener(null);
    releaseOrderView = null;
    idleView.setOnClickListener(null);
    idleView = null;
    menuRelView.setOnClickListener(null);
    menuRelView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    closeMenuView.setOnClickListener(null);
    closeMenuView = null;
    menuDetailsView.setOnClickListener(null);
    menuDetailsView = null;
    editRouteView.setOnClickListener(null);
    editRouteView = null;
    hideNavigationView.setOnClickListener(null);
    hideNavigationView = null;
  }
}
