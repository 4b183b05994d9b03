/*
 * Builds a CameraPhotoInteractor once from a mode byte, a callback and the app context. The
 * context is read from App.instance only when its provider is invoked. builder hands out new
 * default dialog builders.
 */
package camera.photo

import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import dagger.internal.Provider as DaggerProvider

class CameraPhotoComponentImpl private constructor(
    mode: Byte,
    callback: CameraPhotoInteractor.PhotoCallback
) : CameraPhotoComponent {

    private val interactor = CameraPhotoFactory(
        CameraPhotoStability(),
        Provider { mode },
        DaggerProvider { callback },
        DaggerProvider { App.instance.component.context }
    ).get()

    override fun getInteractor(): CameraPhotoInteractor = interactor

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder : CameraPhotoComponent.Builder {
        private var callback: CameraPhotoInteractor.PhotoCallback? = null
        // Mode defaults to 0 when withMode is never called.
        private var mode: Byte = 0

        override fun withCallback(callback: CameraPhotoInteractor.PhotoCallback): CameraPhotoComponent.Builder {
            this.callback = callback
            return this
        }

        override fun withMode(mode: Byte): CameraPhotoComponent.Builder {
            this.mode = mode
            return this
        }

        // The forced unwrap throws NullPointerException if withCallback was never called.
        override fun build(): CameraPhotoComponent = CameraPhotoComponentImpl(mode, callback!!)
    }
}
