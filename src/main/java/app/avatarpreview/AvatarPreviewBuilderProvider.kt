/*
 * Declares a factory that hands out a new avatar preview builder on each call.
 */
package app.avatarpreview

interface AvatarPreviewBuilderProvider {

    fun newBuilder(): AvatarPreviewComponent.AvatarPreviewBuilder
}
