/*
 * Creates a CameraPhotoInteractor by reading mode, callback and context from their providers each
 * time get is called; the stability argument is held but not read here.
 */
package camera.photo

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Provider as DaggerProvider

class CameraPhotoFactory constructor(
    private val stability: CameraPhotoStability,
    private val modeProvider: Provider<Byte>,
    private val callbackProvider: DaggerProvider<CameraPhotoInteractor.PhotoCallback>,
    private val contextProvider: DaggerProvider<Context>
) : Factory<CameraPhotoInteractor> {

    override fun get(): CameraPhotoInteractor {
        val mode = modeProvider.get()
        val callback = callbackProvider.get()
        val context = contextProvider.get()
        // PhotoSaver is wrapped in lazy, so it is built with this call's context only when the
        // interactor first saves a photo or reads originFile.
        return CameraPhotoInteractor(
            mode, lazy { PhotoSaver(context) }, callback
        )
    }
}
