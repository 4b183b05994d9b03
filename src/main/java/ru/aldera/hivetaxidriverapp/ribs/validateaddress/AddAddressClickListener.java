/*
 * Routes taps on the add-address button to ValidateAddressView.onAdd; the debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddAddressClickListener extends DebouncingOnClickListener {
  final ValidateAddressView target;

  AddAddressClickListener(ValidateAddressView target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onAdd();
  }
}
