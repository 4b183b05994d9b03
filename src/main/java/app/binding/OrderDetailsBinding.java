/*
 * Inflates the f_t_o_detalies layout, checks that five children from the toolbar to the comment
 * divider are present, and keeps only the LinearLayout root. A missing child aborts inflate with a
 * NullPointerException naming it, and callers reach the children only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored; this binding offers no typed child references.
   */
  private OrderDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.f_t_o_detalies, parent, false);
    int id;
    missingId: {
      id = R.id.fragment_order_details_toolbar;
      Toolbar fragmentOrderDetailsToolbar = ViewBindings.findChildViewById(root, id);
      if (fragmentOrderDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.order_info_address_list;
      LinearLayout orderInfoAddressList = ViewBindings.findChildViewById(root, id);
      if (orderInfoAddressList == null) {
        break missingId;
      }

      id = R.id.order_info_comment;
      TextView orderInfoComment = ViewBindings.findChildViewById(root, id);
      if (orderInfoComment == null) {
        break missingId;
      }

      id = R.id.order_layout_info_comment;
      LinearLayout orderLayoutInfoComment = ViewBindings.findChildViewById(root, id);
      if (orderLayoutInfoComment == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any type with this ID satisfies the check.
      id = R.id.order_layout_info_comment_divider;
      View orderLayoutInfoCommentDivider = ViewBindings.findChildViewById(root, id);
      if (orderLayoutInfoCommentDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new OrderDetailsBinding((LinearLayout) root);
    }
    // id names the last attempted lookup, so a missing comment text yields the resource name of
    // order_info_comment.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
