/*
 * Inflates view_stop_list and binds its LinearLayout root with two child LinearLayouts,
 * ll_stop_list and ll_stop_list_exit. bind looks them up in that order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class StopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from ll_stop_list; both layout fields are non-null once bind returns.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout exitLayout;

  private StopListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLayout,
      @NonNull LinearLayout exitLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.exitLayout = exitLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent (which may be null) only supplies layout parameters, and
    // the caller attaches getRoot().
    View root = inflater.inflate(R.layout.view_stop_list, parent, false);
    return bind(root);
  }

  @NonNull
  private static StopListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_stop_list;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // If both layouts are missing, the first break fires, so the message names ll_stop_list
      // rather than this ID.
      id = R.id.ll_stop_list_exit;
      LinearLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new StopListBinding((LinearLayout) rootView, listLayout, exitLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
