/*
 * Inflates f_pay_card and requires eight views under its root: the offer link, the add-card and
 * continue texts, the card list, the money placement layout, the sum field, the commission value
 * and the toolbar. None of them is stored; the binding exposes only the LinearLayout root, so
 * callers must reach children through that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class PayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PayCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflated detached; the parent, when non-null, supplies only layout parameters and is not
    // modified.
    View rootView = inflater.inflate(R.layout.f_pay_card, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Checked in order from oferta_link to pc_toolbar; a missing pc_money_summ is reported even if
    // pc_toolbar is also absent, because the sum field is checked earlier.
    missingId: {
      id = R.id.oferta_link;
      TextView ofertaLink = ViewBindings.findChildViewById(rootView, id);
      if (ofertaLink == null) {
        break missingId;
      }

      id = R.id.pc_addcard;
      TextView pcAddcard = ViewBindings.findChildViewById(rootView, id);
      if (pcAddcard == null) {
        break missingId;
      }

      id = R.id.pc_cardlist;
      LinearLayout pcCardlist = ViewBindings.findChildViewById(rootView, id);
      if (pcCardlist == null) {
        break missingId;
      }

      id = R.id.pc_comission_value;
      TextView pcComissionValue = ViewBindings.findChildViewById(rootView, id);
      if (pcComissionValue == null) {
        break missingId;
      }

      id = R.id.pc_continue;
      TextView pcContinue = ViewBindings.findChildViewById(rootView, id);
      if (pcContinue == null) {
        break missingId;
      }

      id = R.id.pc_money_placement;
      LinearLayout pcMoneyPlacement = ViewBindings.findChildViewById(rootView, id);
      if (pcMoneyPlacement == null) {
        break missingId;
      }

      id = R.id.pc_money_summ;
      EditText pcMoneySumm = ViewBindings.findChildViewById(rootView, id);
      if (pcMoneySumm == null) {
        break missingId;
      }

      id = R.id.pc_toolbar;
      Toolbar pcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pcToolbar == null) {
        break missingId;
      }

      // Only the root survives this method; the eight local references are dropped once the
      // binding is built.
      return new PayCardBinding((LinearLayout) rootView);
    }
    // Reports the first missing view by its resource name and never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
