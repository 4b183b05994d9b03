/*
 * Inflates the f_validate_order_complect layout and checks that twelve required child views exist.
 * The binding it returns holds only the root FrameLayout, so any child must be reached through
 * getRoot(). inflate() creates the tree detached from the parent and passes it to bind(), which
 * throws a NullPointerException naming the first absent ID instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ValidateOrderComplectBinding implements ViewBinding {
  /**
   * The inflated root, cast to FrameLayout in bind(); it is the only view this binding keeps.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Takes just the root; it is reached only from bind(), after all lookups succeed.
   */
  private ValidateOrderComplectBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidateOrderComplectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only sets layout parameters and the caller adds the root
    // itself.
    View root = inflater.inflate(R.layout.f_validate_order_complect, parent, false);
    return bind(root);
  }

  /**
   * Private, so this layout is bound only through inflate(). Each lookup uses
   * ViewBindings.findChildViewById, which returns null for an absent ID; that breaks out of the
   * labeled block with id still set to the failed ID.
   */
  @NonNull
  private static ValidateOrderComplectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // Checked first: if both button_add_address and validate_order_info were missing, the error
      // names button_add_address.
      id = R.id.button_add_address;
      LinearLayout buttonAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAddress == null) {
        break missingId;
      }

      id = R.id.button_validate_order0;
      TextView buttonValidateOrder0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateOrder0 == null) {
        break missingId;
      }

      id = R.id.button_validate_order1;
      TextView buttonValidateOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateOrder1 == null) {
        break missingId;
      }

      id = R.id.button_validate_order_prev0;
      TextView buttonValidateOrderPrev0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateOrderPrev0 == null) {
        break missingId;
      }

      id = R.id.button_validate_order_prev1;
      TextView buttonValidateOrderPrev1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateOrderPrev1 == null) {
        break missingId;
      }

      id = R.id.cont_button_one;
      LinearLayout contButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (contButtonOne == null) {
        break missingId;
      }

      id = R.id.cont_case2_order1;
      LinearLayout contCase2Order1 = ViewBindings.findChildViewById(rootView, id);
      if (contCase2Order1 == null) {
        break missingId;
      }

      id = R.id.edit_adress_order;
      TextView editAdressOrder = ViewBindings.findChildViewById(rootView, id);
      if (editAdressOrder == null) {
        break missingId;
      }

      id = R.id.ic_button_add_address;
      ImageView icButtonAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (icButtonAddAddress == null) {
        break missingId;
      }

      id = R.id.order_work_toolbar;
      Toolbar orderWorkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderWorkToolbar == null) {
        break missingId;
      }

      id = R.id.private_progress;
      FrameLayout privateProgress = ViewBindings.findChildViewById(rootView, id);
      if (privateProgress == null) {
        break missingId;
      }

      id = R.id.validate_order_info;
      TextView validateOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (validateOrderInfo == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child check
      // has passed.
      return new ValidateOrderComplectBinding((FrameLayout) rootView);
    }
    // getResourceName gives the full package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
