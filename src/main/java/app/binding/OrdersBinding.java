/*
 * Inflates the orders screen layout and gives typed access to its toolbar, sort button, map and
 * filters controls, and three tabs, each with a container, an icon and a badge. It also exposes
 * the stand queue and total texts, the connection state view and the pager. inflate checks every
 * expected child in a fixed order, including several that are verified but not stored, and stops
 * at the first absent one by throwing with its resource name. When all are present, it casts each
 * stored view to its declared type and passes them positionally to the private constructor, which
 * records them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/**
 * View binding for the view_orders layout.
 */
public final class OrdersBinding implements ViewBinding {

    /**
     * Root of view_orders. The cast in inflate requires a ConstraintLayout at the top of the
     * layout.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * Bound to fab_view_orders_sort, received through the constructor parameter fab.
     */
    @NonNull
    public final FloatingActionButton sortButton;
    @NonNull
    public final FrameLayout filtersContainer;
    /**
     * Tab containers 1 to 3 pair by number with tab1Icon to tab3Icon and badge1 to badge3,
     * matching the _tab_N and _badge_N IDs.
     */
    @NonNull
    public final FrameLayout tab1Container;
    @NonNull
    public final FrameLayout tab2Container;
    @NonNull
    public final FrameLayout tab3Container;
    /**
     * Bound to iv_view_orders_filter, while its container is fl_view_orders_filters.
     */
    @NonNull
    public final AppCompatImageView filtersIcon;
    @NonNull
    public final AppCompatImageView mapIcon;
    @NonNull
    public final AppCompatImageView tab1Icon;
    @NonNull
    public final AppCompatImageView tab2Icon;
    @NonNull
    public final AppCompatImageView tab3Icon;
    /**
     * Bound to ll_stand_placement. Together with standQueue and standTotal, it forms the stand
     * group of fields.
     */
    @NonNull
    public final LinearLayout standPlacement;
    @NonNull
    public final FrameLayout mapContainer;
    /**
     * This Toolbar is the app's own class from common.views, and the cast in inflate expects that
     * class rather than any other Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView standQueue;
    @NonNull
    public final TextView standTotal;
    @NonNull
    public final TextView badge1;
    @NonNull
    public final TextView badge2;
    @NonNull
    public final TextView badge3;
    /**
     * Bound to the layout ID vConnectionState, passed in through the parameter linkStatus.
     */
    @NonNull
    public final ConnectionStateView connectionState;
    /**
     * Bound to vp_view_orders, the last lookup in inflate.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Positional parameters: the call at the end of inflate must pass views in exactly this order.
     * Same-typed neighbours, such as the tab FrameLayouts, the tab image views and the badge
     * TextViews, would compile if swapped but bind the wrong widgets.
     */
    private OrdersBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull FrameLayout flFilters, @NonNull FrameLayout flTab1,
            @NonNull FrameLayout flTab2, @NonNull FrameLayout flTab3, @NonNull AppCompatImageView ivFilter,
            @NonNull AppCompatImageView ivMap, @NonNull AppCompatImageView ivTab1, @NonNull AppCompatImageView ivTab2,
            @NonNull AppCompatImageView ivTab3, @NonNull LinearLayout llStandPlacement, @NonNull FrameLayout mapContainer,
            @NonNull Toolbar tbViewOrders, @NonNull TextView tvStandQueue, @NonNull TextView tvStandTotal,
            @NonNull TextView tvBadge1, @NonNull TextView tvBadge2, @NonNull TextView tvBadge3, @NonNull ConnectionStateView linkStatus,
            @NonNull ViewPager2 pager) {
        this.root = rootView;
        this.sortButton = fab;
        this.filtersContainer = flFilters;
        this.tab1Container = flTab1;
        this.tab2Container = flTab2;
        this.tab3Container = flTab3;
        this.filtersIcon = ivFilter;
        this.mapIcon = ivMap;
        this.tab1Icon = ivTab1;
        this.tab2Icon = ivTab2;
        this.tab3Icon = ivTab3;
        this.standPlacement = llStandPlacement;
        this.mapContainer = mapContainer;
        this.toolbar = tbViewOrders;
        this.standQueue = tvStandQueue;
        this.standTotal = tvStandTotal;
        this.badge1 = tvBadge1;
        this.badge2 = tvBadge2;
        this.badge3 = tvBadge3;
        this.connectionState = linkStatus;
        this.pager = pager;
    }

    /**
     * @return Root ConstraintLayout
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the view_orders layout without attaching it.
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @return {@link OrdersBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static OrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated unattached: parent only informs layout params, and the caller must attach
        // getRoot() itself.
        final var root = inflater.inflate(R.layout.view_orders, parent, false);
        // Assigned only on a break path and read by the throw below. Definite assignment holds
        // because the fall-through path returns before reaching that read.
        int id;
        // Every lookup, including the first, sits inside the labeled block, and any break skips
        // straight to the throw after it.
        debug:
        {
            // Checked only for presence, as are cl_view_orders,
            // fl_view_order_bad_location_container, ic_parking and toolbar_stand_baloon below.
            // Inflation fails without any of them, though the binding keeps none.
            final var clToolbarButtonsContainer = ViewBindings.findChildViewById(root, R.id.cl_toolbar_buttons_container);
            if (clToolbarButtonsContainer == null) {
                id = R.id.cl_toolbar_buttons_container;
                break debug;
            }
            final var clViewOrders = ViewBindings.findChildViewById(root, R.id.cl_view_orders);
            if (clViewOrders == null) {
                id = R.id.cl_view_orders;
                break debug;
            }
            final var fab = ViewBindings.findChildViewById(root, R.id.fab_view_orders_sort);
            if (fab == null) {
                id = R.id.fab_view_orders_sort;
                break debug;
            }
            final var flBadLocationContainer = ViewBindings.findChildViewById(root, R.id.fl_view_order_bad_location_container);
            if (flBadLocationContainer == null) {
                id = R.id.fl_view_order_bad_location_container;
                break debug;
            }
            final var flFilters = ViewBindings.findChildViewById(root, R.id.fl_view_orders_filters);
            if (flFilters == null) {
                id = R.id.fl_view_orders_filters;
                break debug;
            }
            final var flTab1 = ViewBindings.findChildViewById(root, R.id.fl_view_orders_tab_1);
            if (flTab1 == null) {
                id = R.id.fl_view_orders_tab_1;
                break debug;
            }
            final var flTab2 = ViewBindings.findChildViewById(root, R.id.fl_view_orders_tab_2);
            if (flTab2 == null) {
                id = R.id.fl_view_orders_tab_2;
                break debug;
            }
            final var flTab3 = ViewBindings.findChildViewById(root, R.id.fl_view_orders_tab_3);
            if (flTab3 == null) {
                id = R.id.fl_view_orders_tab_3;
                break debug;
            }
            // Like the other presence-only checks, this view is never cast, so any element type in
            // the layout satisfies it.
            final var ivParking = ViewBindings.findChildViewById(root, R.id.ic_parking);
            if (ivParking == null) {
                id = R.id.ic_parking;
                break debug;
            }
            final var ivFilter = ViewBindings.findChildViewById(root, R.id.iv_view_orders_filter);
            if (ivFilter == null) {
                id = R.id.iv_view_orders_filter;
                break debug;
            }
            final var ivMap = ViewBindings.findChildViewById(root, R.id.iv_view_orders_map);
            if (ivMap == null) {
                id = R.id.iv_view_orders_map;
                break debug;
            }
            final var ivTab1 = ViewBindings.findChildViewById(root, R.id.iv_view_orders_tab_1);
            if (ivTab1 == null) {
                id = R.id.iv_view_orders_tab_1;
                break debug;
            }
            final var ivTab2 = ViewBindings.findChildViewById(root, R.id.iv_view_orders_tab_2);
            if (ivTab2 == null) {
                id = R.id.iv_view_orders_tab_2;
                break debug;
            }
            final var ivTab3 = ViewBindings.findChildViewById(root, R.id.iv_view_orders_tab_3);
            if (ivTab3 == null) {
                id = R.id.iv_view_orders_tab_3;
                break debug;
            }
            final var llStandPlacement = ViewBindings.findChildViewById(root, R.id.ll_stand_placement);
            if (llStandPlacement == null) {
                id = R.id.ll_stand_placement;
                break debug;
            }
            final var mapContainer = ViewBindings.findChildViewById(root, R.id.map_container);
            if (mapContainer == null) {
                id = R.id.map_container;
                break debug;
            }
            final var tbViewOrders = ViewBindings.findChildViewById(root, R.id.tb_view_orders);
            if (tbViewOrders == null) {
                id = R.id.tb_view_orders;
                break debug;
            }
            // Another presence-only check, never cast, so its view type is not constrained.
            final var toolbarstandBaloon = ViewBindings.findChildViewById(root, R.id.toolbar_stand_baloon);
            if (toolbarstandBaloon == null) {
                id = R.id.toolbar_stand_baloon;
                break debug;
            }
            final var tvStandQueue = ViewBindings.findChildViewById(root, R.id.tv_stand_queue);
            if (tvStandQueue == null) {
                id = R.id.tv_stand_queue;
                break debug;
            }
            final var tvStandTotal = ViewBindings.findChildViewById(root, R.id.tv_stand_total);
            if (tvStandTotal == null) {
                id = R.id.tv_stand_total;
                break debug;
            }
            final var tvBadge1 = ViewBindings.findChildViewById(root, R.id.tv_view_orders_badge_1);
            if (tvBadge1 == null) {
                id = R.id.tv_view_orders_badge_1;
                break debug;
            }
            final var tvBadge2 = ViewBindings.findChildViewById(root, R.id.tv_view_orders_badge_2);
            if (tvBadge2 == null) {
                id = R.id.tv_view_orders_badge_2;
                break debug;
            }
            final var tvBadge3 = ViewBindings.findChildViewById(root, R.id.tv_view_orders_badge_3);
            if (tvBadge3 == null) {
                id = R.id.tv_view_orders_badge_3;
                break debug;
            }
            // A missing connection view is reported under the layout name vConnectionState.
            final var linkStatus = ViewBindings.findChildViewById(root, R.id.vConnectionState);
            if (linkStatus == null) {
                id = R.id.vConnectionState;
                break debug;
            }
            // Last lookup, so a missing pager is reported only when every other expected child
            // exists.
            final var pager = ViewBindings.findChildViewById(root, R.id.vp_view_orders);
            if (pager == null) {
                id = R.id.vp_view_orders;
                break debug;
            }
            // The casts assume the layout's element types. A wrong type throws ClassCastException
            // here, after all presence checks have passed.
            return new OrdersBinding((ConstraintLayout) root, (FloatingActionButton) fab,
                    (FrameLayout) flFilters, (FrameLayout) flTab1, (FrameLayout) flTab2,
                    (FrameLayout) flTab3, (AppCompatImageView) ivFilter, (AppCompatImageView) ivMap, (AppCompatImageView) ivTab1,
                    (AppCompatImageView) ivTab2, (AppCompatImageView) ivTab3, (LinearLayout) llStandPlacement,
                    (FrameLayout) mapContainer, (Toolbar) tbViewOrders, (TextView) tvStandQueue, (TextView) tvStandTotal,
                    (TextView) tvBadge1, (TextView) tvBadge2, (TextView) tvBadge3, (ConnectionStateView) linkStatus, (ViewPager2) pager);
        }
        // Converts the first missing ID to its package:type/entry name; for example, it ends in
        // id/tb_view_orders when the toolbar is absent.
        final var missingId = root.getResources().getResourceName(id);
        // Callers see a NullPointerException, not a dedicated type, for a layout missing any
        // checked child, including the presence-only ones.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
