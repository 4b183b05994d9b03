/*
 * Routes taps on the cont_case2_order1 container to ValidateAddressView.onRepl; the debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReplaceAddressClickListener extends DebouncingOnClickListener {
  final ValidateAddressView target;

  ReplaceAddressClickListener(ValidateAddressView target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onRepl();
  }
}
