/*
 * Binds an already created ticket card rather than inflating one. bind casts the given view to
 * CardView, checks a fixed list of child ids in order, and builds a binding holding the card,
 * three type icons and four text views. The root card fills both the private rootView and the
 * public cardView field. getRoot and getRootCard both return that same object, typed differently.
 * A missing child stops the checks and raises a NullPointerException whose message carries that
 * child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoTicketItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView cargoIcon;

    @NonNull
    public final AppCompatImageView packageIcon;

    @NonNull
    public final AppCompatImageView passengerIcon;

    @NonNull
    public final TextView costText;

    @NonNull
    public final TextView dateTimeText;

    @NonNull
    public final TextView destinationText;

    @NonNull
    public final TextView originText;

    /**
     * rootView and cardView receive the same object from bind. The remaining arguments are
     * positional, so swapping two of the same type here or at the call site would swap fields
     * without a compiler error.
     */
    private PrinonoTicketItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView cargoIcon, @NonNull AppCompatImageView packageIcon,
            @NonNull AppCompatImageView passengerIcon, @NonNull TextView costText,
            @NonNull TextView dateTimeText, @NonNull TextView destinationText,
            @NonNull TextView originText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cargoIcon = cargoIcon;
        this.packageIcon = packageIcon;
        this.passengerIcon = passengerIcon;
        this.costText = costText;
        this.dateTimeText = dateTimeText;
        this.destinationText = destinationText;
        this.originText = originText;
    }

    /**
     * Inflates and attaches nothing: rootView must already be the root of this ticket layout,
     * created by the caller, and is used both as the search root and as the resulting card.
     */
    @NonNull
    public static PrinonoTicketItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is set, so a root that is not a CardView throws
            // ClassCastException straight out of bind instead of the missing-id exception.
            CardView cardView = (CardView) rootView;

            // Icons, row layouts and texts are checked in this order. For example, if both the
            // cost text and the origin text are absent, the break fires at
            // tv_item_prinono_client_ticket_cost, and that name is the one reported.
            id = R.id.iv_item_prinono_client_ticket_cargo;
            AppCompatImageView ivItemPrinonoClientTicketCargo = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrinonoClientTicketCargo == null) {
                break missingId;
            }

            id = R.id.iv_item_prinono_client_ticket_destination;
            AppCompatImageView ivItemPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrinonoClientTicketDestination == null) {
                break missingId;
            }

            id = R.id.iv_item_prinono_client_ticket_origin;
            AppCompatImageView ivItemPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrinonoClientTicketOrigin == null) {
                break missingId;
            }

            id = R.id.iv_item_prinono_client_ticket_package;
            AppCompatImageView ivItemPrinonoClientTicketPackage = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrinonoClientTicketPackage == null) {
                break missingId;
            }

            id = R.id.iv_item_prinono_client_ticket_passenger;
            AppCompatImageView ivItemPrinonoClientTicketPassenger = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrinonoClientTicketPassenger == null) {
                break missingId;
            }

            id = R.id.ll_item_prinono_client_ticket_destination;
            LinearLayout llItemPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
            if (llItemPrinonoClientTicketDestination == null) {
                break missingId;
            }

            id = R.id.ll_item_prinono_client_ticket_origin;
            LinearLayout llItemPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
            if (llItemPrinonoClientTicketOrigin == null) {
                break missingId;
            }

            id = R.id.tv_item_prinono_client_ticket_cost;
            TextView tvItemPrinonoClientTicketCost = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrinonoClientTicketCost == null) {
                break missingId;
            }

            id = R.id.tv_item_prinono_client_ticket_date_time;
            TextView tvItemPrinonoClientTicketDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrinonoClientTicketDateTime == null) {
                break missingId;
            }

            id = R.id.tv_item_prinono_client_ticket_destination;
            TextView tvItemPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrinonoClientTicketDestination == null) {
                break missingId;
            }

            id = R.id.tv_item_prinono_client_ticket_origin;
            TextView tvItemPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrinonoClientTicketOrigin == null) {
                break missingId;
            }

            // The card is passed twice, once as the root and once as cardView; the argument order
            // must match the constructor's parameter list exactly.
            return new PrinonoTicketItemBinding(cardView, cardView,
                    ivItemPrinonoClientTicketCargo, ivItemPrinonoClientTicketPackage,
                    ivItemPrinonoClientTicketPassenger, tvItemPrinonoClientTicketCost,
                    tvItemPrinonoClientTicketDateTime, tvItemPrinonoClientTicketDestination,
                    tvItemPrinonoClientTicketOrigin);
        }
        // Reached only through a break, with id left at the failed lookup. The resources for the
        // name lookup come from the bound view itself.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same object as getRoot, typed as CardView so callers can use card-specific setters such as
     * elevation or corner radius without casting.
     */
    @NonNull
    public final CardView getRootCard() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
