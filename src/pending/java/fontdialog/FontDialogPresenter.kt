package fontdialog

import app.domain.store.DriverPreferences
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogRouter

class FontDialogPresenter(
    private val settingsDriver: DriverPreferences,
    private val callback: FontScaleCallback
) : BaseInteractor(), FontDialogView {

    interface FontScaleCallback {
        fun onFontScaleChanged(scale: Float)
    }

    override val fontScale: Float
        get() = settingsDriver.defTextSize

    override fun onCloseClick() {
        (router as FontDialogRouter).dismiss()
    }

    override fun onDismiss() {
        (router as FontDialogRouter).dismiss()
    }

    override fun onProgressChanged(progress: Int) {
        val scale = progress / 100f + 1f
        settingsDriver.defTextSize = scale
        callback.onFontScaleChanged(scale)
        (router as FontDialogRouter).dismiss()
    }
}
