/*
 * Inflates view_single_choice_dialog and binds its item list and its cancel, OK and title texts.
 * The root FrameLayout is also exposed as the public container field, so rootView and container
 * are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class SingleChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child lookup: inflate passes the root itself here, so anything done to container acts on
   * the whole dialog view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView title;

  private SingleChoiceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView items,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView ok,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.items = items;
    this.cancel = cancel;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_single_choice_dialog, parent, false);
    // This cast runs before any lookup, so a layout whose root is not a FrameLayout throws
    // ClassCastException before any id is checked.
    FrameLayout __rootView = (FrameLayout) rootView;
    // A missing child view breaks out with its id set.
    int id;
    // Lookups go items, cancel, ok, title; the first missing one determines the reported id.
    missingId: {
      id = R.id.rv_view_single_choice_dialog_items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first and second arguments both
      // refer to the inflated root.
      return new SingleChoiceDialogBinding((FrameLayout) rootView, __rootView, items, cancel, ok,
          title);
    }
    // Builds the message from the resource name of the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
