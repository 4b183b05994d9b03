/*
 * Closed set of two avatar preview kinds. As singleton objects they compare by identity, and a
 * when over them needs no else branch.
 */
package avatarpreview

sealed class AvatarPreview {
    object DefaultPreview : AvatarPreview()
    object AlternatePreview : AvatarPreview()
}
