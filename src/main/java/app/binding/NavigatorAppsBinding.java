/*
 * Inflates the navigator apps screen and keeps only its LinearLayoutCompat root. inflate still
 * requires a RecyclerView and the custom Toolbar to be present, checks the list first, and throws
 * a NullPointerException naming whichever is missing. Because neither child is stored, callers
 * reach them by their own lookup on getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class NavigatorAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private NavigatorAppsBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_navigator_apps, parent, false);
    int id;
    missingId: {
      id = R.id.rv_view_navigator_apps;
      RecyclerView rvViewNavigatorApps = ViewBindings.findChildViewById(rootView, id);
      if (rvViewNavigatorApps == null) {
        break missingId;
      }

      id = R.id.tb_view_navigator_apps;
      Toolbar tbViewNavigatorApps = ViewBindings.findChildViewById(rootView, id);
      if (tbViewNavigatorApps == null) {
        break missingId;
      }

      // Only the root reaches the binding: the two verified children are not passed on, and a root
      // of any other type fails the cast.
      return new NavigatorAppsBinding((LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
