/*
 * Inflates a dialog layout made of a title, a message and negative and positive texts inside a
 * frame. inflate resolves the four texts in the order message, negative, positive, title, and the
 * first missing one aborts with its resource name in a NullPointerException. The container field
 * is not a separate child but the inflated root, so container and getRoot() refer to the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class DefaultDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final TextView titleText;

  private DefaultDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView messageText, @NonNull TextView negativeText, @NonNull TextView positiveText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.messageText = messageText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_dialog_default, parent, false);
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every text view exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_default_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_negative;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_positive;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DefaultDialogBinding((FrameLayout) rootView, container, messageText, negativeText,
          positiveText, titleText);
    }
    // Reached only through a break, when id still holds the id of the view that was not found, for
    // example tv_default_dialog_title if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
