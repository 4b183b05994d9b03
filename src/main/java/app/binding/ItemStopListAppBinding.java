/*
 * Binds one inflated stop-list row layout to typed references for its icon image and its name and
 * settings text views, so callers read these fields instead of searching the tree. The static
 * inflate is the only way to build an instance, since the constructor is private. It fills the
 * fields once, and they never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ItemStopListAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView settings;

  private ItemStopListAppBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView name, @NonNull TextView settings) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.settings = settings;
  }

  @NonNull
  public static ItemStopListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    // With attachToRoot false, the parent only supplies layout params. The row is then appended to
    // the parent by hand below, so it lands after any children the parent already holds.
    View rootView = inflater.inflate(R.layout.item_stop_list_app, parent, false);
    if (parent != null) {
      parent.addView(rootView);
    }
    // Every required child view must be present, otherwise the missing id is reported
    int id;
    // The lookups run in a fixed order, and the first null one breaks out with id still holding
    // that id. For example, if the icon is found but the name is not, the exception names
    // tv_item_stop_list_app_name.
    missingId: {
      id = R.id.iv_item_stop_list_app_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_item_stop_list_app_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_item_stop_list_app_settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException.
      return new ItemStopListAppBinding((LinearLayout) rootView, icon, name, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
