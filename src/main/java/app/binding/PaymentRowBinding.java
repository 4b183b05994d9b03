/*
 * Builds one payment row, made of an icon and a name, either standalone or appended to a given
 * LinearLayout. It exposes both views plus the root, which is returned by two getters as the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PaymentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPaymentRowIcon;

  @NonNull
  public final TextView tvItemPaymentRowName;

  private PaymentRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemPaymentRowIcon, @NonNull TextView tvItemPaymentRowName) {
    this.rootView = rootView;
    this.ivItemPaymentRowIcon = ivItemPaymentRowIcon;
    this.tvItemPaymentRowName = tvItemPaymentRowName;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    // Inflated with attachToRoot false so the parent's layout parameters are generated, then added
    // explicitly below; with a null parent the row stays detached.
    View rootView = inflater.inflate(R.layout.item_payments_row, parent, false);
    // The row is attached before the lookups run, so if a required child is missing, the exception
    // is thrown after the row is already in the parent.
    if (parent != null) {
      parent.addView(rootView);
    }
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.iv_item_payment_row_icon;
      ImageView ivItemPaymentRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPaymentRowIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_payment_row_name;
      TextView tvItemPaymentRowName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPaymentRowName == null) {
        break missingId;
      }

      return new PaymentRowBinding((LinearLayout) rootView, ivItemPaymentRowIcon,
          tvItemPaymentRowName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
