/*
 * Inflates the pay-money screen layout, checks that four required child views are present, and
 * keeps only the layout's root. The parent passed in is never given the view. The caller gets the
 * root from getRoot and must attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class PayQiwiMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PayQiwiMoneyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PayQiwiMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the root get layout params sized for that
    // parent without being added to it.
    View rootView = inflater.inflate(R.layout.f_pay_qiwi_money, parent, false);
    // Every required child view must be present, otherwise the missing id is reported
    int id;
    // The ids are checked in the order button, edit field, app bar, toolbar. id always holds the
    // one tried last, so the error names the first one that is absent.
    missingId: {
      id = R.id.amount_buttonOne;
      Button amountButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (amountButtonOne == null) {
        break missingId;
      }

      id = R.id.amount_edit_cost;
      EditText amountEditCost = ViewBindings.findChildViewById(rootView, id);
      if (amountEditCost == null) {
        break missingId;
      }

      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.qiwi_toolbar;
      Toolbar qiwiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qiwiToolbar == null) {
        break missingId;
      }

      // The views found above are not stored. A successful return only shows that all four exist
      // with the expected types, and the children are reached through the root.
      return new PayQiwiMoneyBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the int id into its package:id/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
