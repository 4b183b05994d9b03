/*
 * Wraps the view_add_card layout, whose root must be a FrameLayout, in a binding that exposes only
 * that root. No child views are looked up, so inflating can fail only on the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class AddCardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private AddCardBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a hierarchy itself.
        View view = inflater.inflate(R.layout.view_add_card, parent, false);
        if (view != null) {
            return new AddCardBinding((FrameLayout) view);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public final FrameLayout getRootFrameLayout() {
        return rootView;
    }
}
