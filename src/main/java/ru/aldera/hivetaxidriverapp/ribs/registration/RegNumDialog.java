/*
 * Builds and shows a dialog with one inflated row for each entry in the activity's state.items,
 * each row showing its label and an optional flag and image. Tapping a row goes through
 * RegNumClickListener, which reaches the activity and dialog through the static accessors, and the
 * close icon only dismisses the dialog. The dialog field is assigned only here, so showDialog must
 * run before any row is tapped.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hivetaxi.driver.mayshahrisabz.R;

import model.KeyboardLayoutEntry;

final class RegNumDialog {

  private final ActivityRegistration activity;
  private AlertDialog dialog;

  RegNumDialog(ActivityRegistration activity) {
    this.activity = activity;
  }

  final void showDialog() {
    // No dialog is built for an activity that is closing; the same check runs again just before
    // show.
    if (activity.isFinishing()) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    View mask = activity.getLayoutInflater().inflate(R.layout.f_mask_reg_num, null);
    LinearLayout maskCont = mask.findViewById(R.id.mask_cont);

    // Removes any children the layout was inflated with, so only the rows for state.items appear.
    maskCont.removeAllViews();
    for (Object item : activity.state.items) {
      // items is a raw list and each element is cast, so an element of any other type throws
      // ClassCastException.
      KeyboardLayoutEntry data = (KeyboardLayoutEntry) item;
      View rowView = LayoutInflater.from(maskCont.getContext())
              .inflate(R.layout.f_mask_reg_num_rowlayout, maskCont, false);
      ImageView imgReg = rowView.findViewById(R.id.reg_num_image);
      ImageView imgFlag = rowView.findViewById(R.id.reg_num_flag);
      // A resource id of zero or below means no icon, and the row keeps its default image.
      if (data.flagResId > 0) {
        imgFlag.setImageResource(data.flagResId);
      }

      TextView textView = rowView.findViewById(R.id.reg_num_text);
      textView.setText(data.label);
      if (data.imageResId > 0) {
        imgReg.setImageResource(data.imageResId);
      }
      rowView.setOnClickListener(new RegNumClickListener(this, data));
      maskCont.addView(rowView);
    }
    builder.setView(mask);
    dialog = builder.create();
    ImageView btn_close = mask.findViewById(R.id.bask_dialog);
    btn_close.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    if (!activity.isFinishing()) {
      dialog.show();
    }
  }

  static ActivityRegistration getActivity(RegNumDialog dialog) {
    return dialog.activity;
  }

  static AlertDialog getDialog(RegNumDialog dialog) {
    return dialog.dialog;
  }

}
