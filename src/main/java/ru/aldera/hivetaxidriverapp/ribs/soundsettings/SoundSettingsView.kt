/*
 * Shows the sound settings screen and passes user actions to SoundSettingsViewModel. In onCreate
 * the views are bound first. Each sound flow is then observed to show the chosen sound's name or a
 * default label. Volume and the offer-sound switch stay in sync with the view model in both
 * directions. Clicking a sound row turns the row id into a type key plus the current sound's uri,
 * wraps them in SoundArgs and asks the view model to open the sound dialog.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.binding.SoundSettingsBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import com.kyleduo.switchbutton.SwitchButton
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import sound.SoundArgs
import viewmodel.SoundSettingsViewModel

/**
 * The constructor takes a binding and a view model, so the usual inflation constructors do not
 * exist and the lint warning is silenced.
 */
@SuppressLint("ViewConstructor")
class SoundSettingsView(
    binding: SoundSettingsBinding,
    viewModel: SoundSettingsViewModel,
    context: Context
) : BaseFrameLayout<SoundSettingsBinding, SoundSettingsViewModel>(
    binding,
    viewModel,
    context
) {

    @BindView(R.id.tb_view_sound_settings)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_view_sound_settings_new_order_value)
    lateinit var newOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_set_auto_value)
    lateinit var setAutoTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_this_order_value)
    lateinit var thisOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_pre_order_value)
    lateinit var preOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_news_value)
    lateinit var newsTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_push_value)
    lateinit var pushTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_close_tariff_value)
    lateinit var closeTariffTextView: AppCompatTextView

    @BindView(R.id.sb_view_sound_settings_volume)
    lateinit var volumeSlider: AppCompatSeekBar

    @BindView(R.id.tv_view_sound_settings_volume_value)
    lateinit var volumeValueTextView: AppCompatTextView

    @BindView(R.id.sb_view_sound_settings_offer)
    lateinit var offerSoundSwitch: SwitchButton

    override fun onCreate() {
        super.onCreate()

        // This must run before any listener or observer below touches a bound field, or the
        // lateinit views throw on access. It also wires the @OnClick handler.
        ButterKnife.bind(this)
        toolbar.setLeftClickListener { viewModel.navigateBack() }
        toolbar.setTitleRes(R.string.view_sound_settings_toolbar)

        // This fires only on user toggles, because the observer below updates the switch without
        // raising events.
        offerSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSoundsEnabled(isChecked)
        }

        // A null item and an item with a null name both show default_settings.
        observe(viewModel.gotNewOrderSoundFlow) {
            if (it?.name == null) newOrderTextView.setText(R.string.default_settings)
            else newOrderTextView.text = it.name
        }
        observe(viewModel.orderOffer1SoundFlow) {
            if (it?.name == null) setAutoTextView.setText(R.string.default_settings)
            else setAutoTextView.text = it.name
        }
        // The "this order" label reads orderOffer2SoundFlow. That is the same flow the
        // change_order row passes to the dialog.
        observe(viewModel.orderOffer2SoundFlow) {
            if (it?.name == null) thisOrderTextView.setText(R.string.default_settings)
            else thisOrderTextView.text = it.name
        }
        observe(viewModel.preOrderSoundFlow) {
            if (it?.name == null) preOrderTextView.setText(R.string.default_settings)
            else preOrderTextView.text = it.name
        }
        observe(viewModel.newsSoundFlow) {
            if (it?.name == null) newsTextView.setText(R.string.default_settings)
            else newsTextView.text = it.name
        }
        observe(viewModel.pushSoundFlow) {
            if (it?.name == null) pushTextView.setText(R.string.default_settings)
            else pushTextView.text = it.name
        }
        observe(viewModel.closeTariffSoundFlow) {
            if (it?.name == null) closeTariffTextView.setText(R.string.default_settings)
            else closeTariffTextView.text = it.name
        }

        // One volume value drives both widgets: 40 sets the slider to 40 and the label to "40%".
        observe(viewModel.volume) {
            volumeSlider.progress = it
            volumeValueTextView.setText(it.toString() + "%")
        }

        // setCheckedImmediatelyNoEvent does not trigger the switch's change listener, so this
        // emission is not sent back to setSoundsEnabled.
        observe(viewModel.soundEnabledFlow) {
            offerSoundSwitch.setCheckedImmediatelyNoEvent(it)
        }

        volumeSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every step while dragging, but the view model is not told
                // until the drag ends.
                volumeValueTextView.text = "${progress}%"
            }

            // Volume is reported once, when the touch ends. Setting progress from the observer
            // does not reach this callback, so an observed value is not sent back.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.onVolumeChanged(volumeSlider.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    @OnClick(
        R.id.ll_view_sound_settings_new_order,
        R.id.ll_view_sound_settings_set_auto,
        R.id.ll_view_sound_settings_change_order,
        R.id.rl_view_sound_settings_pre_order,
        R.id.ll_view_sound_settings_news,
        R.id.ll_view_sound_settings_push,
        R.id.ll_view_sound_settings_close_tariff
    )
    /**
     * All seven clickable rows share this handler, which branches on the clicked view's id.
     */
    fun onClickMenuItemSound(v: View) {
        val type: String
        // Every branch assigns type before yielding its uri. The else branch returns, so type is
        // always set by the time SoundArgs is built.
        val currentUri: Uri? = when (v.id) {
            R.id.ll_view_sound_settings_new_order -> {
                type = "got_new_order"
                (viewModel.gotNewOrderSoundFlow.value)?.uri
            }
            R.id.ll_view_sound_settings_set_auto -> {
                type = "order_offer1"
                (viewModel.orderOffer1SoundFlow.value)?.uri
            }
            // The change_order row uses the key "order_changed" but reads orderOffer2SoundFlow.
            R.id.ll_view_sound_settings_change_order -> {
                type = "order_changed"
                (viewModel.orderOffer2SoundFlow.value)?.uri
            }
            R.id.rl_view_sound_settings_pre_order -> {
                type = "pre_order"
                (viewModel.preOrderSoundFlow.value)?.uri
            }
            R.id.ll_view_sound_settings_news -> {
                type = "news_sound"
                (viewModel.newsSoundFlow.value)?.uri
            }
            R.id.ll_view_sound_settings_push -> {
                type = "push_sound"
                (viewModel.pushSoundFlow.value)?.uri
            }
            R.id.ll_view_sound_settings_close_tariff -> {
                type = "close_tariff_sound"
                (viewModel.closeTariffSoundFlow.value)?.uri
            }
            else -> return
        }
        // The uri becomes a string, or null when the flow holds no item or no uri.
        val args = SoundArgs(type, currentUri?.toString())
        viewModel.openSoundsDialog(args)
    }
}
