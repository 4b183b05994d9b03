/*
 * Binds an existing address row, a LinearLayout with a name text and a parent name text. bind
 * looks up the name first and then the parent name, and throws a NullPointerException naming the
 * first absent id, so a successful result always has both texts. getRootLayout returns the same
 * root as getRoot, typed as LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressNameText;

  @NonNull
  public final TextView parentNameText;

  private PrinonoAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressNameText, @NonNull TextView parentNameText) {
    this.rootView = rootView;
    this.addressNameText = addressNameText;
    this.parentNameText = parentNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinonoAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_prinono_address_name;
      TextView addressNameText = ViewBindings.findChildViewById(rootView, id);
      if (addressNameText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_address_parent_name;
      TextView parentNameText = ViewBindings.findChildViewById(rootView, id);
      if (parentNameText == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type fails here with
      // ClassCastException, not with the missing-id error.
      return new PrinonoAddressBinding((LinearLayout) rootView, addressNameText, parentNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }
}
