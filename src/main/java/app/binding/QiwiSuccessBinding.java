/*
 * Inflates a payment-success layout whose root is a LinearLayout and wraps only that root. inflate
 * still requires the finish button, the phone and sum text views and the toolbar to exist, failing
 * on the first missing one. It keeps none of them, so callers must find them through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QiwiSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes only the root, so the binding has no child fields; the four lookups in inflate act
   * purely as presence checks.
   */
  private QiwiSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QiwiSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.f_pay_qiwi_success, parent, false);
    int id;
    missingId: {
      id = R.id.f_fpfinish_money_button_finish;
      Button fFpfinishMoneyButtonFinish = ViewBindings.findChildViewById(rootView, id);
      if (fFpfinishMoneyButtonFinish == null) {
        break missingId;
      }

      id = R.id.f_fpfinish_money_text_phone;
      TextView fFpfinishMoneyTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (fFpfinishMoneyTextPhone == null) {
        break missingId;
      }

      id = R.id.f_fpfinish_money_text_summa;
      TextView fFpfinishMoneyTextSumma = ViewBindings.findChildViewById(rootView, id);
      if (fFpfinishMoneyTextSumma == null) {
        break missingId;
      }

      id = R.id.qiwi_toolbar;
      Toolbar qiwiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qiwiToolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all four checks pass.
      return new QiwiSuccessBinding((LinearLayout) rootView);
    }
    // The message names the first missing ID, checked in the order button, phone, sum, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
