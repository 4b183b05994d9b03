/*
 * Inflates a layout with a FrameLayout root and one required image view that is exposed as
 * photoButton. Instances come only from inflate, which throws a NullPointerException naming the id
 * if that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class InspectionPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView photoButton;

    private InspectionPhotoBinding(@NonNull FrameLayout rootView,
                                   @NonNull AppCompatImageView photoButton) {
        this.rootView = rootView;
        this.photoButton = photoButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot(), but typed as FrameLayout so callers can use
     * FrameLayout methods without casting.
     */
    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static InspectionPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent) {
        // The inflated view is not attached to parent; the caller adds it.
        View view = inflater.inflate(R.layout.view_inspection_photo, parent, false);
        int id = R.id.btn_inspection_photo;
        AppCompatImageView photoButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_inspection_photo);
        if (photoButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new InspectionPhotoBinding((FrameLayout) view, photoButton);
    }
}
