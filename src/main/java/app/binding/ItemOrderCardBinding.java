/*
 * Binds an existing order card view whose root is a CardView, exposing icons, cost, address,
 * distance, tariff and time texts as fields. bind first casts the root, then checks required
 * children in order inside a labeled block, breaking on the first null so the shared error path
 * can name that id in a NullPointerException. Some children are only looked up and may be absent;
 * of these, only the driver cost container is kept, as a nullable field. On success the
 * constructor stores the root twice, as rootView and cardView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hivetaxi.driver.mayshahrisabz.R;

public final class ItemOrderCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView; unlike getRoot it is typed as CardView, so card-specific methods
     * need no cast.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView bonusesIcon;

    @NonNull
    public final AppCompatImageView endAddressIcon;

    @NonNull
    public final AppCompatImageView payTypeIcon;

    @NonNull
    public final AppCompatImageView startAddressIcon;

    /**
     * Typed as plain View, so bind accepts any view class under this id and only View methods are
     * available without a cast.
     */
    @NonNull
    public final View subsidiesIcon;

    /**
     * May be null when the layout has no view with this id, so check it before use.
     */
    @Nullable
    public final LinearLayoutCompat driverCostContainer;

    @NonNull
    public final MaterialTextView clientCost;

    @NonNull
    public final MaterialTextView costModifier;

    @NonNull
    public final MaterialTextView distanceToPickup;

    /**
     * Required even though its container above may be null, so this text is always present while
     * the container is not.
     */
    @NonNull
    public final MaterialTextView driverCost;

    @NonNull
    public final MaterialTextView endAddress;

    @NonNull
    public final MaterialTextView routeDistance;

    @NonNull
    public final MaterialTextView startAddress;

    @NonNull
    public final MaterialTextView tariffName;

    @NonNull
    public final MaterialTextView time;

    /**
     * Private: only bind creates instances, after verifying every non-null argument.
     */
    private ItemOrderCardBinding(
        @NonNull CardView rootView,
        @NonNull CardView cardView,
        @NonNull AppCompatImageView arrowIcon,
        @NonNull AppCompatImageView bonusesIcon,
        @NonNull AppCompatImageView endAddressIcon,
        @NonNull AppCompatImageView payTypeIcon,
        @NonNull AppCompatImageView startAddressIcon,
        @NonNull View subsidiesIcon,
        @Nullable LinearLayoutCompat driverCostContainer,
        @NonNull MaterialTextView clientCost,
        @NonNull MaterialTextView costModifier,
        @NonNull MaterialTextView distanceToPickup,
        @NonNull MaterialTextView driverCost,
        @NonNull MaterialTextView endAddress,
        @NonNull MaterialTextView routeDistance,
        @NonNull MaterialTextView startAddress,
        @NonNull MaterialTextView tariffName,
        @NonNull MaterialTextView time
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.arrowIcon = arrowIcon;
        this.bonusesIcon = bonusesIcon;
        this.endAddressIcon = endAddressIcon;
        this.payTypeIcon = payTypeIcon;
        this.startAddressIcon = startAddressIcon;
        this.subsidiesIcon = subsidiesIcon;
        this.driverCostContainer = driverCostContainer;
        this.clientCost = clientCost;
        this.costModifier = costModifier;
        this.distanceToPickup = distanceToPickup;
        this.driverCost = driverCost;
        this.endAddress = endAddress;
        this.routeDistance = routeDistance;
        this.startAddress = startAddress;
        this.tariffName = tariffName;
        this.time = time;
    }

    /**
     * Returns the root typed as View; cardView gives the same object typed as CardView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCardBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView throws
        // ClassCastException before any missing-view check.
        CardView cardView = (CardView) rootView;
        // Tracks the id being searched; it is set before each lookup so that a break leaves the
        // first missing id for the error path.
        int id;
        missingId: {
            id = R.id.iv_item_order_arrow;
            AppCompatImageView ivItemOrderArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderArrow == null) {
                break missingId;
            }

            id = R.id.iv_item_order_bonuses;
            AppCompatImageView ivItemOrderBonuses = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderBonuses == null) {
                break missingId;
            }

            // The distance-to-pickup and route-distance icons, and later the time content row,
            // must exist even though the binding stores no field for them.
            id = R.id.iv_item_order_distance_to_pickup;
            AppCompatImageView ivItemOrderDistanceToPickup = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderDistanceToPickup == null) {
                break missingId;
            }

            id = R.id.iv_item_order_end_address;
            AppCompatImageView ivItemOrderEndAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderEndAddress == null) {
                break missingId;
            }

            id = R.id.iv_item_order_pay_type;
            AppCompatImageView ivItemOrderPayType = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderPayType == null) {
                break missingId;
            }

            id = R.id.iv_item_order_route_distance;
            AppCompatImageView ivItemOrderRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderRouteDistance == null) {
                break missingId;
            }

            id = R.id.iv_item_order_start_address;
            AppCompatImageView ivItemOrderStartAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderStartAddress == null) {
                break missingId;
            }

            id = R.id.iv_item_order_subsidies;
            View ivItemOrderSubsidies = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderSubsidies == null) {
                break missingId;
            }

            // Optional views: looked up but not required
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            // Only this optional result reaches the constructor; a null here becomes a null
            // driverCostContainer rather than an exception.
            LinearLayoutCompat llDriverCostContainer = ViewBindings.findChildViewById(rootView, R.id.ll_driver_cost_container);
            LinearLayoutCompat llItemOrderCostContent = ViewBindings.findChildViewById(rootView, R.id.ll_item_order_cost_content);

            // Required again after the optional group: absence of the time row still aborts
            // binding.
            id = R.id.ll_item_order_time_content;
            LinearLayoutCompat llItemOrderTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (llItemOrderTimeContent == null) {
                break missingId;
            }

            id = R.id.tv_item_order_client_cost;
            MaterialTextView tvItemOrderClientCost = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderClientCost == null) {
                break missingId;
            }

            id = R.id.tv_item_order_cost_modifier;
            MaterialTextView tvItemOrderCostModifier = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderCostModifier == null) {
                break missingId;
            }

            id = R.id.tv_item_order_distance_to_pickup;
            MaterialTextView tvItemOrderDistanceToPickup = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderDistanceToPickup == null) {
                break missingId;
            }

            id = R.id.tv_item_order_driver_cost;
            MaterialTextView tvItemOrderDriverCost = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderDriverCost == null) {
                break missingId;
            }

            id = R.id.tv_item_order_end_address;
            MaterialTextView tvItemOrderEndAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderEndAddress == null) {
                break missingId;
            }

            id = R.id.tv_item_order_route_distance;
            MaterialTextView tvItemOrderRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderRouteDistance == null) {
                break missingId;
            }

            id = R.id.tv_item_order_start_address;
            MaterialTextView tvItemOrderStartAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderStartAddress == null) {
                break missingId;
            }

            id = R.id.tv_item_order_tariff_name;
            MaterialTextView tvItemOrderTariffName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderTariffName == null) {
                break missingId;
            }

            id = R.id.tv_item_order_time;
            MaterialTextView tvItemOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderTime == null) {
                break missingId;
            }

            // Arguments are matched to the constructor by position, and many share the
            // MaterialTextView or AppCompatImageView type, so reordering them would compile yet
            // wire views to the wrong fields, for example client and driver cost swapped.
            return new ItemOrderCardBinding((CardView) rootView, cardView, ivItemOrderArrow, ivItemOrderBonuses, ivItemOrderEndAddress, ivItemOrderPayType, ivItemOrderStartAddress, ivItemOrderSubsidies, llDriverCostContainer, tvItemOrderClientCost, tvItemOrderCostModifier, tvItemOrderDistanceToPickup, tvItemOrderDriverCost, tvItemOrderEndAddress, tvItemOrderRouteDistance, tvItemOrderStartAddress, tvItemOrderTariffName, tvItemOrderTime);
        }
        // Reached only after a break; the resource name of the missing id, such as one ending in
        // id/tv_item_order_time, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
