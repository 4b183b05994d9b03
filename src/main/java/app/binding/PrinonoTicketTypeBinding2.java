/*
 * Inflates one ticket-type row holding a switch and a name label, adds it to the given
 * LinearLayout when one is passed, and returns a binding with both children typed. The row is
 * placed in the parent before its children are checked, so if a child is missing, the row remains
 * in the parent when inflate throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * View binding for the item_prinono_ticket_type layout.
 */
public final class PrinonoTicketTypeBinding2 implements ViewBinding {

    /**
     * Available both as a FrameLayout through getRootFrameLayout and as a View through getRoot.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final SwitchButton ticketTypeSwitch;
    @NonNull
    public final TextView nameText;

    /**
     * Only inflate calls this, with the switch first and the label second.
     */
    private PrinonoTicketTypeBinding2(@NonNull FrameLayout rootView, @NonNull SwitchButton swItemPrinonoTicketType,
            @NonNull TextView tvItemPrinonoTicketTypeName) {
        this.root = rootView;
        this.ticketTypeSwitch = swItemPrinonoTicketType;
        this.nameText = tvItemPrinonoTicketTypeName;
    }

    /**
     * @return Root FrameLayout
     */
    @NonNull
    public final FrameLayout getRootFrameLayout() {
        return root;
    }

    /**
     * @return Root FrameLayout as a View
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the item_prinono_ticket_type layout and adds it to the parent.
     *
     * @param inflater LayoutInflater
     * @param parent   LinearLayout the item is added to
     * @return {@link PrinonoTicketTypeBinding2}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static PrinonoTicketTypeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable LinearLayout parent) {
        // The row is inflated with attachToRoot false and added manually. Inflating with
        // attachToRoot true would return the parent instead of the row, leaving no row root to
        // bind.
        final var root = inflater.inflate(R.layout.item_prinono_ticket_type, parent, false);
        // With a null parent the row is only inflated, and the caller must attach getRoot()
        // itself.
        if (parent != null) {
            parent.addView(root);
        }
        final var swItemPrinonoTicketType = ViewBindings.findChildViewById(root, R.id.sw_item_prinono_ticket_type);
        final int id;
        debug:
        {
            if (swItemPrinonoTicketType == null) {
                id = R.id.sw_item_prinono_ticket_type;
                break debug;
            }
            final var tvItemPrinonoTicketTypeName = ViewBindings.findChildViewById(root, R.id.tv_item_prinono_ticket_type_name);
            if (tvItemPrinonoTicketTypeName == null) {
                id = R.id.tv_item_prinono_ticket_type_name;
                break debug;
            }
            return new PrinonoTicketTypeBinding2((FrameLayout) root, (SwitchButton) swItemPrinonoTicketType,
                    (TextView) tvItemPrinonoTicketTypeName);
        }
        // Names the first missing child; the switch is checked before the label, so it is reported
        // when both are absent.
        final var missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
