/*
 * Inflates view_stands and wraps its ConstraintLayout root. bind requires an AppBarLayout, a
 * RecyclerView and a Toolbar, checked in that order, and stops at the first absent one with a
 * NullPointerException naming it. None of the three is kept as a field, so callers reach them only
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class StandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StandsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent (which may be null) only supplies layout parameters; the
    // caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.view_stands, parent, false);
    return bind(root);
  }

  @NonNull
  private static StandsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the missing ID, which the
      // message after the block then names.
      id = R.id.abl_fragment_select_stand;
      AppBarLayout ablFragmentSelectStand = ViewBindings.findChildViewById(rootView, id);
      if (ablFragmentSelectStand == null) {
        break missingId;
      }

      id = R.id.rv_fragment_select_stand;
      RecyclerView rvFragmentSelectStand = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentSelectStand == null) {
        break missingId;
      }

      id = R.id.toolbar_fragment_select_stand;
      Toolbar toolbarFragmentSelectStand = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragmentSelectStand == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout, and throws
      // ClassCastException otherwise.
      return new StandsBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
