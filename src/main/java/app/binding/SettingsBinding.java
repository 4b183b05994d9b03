/*
 * Inflates view_settings and checks that its toolbar, settings list and app bar exist. The binding
 * holds only the LinearLayout root, so those three views are verified but not exposed.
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

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; a non-null parent serves only to produce layout parameters for the
    // root.
    View rootView = inflater.inflate(R.layout.view_settings, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Order is toolbar, list, app bar; the first one absent ends the checks and is the only one
    // named in the error.
    missingId: {
      id = R.id.fragment_settings_toolbar;
      Toolbar fragmentSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.rv_view_settings;
      RecyclerView rvViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvViewSettings == null) {
        break missingId;
      }

      id = R.id.set_tariff_app_bar_layout;
      AppBarLayout setTariffAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTariffAppBarLayout == null) {
        break missingId;
      }

      // All three views were found; the cast requires a LinearLayout root, and the found views are
      // discarded.
      return new SettingsBinding((LinearLayout) rootView);
    }
    // The id left by the break is resolved to a resource name so the failure names the view, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
