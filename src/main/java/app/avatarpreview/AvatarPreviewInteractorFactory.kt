package app.avatarpreview

import javax.inject.Provider

/**
 * Creates a new interactor on each get call. It reads the photo path and the callback from their
 * providers at that moment, so each instance receives the current values.
 */
class AvatarPreviewInteractorFactory(
    private val stability: AvatarPreviewStability,
    private val photoPathProvider: Provider<String>,
    private val callbackProvider: Provider<AvatarPreviewInteractor.AvatarPreviewCallback>
) : Provider<AvatarPreviewInteractor> {

    override fun get(): AvatarPreviewInteractor {
        val photoPath = photoPathProvider.get()
        val callback = callbackProvider.get()

        return AvatarPreviewInteractor(
            photoPath = photoPath,
            callback = callback
        )
    }
}
