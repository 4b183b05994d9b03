/*
 * Inflates the order offer layout and gathers typed references to its accept card, its price,
 * distance, tariff and time texts, status icons, route list, accept timer and a nested top sheet
 * map binding. inflate walks a fixed sequence of lookups. Each required view that is absent sends
 * control out of the labeled block, and the id left in id becomes the resource name in the thrown
 * NullPointerException. Some looked-up views are only checked for presence or tolerated as null
 * and never reach the binding, so the fields are a subset of what the layout must contain.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.ProgressBackground;

public final class OfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to btn_offer_accept; it is a CardView, not a Button, so click handling goes on the card
   * itself.
   */
  @NonNull
  public final CardView acceptButton;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView costByBonusesText;

  /**
   * Typed as MaterialTextView rather than TextView, so the view with this id must be that class,
   * or the assignment in inflate throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView costModifierText;

  @NonNull
  public final TextView driverCostText;

  @NonNull
  public final ImageView bonusesIcon;

  @NonNull
  public final ImageView costModifierIcon;

  @NonNull
  public final ImageView declineIcon;

  @NonNull
  public final ImageView payKindIcon;

  /**
   * The frame with id fl_offer_progress, distinct from acceptTimeProgress, which is the
   * ProgressBackground with id pb_offer_accept_time.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView orderCostText;

  @NonNull
  public final TextView pickupDistanceText;

  @NonNull
  public final ProgressBackground acceptTimeProgress;

  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final TextView routeDistanceText;

  @NonNull
  public final TextView skipText;

  /**
   * A nested binding rather than a view: it holds what TopSheetMapBinding.bind built from the
   * child with id offer_top_sheet_map.
   */
  @NonNull
  public final TopSheetMapBinding topSheetMap;

  @NonNull
  public final TextView tariffText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView subsidiesIcon;

  /**
   * The parameters are positional and many share the TextView or ImageView types, so the call at
   * the end of inflate must keep this exact order. A swapped pair still compiles but wires texts
   * or icons to the wrong fields.
   */
  private OfferBinding(@NonNull FrameLayout rootView, @NonNull CardView acceptButton,
      @NonNull TextView buttonText, @NonNull TextView costByBonusesText,
      @NonNull MaterialTextView costModifierText, @NonNull TextView driverCostText,
      @NonNull ImageView bonusesIcon, @NonNull ImageView costModifierIcon,
      @NonNull ImageView declineIcon, @NonNull ImageView payKindIcon,
      @NonNull FrameLayout progressContainer, @NonNull TextView orderCostText,
      @NonNull TextView pickupDistanceText, @NonNull ProgressBackground acceptTimeProgress,
      @NonNull RecyclerView routeList, @NonNull TextView routeDistanceText,
      @NonNull TextView skipText, @NonNull TopSheetMapBinding topSheetMap,
      @NonNull TextView tariffText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull ImageView subsidiesIcon) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonText = buttonText;
    this.costByBonusesText = costByBonusesText;
    this.costModifierText = costModifierText;
    this.driverCostText = driverCostText;
    this.bonusesIcon = bonusesIcon;
    this.costModifierIcon = costModifierIcon;
    this.declineIcon = declineIcon;
    this.payKindIcon = payKindIcon;
    this.progressContainer = progressContainer;
    this.orderCostText = orderCostText;
    this.pickupDistanceText = pickupDistanceText;
    this.acceptTimeProgress = acceptTimeProgress;
    this.routeList = routeList;
    this.routeDistanceText = routeDistanceText;
    this.skipText = skipText;
    this.topSheetMap = topSheetMap;
    this.tariffText = tariffText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subsidiesIcon = subsidiesIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflated detached from parent, so the caller must add getRoot() to the hierarchy.
    View rootView = inflater.inflate(R.layout.view_offer, parent, false);
    int id;
    // The lookup order fixes which id is reported: if several required views are missing, only the
    // first in this sequence appears in the exception message.
    missingId: {
      id = R.id.btn_offer_accept;
      CardView btnOfferAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnOfferAccept == null) {
        break missingId;
      }

      // This container, crl_offer_container and fl_offer_map must exist but are not kept, so a
      // layout without any of them fails even though no field needs it.
      id = R.id.cl_offer_container;
      ConstraintLayout clOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOfferContainer == null) {
        break missingId;
      }

      // Optional view: looked up but not required.
      LinearLayout clOfferCost = ViewBindings.findChildViewById(rootView, R.id.cl_offer_cost);

      id = R.id.crl_offer_container;
      CoordinatorLayout crlOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (crlOfferContainer == null) {
        break missingId;
      }

      id = R.id.fl_offer_map;
      FrameLayout flOfferMap = ViewBindings.findChildViewById(rootView, id);
      if (flOfferMap == null) {
        break missingId;
      }

      id = R.id.fl_offer_progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.iv_offer_bonuses;
      ImageView bonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusesIcon == null) {
        break missingId;
      }

      id = R.id.iv_offer_cost_modifier;
      ImageView costModifierIcon = ViewBindings.findChildViewById(rootView, id);
      if (costModifierIcon == null) {
        break missingId;
      }

      id = R.id.iv_offer_decline;
      ImageView declineIcon = ViewBindings.findChildViewById(rootView, id);
      if (declineIcon == null) {
        break missingId;
      }

      // Like the route distance icon further down, this icon is only a presence check and is
      // dropped after the test.
      id = R.id.iv_offer_distance_to_pickup_point;
      ImageView ivOfferDistanceToPickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferDistanceToPickupPoint == null) {
        break missingId;
      }

      id = R.id.iv_offer_pay_kind;
      ImageView payKindIcon = ViewBindings.findChildViewById(rootView, id);
      if (payKindIcon == null) {
        break missingId;
      }

      id = R.id.iv_offer_route_distance;
      ImageView ivOfferRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferRouteDistance == null) {
        break missingId;
      }

      id = R.id.iv_offer_subsidies;
      ImageView subsidiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (subsidiesIcon == null) {
        break missingId;
      }

      // Optional view: looked up but not required.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);

      id = R.id.offer_top_sheet_map;
      // Fetched as a plain View and handed to TopSheetMapBinding.bind only after this null check,
      // so bind never receives null from here.
      View offerTopSheetMap = ViewBindings.findChildViewById(rootView, id);
      if (offerTopSheetMap == null) {
        break missingId;
      }
      // The result replaces the raw view: topSheetMap stores this binding, and offerTopSheetMap
      // itself is not kept.
      TopSheetMapBinding topSheetMap = TopSheetMapBinding.bind(offerTopSheetMap);

      id = R.id.pb_offer_accept_time;
      // The custom ProgressBackground type means the view with this id must be that class, or the
      // assignment throws ClassCastException.
      ProgressBackground acceptTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (acceptTimeProgress == null) {
        break missingId;
      }

      id = R.id.rv_offer_route_list;
      // routeList is only bound here; no adapter or layout manager is set on it, so the caller
      // must attach them.
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.tv_offer_button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_offer_cost_by_bonuses;
      TextView costByBonusesText = ViewBindings.findChildViewById(rootView, id);
      if (costByBonusesText == null) {
        break missingId;
      }

      id = R.id.tv_offer_cost_modifier;
      MaterialTextView costModifierText = ViewBindings.findChildViewById(rootView, id);
      if (costModifierText == null) {
        break missingId;
      }

      id = R.id.tv_offer_distance_to_pickup_point;
      TextView pickupDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (pickupDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_offer_driver_cost;
      TextView driverCostText = ViewBindings.findChildViewById(rootView, id);
      if (driverCostText == null) {
        break missingId;
      }

      id = R.id.tv_offer_order_cost;
      TextView orderCostText = ViewBindings.findChildViewById(rootView, id);
      if (orderCostText == null) {
        break missingId;
      }

      id = R.id.tv_offer_route_distance;
      TextView routeDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (routeDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_offer_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_offer_tariff;
      TextView tariffText = ViewBindings.findChildViewById(rootView, id);
      if (tariffText == null) {
        break missingId;
      }

      id = R.id.tv_offer_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Optional views: looked up but not required.
      View vDialogAutoOfferRvHorizontalDivider = ViewBindings.findChildViewById(rootView,
          R.id.v_dialog_auto_offer_rv_horizontal_divider);
      View vDialogAutoOfferRvTopDivider = ViewBindings.findChildViewById(rootView,
          R.id.v_dialog_auto_offer_rv_top_divider);

      // Both remaining dividers are required even though neither is stored, unlike the two
      // optional auto-offer dividers just above.
      id = R.id.v_offer_rv_bottom_divider;
      View vOfferRvBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOfferRvBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_offer_rv_label_divider;
      View vOfferRvLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOfferRvLabelDivider == null) {
        break missingId;
      }

      // btnOfferAccept becomes acceptButton. The arguments follow the constructor's parameter
      // order, not the lookup order above, and the root must be a FrameLayout or the cast throws.
      return new OfferBinding((FrameLayout) rootView, btnOfferAccept, buttonText, costByBonusesText,
          costModifierText, driverCostText, bonusesIcon, costModifierIcon, declineIcon, payKindIcon,
          progressContainer, orderCostText, pickupDistanceText, acceptTimeProgress, routeList,
          routeDistanceText, skipText, topSheetMap, tariffText, timeText, titleText, subsidiesIcon);
    }
    // Reached only through a break, with id naming the failed lookup, for example
    // R.id.tv_offer_skip when only skipText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
