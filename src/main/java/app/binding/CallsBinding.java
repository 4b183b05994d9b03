/*
 * Inflates a layout whose root is a LinearLayout and exposes one required child container through
 * a public final field. The only way to build an instance is the static inflate method, because
 * the constructor is private. If the child is absent, inflate throws a NullPointerException naming
 * the missing view's resource id instead of returning a half-filled binding.
 */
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

public final class CallsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contactsContainer;

    private CallsBinding(@NonNull LinearLayout rootView,
                         @NonNull LinearLayout contactsContainer) {
        this.rootView = rootView;
        this.contactsContainer = contactsContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot set to false, parent only supplies layout params, so the caller must
        // add getRoot() to a container itself.
        View view = inflater.inflate(R.layout.view_calls, parent, false);
        int id = R.id.ll_view_calls_contacts_container;
        LinearLayout contactsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_view_calls_contacts_container);
        if (contactsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new CallsBinding((LinearLayout) view, contactsContainer);
    }
}
