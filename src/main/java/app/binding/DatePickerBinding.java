/*
 * Inflates the date picker layout and returns typed references to its root frame, an inner
 * container and two text views used as negative and positive buttons. The static inflate is the
 * only way to build an instance. It looks up each required child in a fixed order, and on the
 * first one that is absent it throws with that view's resource name rather than returning a
 * half-filled binding. Callers must attach getRoot() themselves, because inflation does not add it
 * to the parent.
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

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final FrameLayout contentFrame;

  private DatePickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.container = container;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the view detached, and parent, when given, only supplies layout
    // parameters.
    View rootView = inflater.inflate(R.layout.view_date_picker, parent, false);
    int id;
    // Each break leaves id holding the lookup that failed, so the message below names exactly that
    // view.
    missingId: {
      id = R.id.date_picker_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_negative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_positive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root frame itself doubles as the content frame.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Here rootView and contentFrame are the same object, so a layout whose root is not a
      // FrameLayout fails with ClassCastException rather than with the missing-id error.
      return new DatePickerBinding((FrameLayout) rootView, container, negativeButton, positiveButton,
          contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
