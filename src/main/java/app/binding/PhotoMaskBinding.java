/*
 * Inflates the photo mask layout, requires an image view plus left and right side views, and keeps
 * only the image view and the ConstraintLayout root. The root is available typed through
 * getRootLayout and as a View through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PhotoMaskBinding implements ViewBinding {
  private PhotoMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photoMask) {
    this.root = rootView;
    this.photoMask = photoMask;
  }

  @NonNull
  public static PhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ attributes are dropped and whoever adds the view must supply parameters.
    View rootView = inflater.inflate(R.layout.view_photo_mask, null, false);
    int id;
    missingId: {
      id = R.id.iv_photo_mask;
      AppCompatImageView photoMask = ViewBindings.findChildViewById(rootView, id);
      if (photoMask == null) {
        break missingId;
      }

      // The two side views must exist for inflate to succeed, but no field keeps them.
      id = R.id.v_photo_mask_left;
      View vPhotoMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoMaskLeft == null) {
        break missingId;
      }

      id = R.id.v_photo_mask_right;
      View vPhotoMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoMaskRight == null) {
        break missingId;
      }

      return new PhotoMaskBinding((ConstraintLayout) rootView, photoMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView photoMask;

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
