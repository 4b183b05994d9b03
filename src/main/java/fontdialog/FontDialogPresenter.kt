/*
 * Presenter for the font-size dialog. It reads the stored text scale from driver preferences. On a
 * progress change it saves the new scale, notifies the callback and closes the dialog. Close and
 * dismiss only pop the router.
 */
package fontdialog

import app.domain.store.DriverPreferences
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogRouter

class FontDialogPresenter(
    private val settingsDriver: DriverPreferences,
    private val callback: FontScaleCallback
) : BaseInteractor(), FontDialogContract {

    interface FontScaleCallback {
        fun onFontScaleChanged(scale: Float)
    }

    /**
     * Read from preferences on every access, so it always shows the last stored scale.
     */
    override val fontScale: Float
        get() = settingsDriver.defTextSize

    override fun onCloseClick() {
        // The router set on this interactor must be a FontDialogRouter.
        Navigation.popRouter(router as FontDialogRouter, true)
    }

    override fun onDismiss() {
        Navigation.popRouter(router as FontDialogRouter, true)
    }

    override fun onProgressChanged(progress: Int) {
        // Progress maps to a scale: 0 gives 1.0, 50 gives 1.5 and -20 gives 0.8.
        val scale = progress / 100f + 1f
        settingsDriver.defTextSize = scale
        // The scale is saved before the callback runs, so a listener that reads preferences sees
        // the new value.
        callback.onFontScaleChanged(scale)
        Navigation.popRouter(router as FontDialogRouter, true)
    }
}
