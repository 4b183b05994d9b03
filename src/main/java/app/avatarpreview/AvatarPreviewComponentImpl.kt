/*
 * Builds the avatar-preview component. The builder stores a photo path and a callback, and the
 * component creates its interactor once from them through AvatarPreviewInteractorFactory.
 */
package app.avatarpreview

import javax.inject.Provider

class AvatarPreviewComponentImpl private constructor(
    photoPath: String,
    callback: AvatarPreviewInteractor.AvatarPreviewCallback
) : AvatarPreviewComponent {

    /**
     * Each Provider returns the value captured at construction.
     */
    private val interactor = AvatarPreviewInteractorFactory(
        AvatarPreviewStability(),
        Provider { photoPath },
        Provider { callback }
    ).get()

    override fun getInteractor(): AvatarPreviewInteractor = interactor

    class Builder : AvatarPreviewComponent.AvatarPreviewBuilder {
        private var callback: AvatarPreviewInteractor.AvatarPreviewCallback? = null
        /**
         * Defaults to an empty string, so build succeeds without withPhotoPath.
         */
        private var photoPath: String = ""

        override fun withCallback(callback: AvatarPreviewInteractor.AvatarPreviewCallback): AvatarPreviewComponent.AvatarPreviewBuilder {
            this.callback = callback
            return this
        }

        override fun withPhotoPath(photoPath: String): AvatarPreviewComponent.AvatarPreviewBuilder {
            this.photoPath = photoPath
            return this
        }

        /**
         * Throws NullPointerException if withCallback was never called.
         */
        override fun build(): AvatarPreviewComponent = AvatarPreviewComponentImpl(photoPath, callback!!)
    }
}
