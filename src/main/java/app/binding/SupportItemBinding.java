/*
 * Binds a support item view that the caller has already inflated; there is no inflate method, and
 * bind is public. It requires an icon ImageView and a name TextView, checked in that order, and
 * throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class SupportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private SupportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so that callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_support_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_item_support_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the passed view is a ConstraintLayout.
      return new SupportItemBinding((ConstraintLayout) rootView, iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
