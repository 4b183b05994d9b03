/*
 * Inflates the order-work layout, whose root is a LinearLayout, and bundles many of its
 * descendants plus a nested DistanceBinding into public final fields. The static inflate method
 * looks up each required view by id inside a labelled block. A failed lookup breaks out with that
 * id still held in a local variable, and the code after the block throws a NullPointerException
 * naming the resource. Some required views are only checked for presence and are not kept. The
 * nested binding is built from the included subtree only after every other check has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hivetaxi.driver.mayshahrisabz.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OrderWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCostIcon;

  @NonNull
  public final FrameLayout chatIconContainer;

  @NonNull
  public final ImageView bonusesIcon;

  @NonNull
  public final ImageView cashLessOrderInfoIcon;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final AppCompatImageView chatBadgeIcon;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout addressList;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final FrameLayout mapsContainer;

  @NonNull
  public final MaterialButton navigatorButton;

  @NonNull
  public final FrameLayout phoneContainer;

  @NonNull
  public final LinearLayout preorderTimeContainer;

  @NonNull
  public final TextView preTimeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final FrameLayout setTimeDelayContainer;

  /**
   * Typed as ConnectionStateView rather than ImageView, so the layout element with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final ConnectionStateView gpsIcon;

  @NonNull
  public final TextView supplyDistanceText;

  @NonNull
  public final ImageView subsidiesIcon;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView timerSecText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trackDistanceText;

  @NonNull
  public final TextView totalValue;

  /**
   * This field is a second binding over an included subtree, not a view; the included views are
   * reached through its own fields.
   */
  @NonNull
  public final DistanceBinding distTimeInclude;

  @NonNull
  public final TextView valueAdd;

  /**
   * Only inflate, within this class, calls this private constructor. It stores the arguments as
   * given without checking them, so the non-null contract rests on the lookups in inflate.
   */
  private OrderWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCostIcon,
      @NonNull FrameLayout chatIconContainer, @NonNull ImageView bonusesIcon,
      @NonNull ImageView cashLessOrderInfoIcon, @NonNull TextView bonusValue,
      @NonNull AppCompatImageView chatBadgeIcon, @NonNull TextView actionButton,
      @NonNull LinearLayout addressList, @NonNull ImageView callIcon,
      @NonNull TextView cancelButton, @NonNull ImageView smsIcon,
      @NonNull FrameLayout mapsContainer, @NonNull MaterialButton navigatorButton,
      @NonNull FrameLayout phoneContainer, @NonNull LinearLayout preorderTimeContainer,
      @NonNull TextView preTimeText, @NonNull TextView stateText,
      @NonNull FrameLayout setTimeDelayContainer, @NonNull ConnectionStateView gpsIcon,
      @NonNull TextView supplyDistanceText, @NonNull ImageView subsidiesIcon,
      @NonNull TextView timerText, @NonNull TextView timerSecText, @NonNull Toolbar toolbar,
      @NonNull TextView trackDistanceText, @NonNull TextView totalValue,
      @NonNull DistanceBinding distTimeInclude, @NonNull TextView valueAdd) {
    this.rootView = rootView;
    this.addCostIcon = addCostIcon;
    this.chatIconContainer = chatIconContainer;
    this.bonusesIcon = bonusesIcon;
    this.cashLessOrderInfoIcon = cashLessOrderInfoIcon;
    this.bonusValue = bonusValue;
    this.chatBadgeIcon = chatBadgeIcon;
    this.actionButton = actionButton;
    this.addressList = addressList;
    this.callIcon = callIcon;
    this.cancelButton = cancelButton;
    this.smsIcon = smsIcon;
    this.mapsContainer = mapsContainer;
    this.navigatorButton = navigatorButton;
    this.phoneContainer = phoneContainer;
    this.preorderTimeContainer = preorderTimeContainer;
    this.preTimeText = preTimeText;
    this.stateText = stateText;
    this.setTimeDelayContainer = setTimeDelayContainer;
    this.gpsIcon = gpsIcon;
    this.supplyDistanceText = supplyDistanceText;
    this.subsidiesIcon = subsidiesIcon;
    this.timerText = timerText;
    this.timerSecText = timerSecText;
    this.toolbar = toolbar;
    this.trackDistanceText = trackDistanceText;
    this.totalValue = totalValue;
    this.distTimeInclude = distTimeInclude;
    this.valueAdd = valueAdd;
  }

  /**
   * Returns the LinearLayout root typed as View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so the root comes back detached and the caller decides where to add
    // it; a non-null parent only supplies layout parameters.
    View rootView = inflater.inflate(R.layout.fragment_order_work, parent, false);
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // break missingId skips the return and falls through to the throw after the block; only a pass
    // in which every required lookup succeeds reaches the constructor call.
    missingId: {
      id = R.id.bonus_value;
      // The generic lookup casts to the declared type without checking it, so a layout view of an
      // incompatible class throws ClassCastException on this assignment instead of producing the
      // missing-view message.
      TextView bonusValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusValue == null) {
        break missingId;
      }

      id = R.id.btn_fragment_order_work_navigator;
      MaterialButton navigatorButton = ViewBindings.findChildViewById(rootView, id);
      if (navigatorButton == null) {
        break missingId;
      }

      id = R.id.cont_has_preorder_time;
      LinearLayout preorderTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (preorderTimeContainer == null) {
        break missingId;
      }

      // From here on, several views such as this one and the slide container are checked only for
      // presence and never stored; removing any of them from the layout still makes inflate throw.
      id = R.id.f_o_i_menu_bottom;
      LinearLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.f_o_i_slide;
      FrameLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContainer == null) {
        break missingId;
      }

      id = R.id.fl_order_work_phone;
      FrameLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.fl_view_order_work_chat_icon_layout;
      FrameLayout chatIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatIconContainer == null) {
        break missingId;
      }

      id = R.id.fow_cont_maps;
      FrameLayout mapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapsContainer == null) {
        break missingId;
      }

      id = R.id.hide_panel;
      View hidePanel = ViewBindings.findChildViewById(rootView, id);
      if (hidePanel == null) {
        break missingId;
      }

      id = R.id.ic_add_cost;
      ImageView addCostIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCostIcon == null) {
        break missingId;
      }

      id = R.id.icCashLessOrderInfo;
      ImageView cashLessOrderInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cashLessOrderInfoIcon == null) {
        break missingId;
      }

      id = R.id.io_pre_time;
      TextView preTimeText = ViewBindings.findChildViewById(rootView, id);
      if (preTimeText == null) {
        break missingId;
      }

      id = R.id.io_pre_time_icon;
      ImageView preTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (preTimeIcon == null) {
        break missingId;
      }

      id = R.id.iv_bonuses;
      ImageView bonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusesIcon == null) {
        break missingId;
      }

      id = R.id.iv_fragment_order_info_gps;
      // The element with this id must be a ConnectionStateView; the lookup alone does not confirm
      // the type.
      ConnectionStateView gpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_work_subsidies;
      ImageView subsidiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (subsidiesIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_order_work_chat;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_order_work_chat_badge;
      AppCompatImageView chatBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatBadgeIcon == null) {
        break missingId;
      }

      id = R.id.order_info_address_list;
      LinearLayout addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.order_info_dt_support2;
      ImageView supportIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIcon == null) {
        break missingId;
      }

      id = R.id.order_set_time_delay;
      FrameLayout setTimeDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDelayContainer == null) {
        break missingId;
      }

      id = R.id.order_work_action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.order_work_cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.order_work_info_state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.order_work_info_timer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Looked up but not required.
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView,
          R.id.order_work_info_timer_container);

      // Required checks resume after the optional container. If that container is missing, its
      // null is simply dropped and this lookup still runs, because id is set again here.
      id = R.id.order_work_info_timer_sec;
      TextView timerSecText = ViewBindings.findChildViewById(rootView, id);
      if (timerSecText == null) {
        break missingId;
      }

      id = R.id.order_work_stat_call;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.order_work_stat_sms;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.order_work_supply_distance;
      TextView supplyDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (supplyDistanceText == null) {
        break missingId;
      }

      id = R.id.order_work_track_distance;
      TextView trackDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (trackDistanceText == null) {
        break missingId;
      }

      id = R.id.show_panel;
      View showPanel = ViewBindings.findChildViewById(rootView, id);
      if (showPanel == null) {
        break missingId;
      }

      id = R.id.sl_panel;
      // Typed as SlidingUpPanelLayout; if the element with this id were a different container,
      // inflate would fail with a cast error, not a missing-id error.
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar_fragment_order_work;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.valye_add;
      TextView valueAdd = ViewBindings.findChildViewById(rootView, id);
      if (valueAdd == null) {
        break missingId;
      }

      id = R.id.view_show_panel;
      LinearLayout showPanelView = ViewBindings.findChildViewById(rootView, id);
      if (showPanelView == null) {
        break missingId;
      }

      // The include's root element must carry this id. Only the existence of the included subtree
      // is checked here; the views inside it are left to DistanceBinding.bind.
      id = R.id.view_v3_info_dist_time_include;
      View distTimeInclude = ViewBindings.findChildViewById(rootView, id);
      if (distTimeInclude == null) {
        break missingId;
      }
      // Runs only after every other required view is present, so the nested binding is the last
      // step before construction.
      DistanceBinding binding_distTimeInclude = DistanceBinding.bind(distTimeInclude);

      // Arguments follow the constructor's order, not the lookup order. The cast assumes the
      // layout root is a LinearLayout and throws ClassCastException otherwise.
      return new OrderWorkBinding((LinearLayout) rootView, addCostIcon, chatIconContainer,
          bonusesIcon, cashLessOrderInfoIcon, bonusValue, chatBadgeIcon, actionButton, addressList,
          callIcon, cancelButton, smsIcon, mapsContainer, navigatorButton, phoneContainer,
          preorderTimeContainer, preTimeText, stateText, setTimeDelayContainer, gpsIcon,
          supplyDistanceText, subsidiesIcon, timerText, timerSecText, toolbar, trackDistanceText,
          totalValue, binding_distTimeInclude, valueAdd);
    }
    // Example: if only R.id.sl_panel is absent, every earlier check passes, id holds its value at
    // the break, and the message ends with the package-qualified name id/sl_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
