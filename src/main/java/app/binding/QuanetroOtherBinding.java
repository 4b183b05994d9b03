/*
 * Inflates the f_tt_other layout, checks that four children exist (a contractor container, a
 * toolbar and two LinearLayout rows), and keeps only the ScrollView root. The first missing child
 * ends inflate with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QuanetroOtherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * No child references are stored, so callers find the rows through getRoot.
   */
  private QuanetroOtherBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuanetroOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent lends layout parameters only; with attachToRoot false, adding the view is left to the
    // caller.
    View root = inflater.inflate(R.layout.f_tt_other, parent, false);
    int id;
    missingId: {
      id = R.id.cont_name_disallow_contractor;
      LinearLayout contNameDisallowContractor = ViewBindings.findChildViewById(root, id);
      if (contNameDisallowContractor == null) {
        break missingId;
      }

      id = R.id.fragment_taximiter_other_toolbar;
      Toolbar fragmentTaximiterOtherToolbar = ViewBindings.findChildViewById(root, id);
      if (fragmentTaximiterOtherToolbar == null) {
        break missingId;
      }

      id = R.id.t_o_add_adress;
      LinearLayout tOAddAdress = ViewBindings.findChildViewById(root, id);
      if (tOAddAdress == null) {
        break missingId;
      }

      id = R.id.t_o_show_order_info;
      LinearLayout tOShowOrderInfo = ViewBindings.findChildViewById(root, id);
      if (tOShowOrderInfo == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a different top element throws ClassCastException.
      return new QuanetroOtherBinding((ScrollView) root);
    }
    // id is whichever lookup failed first, for example R.id.t_o_add_adress when the container and
    // toolbar resolve but that row does not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
