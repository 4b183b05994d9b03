/*
 * Inflates the fragment_edit_adress_list layout and checks, in a fixed order, that its list, app
 * bar, toolbar and confirm button exist. The first one absent stops the checks and raises a
 * NullPointerException naming its resource ID. When all are present, the binding holds the list,
 * the toolbar and the confirm button, plus the ConstraintLayout root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class EditAddressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageButton confirmButton;

    /**
     * Parameter order differs from field order, with confirmButton first, so any call must follow
     * this signature rather than the field list.
     */
    private EditAddressListBinding(
            @NonNull ImageButton confirmButton,
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static EditAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without adding the view to it, so the caller attaches the view later.
        View root = inflater.inflate(R.layout.fragment_edit_adress_list, parent, false);
        int id;
        // id always holds the last ID tried. A break leaves the labelled block, skips the return
        // and reaches the error path, so the message names the first missing view. For example,
        // with both aa_list and the toolbar absent it names aa_list.
        missingId:
        {
            id = R.id.aa_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fragment_add_edit_address_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ib_choose_address_success;
            ImageButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new EditAddressListBinding(confirmButton, (ConstraintLayout) root, recyclerView, toolbar);
        }

        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
