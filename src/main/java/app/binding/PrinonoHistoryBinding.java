/*
 * Inflates view_prinono_history and binds its FrameLayout root together with a RecyclerView, a
 * Toolbar and a placeholder TextView held as fields. bind checks four IDs in order, including an
 * AppBarLayout that is required but not stored, and at the first absent one throws a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class PrinonoHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from rv_prinono_history; it is non-null once bind returns, as are the two fields below.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from tv_prinono_history_placeholder.
   */
  @NonNull
  public final TextView placeholderText;

  private PrinonoHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinonoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent (which may be null) only supplies layout parameters; the
    // caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.view_prinono_history, parent, false);
    return bind(root);
  }

  @NonNull
  private static PrinonoHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is checked first, so if both it and the list are missing, the message names
      // abl_prinono_history.
      id = R.id.abl_prinono_history;
      AppBarLayout ablPrinonoHistory = ViewBindings.findChildViewById(rootView, id);
      if (ablPrinonoHistory == null) {
        break missingId;
      }

      id = R.id.rv_prinono_history;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_prinono_history;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prinono_history_placeholder;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new PrinonoHistoryBinding((FrameLayout) rootView, recyclerView, toolbar,
          placeholderText);
    }
    // getResourceName turns the int ID into a package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
