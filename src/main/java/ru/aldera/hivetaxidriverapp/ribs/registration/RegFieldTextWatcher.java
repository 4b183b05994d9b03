/*
 * Reacts to typing in the registration list's filter field: it switches the field background
 * between the default and enabled styles, passes the text to the list adapter's filter and
 * restores the left padding.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.hivetaxi.driver.mayshahrisabz.R;

final class RegFieldTextWatcher implements TextWatcher {

  private final FRegListData data;

  RegFieldTextWatcher(FRegListData data) {
    this.data = data;
  }

  @Override
  public final void onTextChanged(CharSequence newText, int arg1, int arg2, int arg3) {
    if (newText == null) return;

    this.data.regEditFilter.setBackgroundResource((newText.length() == 0) ? R.drawable.reg_text_field_default : R.drawable.reg_text_field_enabled);
    FRegListData.getAdapter(data).applyFilter(newText.toString());
    // Set after the background swap because setBackgroundResource can replace padding with the
    // drawable's own.
    this.data.regEditFilter.setPadding(20, 0, 0, 0);
  }

  @Override
  public void afterTextChanged(Editable arg0) {
  }

  @Override
  public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
  }

}
