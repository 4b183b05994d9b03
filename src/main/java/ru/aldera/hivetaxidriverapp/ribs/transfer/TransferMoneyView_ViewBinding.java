/*
 * Binds TransferMoneyView's toolbar, driver and amount inputs, buttons, guideline and driver-name
 * card by id. Debounced taps on the continue button go to onClickConfirm, and taps on the floating
 * button go to onClickContinue. unbind detaches both listeners and throws IllegalStateException on
 * a second call.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class TransferMoneyView_ViewBinding implements Unbinder {
  private TransferMoneyView target;
  private View continueButton;
  private View nextButton;

  @UiThread
  public TransferMoneyView_ViewBinding(final TransferMoneyView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_transfer, "field 'toolbar'", Toolbar.class);
    target.driverEditText = Utils.findRequiredViewAsType(source, R.id.et_fragment_transfer_money_driver, "field 'driverEditText'", EditText.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.et_fragment_transfer_money_amount, "field 'amountEditText'", EditText.class);
    // Found as a plain View to carry the listener, then cast to Button for the field; a missing or
    // mistyped view throws with this description.
    continueButton = Utils.findRequiredView(source, R.id.btn_fragment_transfer_money_continue, "field 'continueButton' and method 'onClickConfirm'");
    target.continueButton = Utils.castView(continueButton, R.id.btn_fragment_transfer_money_continue, "field 'continueButton'", Button.class);
    continueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    // The floating button is stored in myFab and triggers onClickContinue.
    nextButton = Utils.findRequiredView(source, R.id.ib_fragment_transfer_money_next, "field 'myFab' and method 'onClickContinue'");
    target.myFab = Utils.castView(nextButton, R.id.ib_fragment_transfer_money_next, "field 'myFab'", FloatingActionButton.class);
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
    // Optional lookup: a layout without gl_fragment_transfer_money leaves guideline null instead
    // of throwing, unlike the required lookups around it.
    target.guideline = Utils.findOptionalViewAsType(source, R.id.gl_fragment_transfer_money, "field 'guideline'", Guideline.class);
    target.driverNameCardView = Utils.findRequiredViewAsType(source, R.id.cv_fragment_transfer_money_driver_name, "field 'driverNameCardView'", CardView.class);
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transfer_money_driver_name_value, "field 'driverNameTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    TransferMoneyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.guideline = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
