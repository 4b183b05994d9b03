/*
 * Calls sendStepTreeCode on its FRegStep4 when the keyboard's Send action fires; it returns false
 * for every action, so the editor's default handling still runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class StepFourEditorActionListener implements TextView.OnEditorActionListener {

  public final FRegStep4 step;

  public StepFourEditorActionListener(FRegStep4 step) {
    this.step = step;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      step.sendStepTreeCode();
    }

    return false;
  }

}
