/*
 * Inflates view_history_orders without attaching it, confirms that the app bar, the history list
 * and the toolbar are present, and exposes the list and the toolbar as public fields next to the
 * root. The app bar is checked but not kept.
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

public final class HistoryOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistoryOrders;

  @NonNull
  public final Toolbar toolbarHistoryOrders;

  private HistoryOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistoryOrders, @NonNull Toolbar toolbarHistoryOrders) {
    this.rootView = rootView;
    this.rvHistoryOrders = rvHistoryOrders;
    this.toolbarHistoryOrders = toolbarHistoryOrders;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_history_orders, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // The app bar is looked up first only to prove it exists; if it is absent, the list and
    // toolbar are never searched and the message names abl_history_orders.
    missingId: {
      id = R.id.abl_history_orders;
      AppBarLayout ablHistoryOrders = ViewBindings.findChildViewById(rootView, id);
      if (ablHistoryOrders == null) {
        break missingId;
      }

      id = R.id.rv_history_orders;
      RecyclerView rvHistoryOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryOrders == null) {
        break missingId;
      }

      id = R.id.toolbar_history_orders;
      Toolbar toolbarHistoryOrders = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistoryOrders == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException, even after all three checks pass.
      return new HistoryOrdersBinding((LinearLayout) rootView, rvHistoryOrders,
          toolbarHistoryOrders);
    }
    // Only the id of the first missing view reaches this line, converted to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
