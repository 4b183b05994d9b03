/*
 * Passes a click on the news sound row, with its view, to SoundSettingsView.onClickMenuItemSound.
 * The debouncing base drops quick repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewsClickListener extends DebouncingOnClickListener {
  final SoundSettingsView soundSettingsView;

  NewsClickListener(SoundSettingsView soundSettingsView) {
    this.soundSettingsView = soundSettingsView;
  }

  @Override
  public final void doClick(View view) {
    soundSettingsView.onClickMenuItemSound(view);
  }
}
