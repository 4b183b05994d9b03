/*
 * Inflates the view_time_picker layout and exposes its picker container, title, negative and
 * positive text views and its FrameLayout root. inflate checks the four children in order and
 * throws a NullPointerException naming the first absent one. When all four exist, the root is
 * passed twice, once as rootView and once as rootFrame.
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

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout timePickerContainer;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleView;

  /**
   * Refers to the same object getRoot returns, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private TimePickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout timePickerContainer, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView titleView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.timePickerContainer = timePickerContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent; the caller must add it.
    View root = inflater.inflate(R.layout.view_time_picker, parent, false);
    int id;
    missingId: {
      id = R.id.time_picker_container;
      FrameLayout timePickerContainer = ViewBindings.findChildViewById(root, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      // The negative and positive actions are typed as TextView, so a Button under these IDs also
      // passes, since Button extends TextView.
      id = R.id.tv_time_picker_negative;
      TextView tvTimePickerNegative = ViewBindings.findChildViewById(root, id);
      if (tvTimePickerNegative == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_positive;
      TextView tvTimePickerPositive = ViewBindings.findChildViewById(root, id);
      if (tvTimePickerPositive == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_title;
      TextView tvTimePickerTitle = ViewBindings.findChildViewById(root, id);
      if (tvTimePickerTitle == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field
      FrameLayout rootFrame = (FrameLayout) root;

      return new TimePickerBinding((FrameLayout) root, timePickerContainer, tvTimePickerNegative,
          tvTimePickerPositive, tvTimePickerTitle, rootFrame);
    }
    // If the container resolves but the negative text view does not, id here is
    // R.id.tv_time_picker_negative.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
