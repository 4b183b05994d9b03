/*
 * Wraps an already inflated single-choice row instead of inflating one: bind takes the row view,
 * casts it to LinearLayoutCompat and resolves its radio button and text. getRoot and getRootLayout
 * return the same root, and the latter keeps its concrete type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class SingleChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton rbItemSingleChoice;

  @NonNull
  public final AppCompatTextView tvItemSingleChoice;

  private SingleChoiceItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton rbItemSingleChoice,
      @NonNull AppCompatTextView tvItemSingleChoice) {
    this.rootView = rootView;
    this.rbItemSingleChoice = rbItemSingleChoice;
    this.tvItemSingleChoice = tvItemSingleChoice;
  }

  @NonNull
  public final LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceItemBinding bind(@NonNull View rootView) {
    // Cast first, so a view of another type throws ClassCastException before any child is
    // searched.
    LinearLayoutCompat __rootView = (LinearLayoutCompat) rootView;
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.rb_item_single_choice;
      AppCompatRadioButton rbItemSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (rbItemSingleChoice == null) {
        break missingId;
      }

      id = R.id.tv_item_single_choice;
      AppCompatTextView tvItemSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSingleChoice == null) {
        break missingId;
      }

      // Reuses the reference cast earlier, so the root is cast only once in this method.
      return new SingleChoiceItemBinding(__rootView, rbItemSingleChoice,
          tvItemSingleChoice);
    }
    // Reports the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
