/*
 * Immutable avatar preview state: the photo path and whether the buttons are enabled.
 */
package avatarpreview

data class AvatarPreviewState(
    val photoPath: String,
    val isButtonsEnabled: Boolean
)
