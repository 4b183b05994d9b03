/*
 * Inflates the f_pay_qiwi_phone layout and wraps its LinearLayout root. inflate passes the new
 * root to bind, which checks four child IDs in a fixed order and throws a NullPointerException
 * naming the first one absent. The children are only checked for presence, and getRoot is the
 * single way to reach any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class PayQiwiPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PayQiwiPhoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayQiwiPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent (which may be null) only supplies layout parameters; the
    // caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.f_pay_qiwi_phone, parent, false);
    return bind(root);
  }

  @NonNull
  private static PayQiwiPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the ID that failed:
    // if select_phone_button is absent, id stays R.id.select_phone_button and the later lookups
    // never run.
    missingId: {
      id = R.id.pay_qiwi_howtutorial;
      TextView payQiwiHowtutorial = ViewBindings.findChildViewById(rootView, id);
      if (payQiwiHowtutorial == null) {
        break missingId;
      }

      id = R.id.qiwi_toolbar;
      Toolbar qiwiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qiwiToolbar == null) {
        break missingId;
      }

      id = R.id.select_phone_button;
      Button selectPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneButton == null) {
        break missingId;
      }

      id = R.id.select_phone_spinner;
      Spinner selectPhoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new PayQiwiPhoneBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
