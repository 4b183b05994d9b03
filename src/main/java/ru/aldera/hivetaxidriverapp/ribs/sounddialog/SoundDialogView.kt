/*
 * Shows available sounds in a bottom sheet whose top margin and container height depend on screen
 * orientation. Picking a sound tells the interactor, then toggles the sheet. Hiding the sheet
 * navigates back. The sounds flow switches the view between a loading state (null list) and a
 * filled list, with the saved sound URI marked.
 */
package ru.aldera.hivetaxidriverapp.ribs.sounddialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import app.binding.SoundDialogBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import sound.SoundItem
import sounddialog.SoundAdapter
import sounddialog.SoundDialogInteractor

@SuppressLint("ViewConstructor")
class SoundDialogView(
    binding: SoundDialogBinding,
    viewModel: SoundDialogInteractor,
    context: Context
) : BaseBottomSheet<SoundDialogBinding, SoundDialogInteractor>(binding, viewModel, context), SoundAdapter.SoundAdapterListener {

    /**
     * This is a getter, so it is worked out again on each access and follows rotation. The
     * portrait and landscape dimensions differ.
     */
    private val sheetHeight get() = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        resources.getDimensionPixelSize(SdpR.dimen._47sdp)
    } else {
        resources.getDimensionPixelSize(SdpR.dimen._40sdp)
    }

    override fun getTopMargin() = sheetHeight

    override fun onSheetHidden() {
        viewModel.navigateBack()
    }

    override fun onSoundSelected(soundItem: SoundItem?) {
        // A null item is ignored: nothing is selected and the sheet stays as it is.
        soundItem?.let {
            viewModel.selectSound(it)
            toggleSheet()
        }
    }

    override fun onSoundPreviewed(soundItem: SoundItem?) {
        soundItem?.let(viewModel::previewSound)
    }

    override fun onCreate() {
        super.onCreate()
        binding.flDialogSoundContainer.also {
            val layoutParams = it.layoutParams
            // The container fills the screen height minus sheetHeight. For example, with
            // heightPixels 1920 and sheetHeight 100, the height is 1820 px.
            layoutParams.height = it.context.resources.displayMetrics.heightPixels - sheetHeight
            it.layoutParams = layoutParams
        }
        val adapter = SoundAdapter(this)
        binding.rvDialogSound.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        observe(viewModel.getSounds()) {
            when(it) {
                // A null list means sounds are not loaded yet. The view calls dismiss, then shows
                // the progress bar and the loading title.
                null -> {
                    viewModel.dismiss()
                    binding.pbDialogSound.visibility = View.VISIBLE
                    binding.tvDialogSoundTitle.setText(R.string.dialog_sound_loading_sounds)
                }
                else -> {
                    // If no sound URI is stored, null goes to the adapter.
                    val uri = viewModel.getSoundUri()?.let(Uri::parse)
                    adapter.updateSounds(it, uri)
                    binding.pbDialogSound.visibility = View.GONE
                    binding.tvDialogSoundTitle.setText(R.string.dialog_sound_choose_sound)
                }
            }
        }
    }
}
