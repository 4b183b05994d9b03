/*
 * Wraps the view_avatar_preview layout, whose root is a FrameLayout. The only way to get an
 * instance is inflate, which returns the root without attaching it. getRootView and getRoot return
 * the same instance, one typed as FrameLayout and one as View.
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

public final class AvatarPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AvatarPreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AvatarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_avatar_preview, parent, false);
        // The null check runs before the FrameLayout cast. This layout has no required child views
        // to verify.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new AvatarPreviewBinding((FrameLayout) root);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
