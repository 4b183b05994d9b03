/*
 * Forwards a click on the new-order sound row to SoundSettingsView.onClickMenuItemSound, passing
 * the clicked view, since seven sound rows share that handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewOrderClickListener extends DebouncingOnClickListener {
  final SoundSettingsView soundSettingsView;

  NewOrderClickListener(SoundSettingsView soundSettingsView) {
    this.soundSettingsView = soundSettingsView;
  }

  @Override
  public final void doClick(View view) {
    soundSettingsView.onClickMenuItemSound(view);
  }
}
