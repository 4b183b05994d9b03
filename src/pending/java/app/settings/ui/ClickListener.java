/*
 * Passes a click on a setting row to the adapter's static click handler, with the setting and view
 * holder captured at creation; the clicked View itself is not forwarded.
 */
package app.settings.ui;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final SettingItem.Setting presenter;
    public final SettingViewHolder item;
    public final SettingsAdapter handler;

    public ClickListener(SettingItem.Setting setting, SettingViewHolder settingViewHolder, SettingsAdapter settingsAdapter) {
        this.presenter = setting;
        this.item = settingViewHolder;
        this.handler = settingsAdapter;
    }

    @Override
    public final void onClick(View view) {
        SettingsAdapter.handleItemClick(this.presenter, this.item, this.handler);
    }
}
