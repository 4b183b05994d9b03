/*
 * Inflates the view_quanetro layout and verifies thirty child views in a fixed sequence before
 * returning a binding that keeps only the LinearLayout root and the subsidies FrameLayout. Each
 * lookup records its ID in id and breaks out on a null result, so the NullPointerException names
 * the first absent view, not a later one. Every other checked view, among them the toolbar, chat
 * icon, badge and the tt_ buttons and text fields, must exist for inflation to succeed but has no
 * field here; callers reach those views through getRoot.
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

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/**
 * Instances come only from inflate, so subsidies is never null.
 */
public final class QuanetroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child kept: the view with ID fl_quanetro_subsidies, checked third in inflate.
   */
  @NonNull
  public final FrameLayout subsidies;

  private QuanetroBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout subsidies) {
    this.rootView = rootView;
    this.subsidies = subsidies;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuanetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the root is returned detached and parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_quanetro, parent, false);
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss, so moving a lookup changes which ID
      // is reported when several views are missing at once.
      id = R.id.adress_start;
      TextView adressStart = ViewBindings.findChildViewById(root, id);
      if (adressStart == null) {
        break missingId;
      }

      id = R.id.cont_rel;
      FrameLayout contRel = ViewBindings.findChildViewById(root, id);
      if (contRel == null) {
        break missingId;
      }

      id = R.id.fl_quanetro_subsidies;
      FrameLayout subsidies = ViewBindings.findChildViewById(root, id);
      if (subsidies == null) {
        break missingId;
      }

      id = R.id.fl_view_quanetro_chat_icon_layout;
      FrameLayout flViewQuanetroChatIconLayout = ViewBindings.findChildViewById(root, id);
      if (flViewQuanetroChatIconLayout == null) {
        break missingId;
      }

      // This lookup's target must be a ConnectionStateView; a view of another type under this ID
      // throws ClassCastException at this assignment instead of the NullPointerException below.
      id = R.id.iv_fragment_quanetro_gps;
      ConnectionStateView ivFragmentQuanetroGps = ViewBindings.findChildViewById(root, id);
      if (ivFragmentQuanetroGps == null) {
        break missingId;
      }

      id = R.id.iv_view_quanetro_chat;
      AppCompatImageView ivViewQuanetroChat = ViewBindings.findChildViewById(root, id);
      if (ivViewQuanetroChat == null) {
        break missingId;
      }

      id = R.id.iv_view_quanetro_chat_badge;
      AppCompatImageView ivViewQuanetroChatBadge = ViewBindings.findChildViewById(root, id);
      if (ivViewQuanetroChatBadge == null) {
        break missingId;
      }

      // The view under this ID is the app's own Toolbar class, and the lookup casts to that class.
      id = R.id.toolbar_taximiter;
      Toolbar toolbarTaximiter = ViewBindings.findChildViewById(root, id);
      if (toolbarTaximiter == null) {
        break missingId;
      }

      id = R.id.tt_bonus_cont;
      LinearLayout ttBonusCont = ViewBindings.findChildViewById(root, id);
      if (ttBonusCont == null) {
        break missingId;
      }

      id = R.id.tt_bonus_value;
      TextView ttBonusValue = ViewBindings.findChildViewById(root, id);
      if (ttBonusValue == null) {
        break missingId;
      }

      id = R.id.tt_button_exempt;
      LinearLayout ttButtonExempt = ViewBindings.findChildViewById(root, id);
      if (ttButtonExempt == null) {
        break missingId;
      }

      id = R.id.tt_button_finish;
      LinearLayout ttButtonFinish = ViewBindings.findChildViewById(root, id);
      if (ttButtonFinish == null) {
        break missingId;
      }

      id = R.id.tt_button_ic_status;
      ImageView ttButtonIcStatus = ViewBindings.findChildViewById(root, id);
      if (ttButtonIcStatus == null) {
        break missingId;
      }

      id = R.id.tt_button_idle;
      LinearLayout ttButtonIdle = ViewBindings.findChildViewById(root, id);
      if (ttButtonIdle == null) {
        break missingId;
      }

      id = R.id.tt_button_navi;
      LinearLayout ttButtonNavi = ViewBindings.findChildViewById(root, id);
      if (ttButtonNavi == null) {
        break missingId;
      }

      id = R.id.tt_cont_tipe_cost;
      LinearLayout ttContTipeCost = ViewBindings.findChildViewById(root, id);
      if (ttContTipeCost == null) {
        break missingId;
      }

      id = R.id.tt_fare_short_name;
      LinearLayout ttFareShortName = ViewBindings.findChildViewById(root, id);
      if (ttFareShortName == null) {
        break missingId;
      }

      id = R.id.tt_geo_zone;
      TextView ttGeoZone = ViewBindings.findChildViewById(root, id);
      if (ttGeoZone == null) {
        break missingId;
      }

      id = R.id.tt_ic_time_route;
      ImageView ttIcTimeRoute = ViewBindings.findChildViewById(root, id);
      if (ttIcTimeRoute == null) {
        break missingId;
      }

      id = R.id.tt_icon_tipe_cost;
      ImageView ttIconTipeCost = ViewBindings.findChildViewById(root, id);
      if (ttIconTipeCost == null) {
        break missingId;
      }

      id = R.id.tt_idle_time;
      TextView ttIdleTime = ViewBindings.findChildViewById(root, id);
      if (ttIdleTime == null) {
        break missingId;
      }

      id = R.id.tt_idle_time_value;
      TextView ttIdleTimeValue = ViewBindings.findChildViewById(root, id);
      if (ttIdleTimeValue == null) {
        break missingId;
      }

      id = R.id.tt_info_wait;
      TextView ttInfoWait = ViewBindings.findChildViewById(root, id);
      if (ttInfoWait == null) {
        break missingId;
      }

      id = R.id.tt_km_route;
      TextView ttKmRoute = ViewBindings.findChildViewById(root, id);
      if (ttKmRoute == null) {
        break missingId;
      }

      id = R.id.tt_menu;
      LinearLayout ttMenu = ViewBindings.findChildViewById(root, id);
      if (ttMenu == null) {
        break missingId;
      }

      id = R.id.tt_rub;
      TextView ttRub = ViewBindings.findChildViewById(root, id);
      if (ttRub == null) {
        break missingId;
      }

      id = R.id.tt_short_name;
      TextView ttShortName = ViewBindings.findChildViewById(root, id);
      if (ttShortName == null) {
        break missingId;
      }

      id = R.id.tt_speede_route;
      TextView ttSpeedeRoute = ViewBindings.findChildViewById(root, id);
      if (ttSpeedeRoute == null) {
        break missingId;
      }

      id = R.id.tt_text_tipe_cost;
      TextView ttTextTipeCost = ViewBindings.findChildViewById(root, id);
      if (ttTextTipeCost == null) {
        break missingId;
      }

      // This is the last required check; the binding is built only after all thirty succeed.
      id = R.id.tt_time_route;
      TextView ttTimeRoute = ViewBindings.findChildViewById(root, id);
      if (ttTimeRoute == null) {
        break missingId;
      }

      // Only root and subsidies are passed on, and the cast assumes the layout's top element is a
      // LinearLayout.
      return new QuanetroBinding((LinearLayout) root, subsidies);
    }
    // For example, if every view through tt_menu resolves but tt_rub is missing, id still holds
    // R.id.tt_rub and its resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
