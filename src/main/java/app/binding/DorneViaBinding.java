/*
 * Inflates the order-details layout and builds a binding with typed references to its icons, route
 * list, cost texts and time text. inflate looks up each required child in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out, and the recorded id is turned into
 * a resource name for a NullPointerException. When every required view is found, the root is cast
 * to ConstraintLayout and the constructor stores the references in final fields, which getRoot and
 * callers read directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hivetaxi.driver.mayshahrisabz.R;

public final class DorneViaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and non-null once construction finishes, so callers can use them
     * without null checks.
     */
    @NonNull
    public final ImageView bonusesIcon;

    @NonNull
    public final ImageView payKindIcon;

    @NonNull
    public final ImageView redArrowIcon;

    @NonNull
    public final ImageView subsidiesIcon;

    /**
     * The binding only hands over this RecyclerView; this class sets nothing on it, so the caller
     * fills and configures it.
     */
    @NonNull
    public final RecyclerView routeList;

    @NonNull
    public final TextView costByBonuses;

    /**
     * Typed as MaterialTextView, so the layout view with this id must be that class or a subclass;
     * the generic lookup in inflate is unchecked and would fail with a ClassCastException at its
     * assignment otherwise.
     */
    @NonNull
    public final MaterialTextView costModifier;

    @NonNull
    public final TextView orderAcceptCost;

    @NonNull
    public final TextView orderCost;

    @NonNull
    public final TextView routeDistance;

    @NonNull
    public final TextView time;

    /**
     * Private: instances come only from inflate, after every argument has been found non-null.
     */
    private DorneViaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView bonusesIcon,
        @NonNull ImageView payKindIcon,
        @NonNull ImageView redArrowIcon,
        @NonNull ImageView subsidiesIcon,
        @NonNull RecyclerView routeList,
        @NonNull TextView costByBonuses,
        @NonNull MaterialTextView costModifier,
        @NonNull TextView orderAcceptCost,
        @NonNull TextView orderCost,
        @NonNull TextView routeDistance,
        @NonNull TextView time
    ) {
        this.rootView = rootView;
        this.bonusesIcon = bonusesIcon;
        this.payKindIcon = payKindIcon;
        this.redArrowIcon = redArrowIcon;
        this.subsidiesIcon = subsidiesIcon;
        this.routeList = routeList;
        this.costByBonuses = costByBonuses;
        this.costModifier = costModifier;
        this.orderAcceptCost = orderAcceptCost;
        this.orderCost = orderCost;
        this.routeDistance = routeDistance;
        this.time = time;
    }

    /**
     * Returns the inflated root itself, typed as View as ViewBinding requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DorneViaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // parent supplies layout parameters only; with attachToRoot false the returned view is
        // detached and the caller adds getRoot() where needed.
        View rootView = inflater.inflate(R.layout.view_history_order_details, parent, false);
        // Optional views: looked up but not required
        LinearLayout clDorneViaCost = ViewBindings.findChildViewById(rootView, R.id.cl_history_order_details_cost);
        LinearLayout clOfferCost = ViewBindings.findChildViewById(rootView, R.id.cl_offer_cost);
        FrameLayout flDialogOrderInfoRouteList = ViewBindings.findChildViewById(rootView, R.id.fl_dialog_order_info_route_list);
        // Holds the id of the lookup in progress; because it is assigned before each search, a
        // break leaves the first missing id here for the error path.
        int id;
        missingId: {
            id = R.id.iv_history_order_details_bonuses;
            ImageView ivDorneViaBonuses = ViewBindings.findChildViewById(rootView, id);
            if (ivDorneViaBonuses == null) {
                break missingId;
            }

            id = R.id.iv_history_order_details_pay_kind;
            ImageView ivDorneViaPayKind = ViewBindings.findChildViewById(rootView, id);
            if (ivDorneViaPayKind == null) {
                break missingId;
            }

            id = R.id.iv_history_order_details_red_arrow;
            ImageView ivDorneViaRedArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDorneViaRedArrow == null) {
                break missingId;
            }

            // The route-distance icon here and the tariff text below get no field in the binding,
            // yet both must be present in the layout or inflation fails.
            id = R.id.iv_history_order_details_route_distance;
            ImageView ivDorneViaRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivDorneViaRouteDistance == null) {
                break missingId;
            }

            id = R.id.iv_history_order_details_subsidies;
            ImageView ivDorneViaSubsidies = ViewBindings.findChildViewById(rootView, id);
            if (ivDorneViaSubsidies == null) {
                break missingId;
            }

            id = R.id.rv_history_order_details_route_list;
            RecyclerView rvDorneViaRouteList = ViewBindings.findChildViewById(rootView, id);
            if (rvDorneViaRouteList == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_cost_by_bonuses;
            TextView tvDorneViaCostByBonuses = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaCostByBonuses == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_cost_modifier;
            MaterialTextView tvDorneViaCostModifier = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaCostModifier == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_order_accept_cost;
            TextView tvDorneViaOrderAcceptCost = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaOrderAcceptCost == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_order_cost;
            TextView tvDorneViaOrderCost = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaOrderCost == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_route_distance;
            TextView tvDorneViaRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaRouteDistance == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_tariff;
            TextView tvDorneViaTariff = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaTariff == null) {
                break missingId;
            }

            id = R.id.tv_history_order_details_time;
            TextView tvDorneViaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDorneViaTime == null) {
                break missingId;
            }

            // Optional views: looked up but not required
            View vDorneViaRvBottomDivider = ViewBindings.findChildViewById(rootView, R.id.v_history_order_details_rv_bottom_divider);
            View vDorneViaRvMiddleDivider = ViewBindings.findChildViewById(rootView, R.id.v_history_order_details_rv_middle_divider);

            // Unlike the two dividers just above, the top divider is mandatory; its absence aborts
            // inflation.
            id = R.id.v_history_order_details_rv_top_divider;
            View vDorneViaRvTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDorneViaRvTopDivider == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new DorneViaBinding((ConstraintLayout) rootView, ivDorneViaBonuses, ivDorneViaPayKind, ivDorneViaRedArrow, ivDorneViaSubsidies, rvDorneViaRouteList, tvDorneViaCostByBonuses, tvDorneViaCostModifier, tvDorneViaOrderAcceptCost, tvDorneViaOrderCost, tvDorneViaRouteDistance, tvDorneViaTime);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form of the
        // missing id, so an absent time text yields a message ending in
        // id/tv_history_order_details_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
