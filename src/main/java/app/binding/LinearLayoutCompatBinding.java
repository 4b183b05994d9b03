package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a LinearLayoutCompat.
 */
public final class LinearLayoutCompatBinding implements ViewBinding {

    /**
     * This binding holds no child views. bind performs no lookups and cannot fail on a missing
     * child.
     */
    @NonNull
    private final LinearLayoutCompat root;

    private LinearLayoutCompatBinding(@NonNull LinearLayoutCompat rootView) {
        this.root = rootView;
    }

    /**
     * @return Root LinearLayoutCompat
     */
    @NonNull
    public final LinearLayoutCompat getRootLinearLayoutCompat() {
        return root;
    }

    /**
     * @return Root LinearLayoutCompat as a View
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Binds an existing view.
     *
     * @param rootView RootView
     * @return {@link LinearLayoutCompatBinding}
     */
    @NonNull
    public static LinearLayoutCompatBinding bind(@NonNull View rootView) {
        // This throws ClassCastException when rootView is not a LinearLayoutCompat. The view
        // passed in is wrapped as it is, not inflated.
        return new LinearLayoutCompatBinding((LinearLayoutCompat) rootView);
    }
}
