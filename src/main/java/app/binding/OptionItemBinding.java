/*
 * Binds an existing option row view whose ConstraintLayout root holds a SwitchButton and a title
 * text, failing fast when either is missing. bind does no inflation, so the caller supplies the
 * view and decides where it lives.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class OptionItemBinding implements ViewBinding {
  private OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton switchOption,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.switchOption = switchOption;
    this.titleText = titleText;
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is checked first, so when both children are absent the exception names
      // sw_item_option.
      id = R.id.sw_item_option;
      SwitchButton switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.tv_item_option_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new OptionItemBinding((ConstraintLayout) rootView, switchOption, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SwitchButton switchOption;

  @NonNull
  public final TextView titleText;

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
