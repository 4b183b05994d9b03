/*
 * Shows the settings list in a RecyclerView under a toolbar and sends taps and switch toggles to
 * presenter actions chosen by each item's setting type. The item list is read once from the
 * presenter when the adapter is built. Later row refreshes come from the presenter's
 * selected-index flow.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.SettingsBinding
import butterknife.BindView
import butterknife.ButterKnife
import app.settings.ui.SettingItem
import recycler.SettingType
import app.settings.ui.SettingsAdapter
import app.rib.api.BaseView
import app.di.component.SettingsPresenter
import app.ui.util.hideKeyboard

import com.hivetaxi.driver.mayshahrisabz.R

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
class SettingsView (
    settingsBinding: SettingsBinding,
    settingsViewModel: SettingsPresenter,
    context: Context
) : BaseFrameLayout<SettingsBinding, SettingsPresenter>(settingsBinding, settingsViewModel, context) {

    @BindView(R.id.rv_view_settings)
    lateinit var optionsRecycler: RecyclerView

    @BindView(R.id.fragment_settings_toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Built during construction, so getItems() is read before onCreate. The method references are
     * invoked only when rows are tapped or toggled.
     */
    private val adapter: SettingsAdapter = SettingsAdapter(
        ::onSettingClick,
        ::onSettingSwitchStateChanged,
        settingsViewModel.getItems()
    )

    override fun onCreate() {
        super.onCreate()
        // Views must be bound before the toolbar and recycler below are touched.
        ButterKnife.bind(this)

        toolbar.setTitle(resources.getString(R.string.setings_header))

        toolbar.setLeftClickListener { viewModel.openBackAction() }

        optionsRecycler.layoutManager = LinearLayoutManager(optionsRecycler.context)
        optionsRecycler.adapter = adapter
        optionsRecycler.setHasFixedSize(true)

        // Only the emitted row is redrawn, and a null index is ignored.
        observe(viewModel.getSelectedIndexFlow()) { index ->
            if (index != null) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Types not listed here, such as SOUND, do nothing when tapped.
     */
    private fun onSettingClick(setting: SettingItem.Setting) {
        when (setting.settingType) {
            SettingType.LANGUAGE -> viewModel.openLocaleChooseScreen()
            SettingType.FONT -> viewModel.openFontDialog()
            SettingType.THEME -> viewModel.openThemeChooseScreen()
            SettingType.MAP -> viewModel.openMapChooseScreen()
            SettingType.NAVIGATOR -> viewModel.openNavigators()
            SettingType.SETTINGS_SOUND -> viewModel.openSoundSettings()
            SettingType.GEO_DISPATCH -> viewModel.openGeoChooseDialog()
            SettingType.CHANGE_SERVER -> viewModel.openChangeServerDialog()
            SettingType.DELETE_PROFILE -> viewModel.openLogoutDialog()
            else -> {}
        }
    }

    private fun onSettingSwitchStateChanged(
        isChecked: Boolean,
        setting: SettingItem.Setting
    ) {
        // Only the SOUND switch has an effect, and toggles on any other type are ignored.
        when (setting.settingType) {
            SettingType.SOUND -> viewModel.setSoundEnabled(isChecked)
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses any open keyboard once the view leaves the window.
        hideKeyboard()
    }
}
