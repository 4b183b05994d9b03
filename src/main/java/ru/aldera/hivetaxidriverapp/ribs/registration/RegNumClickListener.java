/*
 * Handles a tap on one KeyboardLayoutEntry row of RegNumDialog: it stores that entry as the
 * selected one in the activity's state, calls showStep2 and then dismisses the dialog.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import static ru.aldera.hivetaxidriverapp.ribs.registration.RegNumDialog.getActivity;
import static ru.aldera.hivetaxidriverapp.ribs.registration.RegNumDialog.getDialog;

import android.view.View;

import model.KeyboardLayoutEntry;

final class RegNumClickListener implements View.OnClickListener {

  private final RegNumDialog parent;
  private final KeyboardLayoutEntry item;

  RegNumClickListener(RegNumDialog parent, KeyboardLayoutEntry layout) {
    this.parent = parent;
    this.item = layout;
  }

  @Override
  public final void onClick(View v) {
    getActivity(this.parent).state.selected = this.item;
    getActivity(this.parent).showStep2(-1, true);
    getDialog(this.parent).dismiss();
  }

}
