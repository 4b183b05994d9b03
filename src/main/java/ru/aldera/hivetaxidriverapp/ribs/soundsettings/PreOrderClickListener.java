/*
 * Forwards a click on the pre-order sound row to SoundSettingsView.onClickMenuItemSound, passing
 * the clicked view, since seven sound rows share that handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PreOrderClickListener extends DebouncingOnClickListener {
  final SoundSettingsView soundSettingsView;

  PreOrderClickListener(SoundSettingsView soundSettingsView) {
    this.soundSettingsView = soundSettingsView;
  }

  @Override
  public final void doClick(View view) {
    soundSettingsView.onClickMenuItemSound(view);
  }
}
