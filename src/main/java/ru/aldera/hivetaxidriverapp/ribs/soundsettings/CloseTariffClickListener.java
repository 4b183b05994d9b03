/*
 * Forwards a click on the close-tariff sound row to SoundSettingsView.onClickMenuItemSound with
 * the clicked view. Rapid repeat clicks are dropped by the debouncing base.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseTariffClickListener extends DebouncingOnClickListener {
  final SoundSettingsView soundSettingsView;

  CloseTariffClickListener(SoundSettingsView soundSettingsView) {
    this.soundSettingsView = soundSettingsView;
  }

  @Override
  public final void doClick(View view) {
    soundSettingsView.onClickMenuItemSound(view);
  }
}
