package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

/**
 * View binding for the view_payments layout.
 */
public final class PaymentsBinding implements ViewBinding {

    /**
     * Only the root is exposed. inflate checks the title view's presence but does not keep it.
     */
    @NonNull
    private final LinearLayout root;

    private PaymentsBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    /**
     * @return Root LinearLayout
     */
    @NonNull
    public final LinearLayout getRootLinearLayout() {
        return root;
    }

    /**
     * @return Root LinearLayout as a View
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the view_payments layout without attaching it.
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @return {@link PaymentsBinding}
     * @throws NullPointerException if the title view is missing
     */
    @NonNull
    public static PaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The root is not attached to parent; the caller adds getRoot() itself.
        final var root = inflater.inflate(R.layout.view_payments, parent, false);
        final var tvViewPaymentsTitle = ViewBindings.findChildViewById(root, R.id.tv_view_payments_title);
        final int id;
        debug:
        {
            // A layout without tv_view_payments_title makes inflate throw, even though this
            // binding never hands out the title.
            if (tvViewPaymentsTitle == null) {
                id = R.id.tv_view_payments_title;
                break debug;
            }
            return new PaymentsBinding((LinearLayout) root);
        }
        // This is reached only when the title lookup returned null.
        final var missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
