/*
 * Wraps an already inflated address item, a ConstraintLayout with address and city texts, and
 * inflates nothing itself. bind checks the address text, the city text and a third child with id
 * view, in that order. All three must be present, though only the two texts are kept in the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class EditAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView cityView;

  private EditAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressView, @NonNull TextView cityView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.cityView = cityView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the item's own root, since the lookups search below it and the final
   * cast needs a ConstraintLayout.
   */
  @NonNull
  public static EditAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_edit_address_map_search_address;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.tv_item_edit_address_map_search_city;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      // Required only as a presence check: its absence throws, yet the reference is dropped after
      // this test.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new EditAddressItemBinding((ConstraintLayout) rootView, addressView, cityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
