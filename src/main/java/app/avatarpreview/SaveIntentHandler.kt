/*
 * Turns a click into an AlternatePreview intent, which saves the avatar.
 */
package app.avatarpreview

import avatarpreview.AvatarPreview

class SaveIntentHandler(private val callback: (AvatarPreview) -> Unit) : () -> Unit {

        override fun invoke() {
            callback(AvatarPreview.AlternatePreview)
        }
}
