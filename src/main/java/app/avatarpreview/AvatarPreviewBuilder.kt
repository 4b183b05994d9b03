/*
 * Declares access to a builder for the avatar preview component.
 */
package app.avatarpreview

interface AvatarPreviewBuilder {

    interface ComponentBuilder {
        fun avatarPreviewComponent(): AvatarPreviewComponent.AvatarPreviewBuilder
    }
}
