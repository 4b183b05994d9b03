/*
 * Forwards a switch's checked-state changes to the settings adapter, together with the setting
 * captured when the listener was created, passing the new state unchanged.
 */
package app.settings.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAdapter host;
    public final SettingItem.Setting presenter;

    public CheckedChangeListener(SettingsAdapter settingsAdapter, SettingItem.Setting setting) {
        this.host = settingsAdapter;
        this.presenter = setting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsAdapter.notifyToggle(this.host, this.presenter, isChecked);
    }
}
