/*
 * Inflates the support screen layout, a LinearLayout root holding a RecyclerView and a Toolbar,
 * and exposes both children. inflate looks up the list first and the toolbar second, throwing a
 * NullPointerException that names the first missing ID. If both are missing, only the list's ID is
 * reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSupport;

  @NonNull
  public final Toolbar toolbarSupport;

  /**
   * Private and reached only once both lookups return non-null views.
   */
  private SupportBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSupport,
      @NonNull Toolbar toolbarSupport) {
    this.rootView = rootView;
    this.rvSupport = rvSupport;
    this.toolbarSupport = toolbarSupport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The root is created detached from parent because attachToRoot is false; the caller adds
    // getRoot() to its container.
    View rootView = inflater.inflate(R.layout.view_support, parent, false);
    int id;
    missingId: {
      id = R.id.rv_support;
      RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvSupport == null) {
        break missingId;
      }

      id = R.id.toolbar_support;
      Toolbar toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after both children are found.
      return new SupportBinding((LinearLayout) rootView, rvSupport, toolbarSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
