/*
 * Defines the avatar preview component and its fluent builder: the callback and photo path are set
 * through chained calls, and build then returns the component.
 */
package app.avatarpreview

import app.rib.api.Component

/**
Предпросмотр фото аватара
 */
interface AvatarPreviewComponent : Component<AvatarPreviewInteractor> {

    interface AvatarPreviewBuilder {

        fun withCallback(callback: AvatarPreviewInteractor.AvatarPreviewCallback): AvatarPreviewBuilder

        fun withPhotoPath(photoPath: String): AvatarPreviewBuilder

        fun build(): AvatarPreviewComponent

    }
}
