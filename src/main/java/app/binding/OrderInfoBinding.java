/*
 * Inflates the order-info layout and exposes its accept and decline buttons, cost, distance,
 * tariff and time texts, status icons and the route RecyclerView as typed fields. inflate makes 24
 * lookups in alphabetical order of the id names, and 22 of them are required; the first missing
 * one aborts with a NullPointerException naming its id. Some required views are checked but not
 * kept as fields: the offer-cost container, the button container, two icons and the top and bottom
 * dividers. Removing any of these from the layout still breaks inflation. The root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hivetaxi.driver.mayshahrisabz.R;

public final class OrderInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final TextView costByBonuses;

    /**
     * A MaterialTextView, not a plain TextView. The lookup's generic type is inferred from the
     * local it is assigned to, so a layout element of another class fails with ClassCastException
     * at that assignment rather than producing null.
     */
    @NonNull
    public final MaterialTextView costModifier;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final TextView distanceToPickupPoint;

    @NonNull
    public final ImageView bonusesIcon;

    @NonNull
    public final TextView orderAcceptCost;

    @NonNull
    public final TextView orderCost;

    @NonNull
    public final ImageView mapIcon;

    @NonNull
    public final ImageView payKindIcon;

    /**
     * Nothing here sets an adapter or layout manager on this RecyclerView, so the caller must
     * supply both before any rows appear.
     */
    @NonNull
    public final RecyclerView routeList;

    @NonNull
    public final TextView routeDistance;

    @NonNull
    public final ImageView redArrowIcon;

    @NonNull
    public final ImageView subsidiesIcon;

    @NonNull
    public final TextView tariff;

    @NonNull
    public final TextView time;

    /**
     * Parameter order differs from lookup order and inflate passes arguments by position. Adding a
     * view means updating this list and the call site together; several neighbours share a type,
     * so a swap would still compile.
     */
    private OrderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
            @NonNull TextView costByBonuses, @NonNull MaterialTextView costModifier,
            @NonNull Button declineButton, @NonNull TextView distanceToPickupPoint,
            @NonNull ImageView bonusesIcon, @NonNull TextView orderAcceptCost,
            @NonNull TextView orderCost, @NonNull ImageView mapIcon, @NonNull ImageView payKindIcon,
            @NonNull RecyclerView routeList, @NonNull TextView routeDistance,
            @NonNull ImageView redArrowIcon, @NonNull ImageView subsidiesIcon,
            @NonNull TextView tariff, @NonNull TextView time) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.costByBonuses = costByBonuses;
        this.costModifier = costModifier;
        this.declineButton = declineButton;
        this.distanceToPickupPoint = distanceToPickupPoint;
        this.bonusesIcon = bonusesIcon;
        this.orderAcceptCost = orderAcceptCost;
        this.orderCost = orderCost;
        this.mapIcon = mapIcon;
        this.payKindIcon = payKindIcon;
        this.routeList = routeList;
        this.routeDistance = routeDistance;
        this.redArrowIcon = redArrowIcon;
        this.subsidiesIcon = subsidiesIcon;
        this.tariff = tariff;
        this.time = time;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The returned root is detached because attachToRoot is false; parent only provides layout
     * parameters, and the caller attaches the view.
     */
    @NonNull
    public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_order_info, parent, false);
        // Looks up every required child view; the first missing one is reported by its id.
        int id;
        // A break leaves id holding the failing lookup. Because lookups run in alphabetical order
        // of id names, if both the accept button and the time text were missing, the accept
        // button's id is the one reported.
        missingId: {
            id = R.id.btn_dialog_order_info_accept;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.btn_dialog_order_info_decline;
            Button declineButton = ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }

            // Required even though no field keeps it; its absence aborts inflation exactly like a
            // missing exposed view.
            id = R.id.cl_offer_cost;
            LinearLayout offerCostContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerCostContainer == null) {
                break missingId;
            }

            // Optional view: looked up but not required.
            FrameLayout routeListContainer = ViewBindings.findChildViewById(rootView,
                    R.id.fl_dialog_order_info_route_list);

            id = R.id.iv_dialog_order_info_bonuses;
            ImageView bonusesIcon = ViewBindings.findChildViewById(rootView, id);
            if (bonusesIcon == null) {
                break missingId;
            }

            // The pickup-distance icon must be present but is not kept; only the matching
            // pickup-distance text further down becomes a field.
            id = R.id.iv_dialog_order_info_distance_to_pickup_point;
            ImageView distanceToPickupPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (distanceToPickupPointIcon == null) {
                break missingId;
            }

            id = R.id.iv_dialog_order_info_map;
            ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
            if (mapIcon == null) {
                break missingId;
            }

            id = R.id.iv_dialog_order_info_pay_kind;
            ImageView payKindIcon = ViewBindings.findChildViewById(rootView, id);
            if (payKindIcon == null) {
                break missingId;
            }

            id = R.id.iv_dialog_order_info_red_arrow;
            ImageView redArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (redArrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_dialog_order_info_route_distance;
            ImageView routeDistanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (routeDistanceIcon == null) {
                break missingId;
            }

            id = R.id.iv_order_info_subsidies;
            ImageView subsidiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (subsidiesIcon == null) {
                break missingId;
            }

            id = R.id.ll_order_info_buttons_container;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            // Unlike the route-list frame above, this RecyclerView is required, so a layout
            // without it cannot be inflated.
            id = R.id.rv_dialog_order_info_route_list;
            RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
            if (routeList == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_cost_by_bonuses;
            TextView costByBonuses = ViewBindings.findChildViewById(rootView, id);
            if (costByBonuses == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_distance_to_pickup_point;
            TextView distanceToPickupPoint = ViewBindings.findChildViewById(rootView, id);
            if (distanceToPickupPoint == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_order_accept_cost;
            TextView orderAcceptCost = ViewBindings.findChildViewById(rootView, id);
            if (orderAcceptCost == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_order_cost;
            TextView orderCost = ViewBindings.findChildViewById(rootView, id);
            if (orderCost == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_route_distance;
            TextView routeDistance = ViewBindings.findChildViewById(rootView, id);
            if (routeDistance == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_tariff;
            TextView tariff = ViewBindings.findChildViewById(rootView, id);
            if (tariff == null) {
                break missingId;
            }

            id = R.id.tv_dialog_order_info_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_order_info_cost_modifier;
            MaterialTextView costModifier = ViewBindings.findChildViewById(rootView, id);
            if (costModifier == null) {
                break missingId;
            }

            // The bottom and top dividers are both required while the middle one is optional, so
            // the middle divider is the only one a layout may omit.
            id = R.id.v_dialog_order_info_rv_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Optional view: looked up but not required.
            ViewBindings.findChildViewById(rootView, R.id.v_dialog_order_info_rv_middle_divider);

            id = R.id.v_dialog_order_info_rv_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new OrderInfoBinding((ConstraintLayout) rootView, acceptButton,
                    costByBonuses, costModifier, declineButton, distanceToPickupPoint,
                    bonusesIcon, orderAcceptCost, orderCost, mapIcon, payKindIcon,
                    routeList, routeDistance, redArrowIcon, subsidiesIcon, tariff, time);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form of the
        // last id tried, so the message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
