/*
 * Turns a click into a DefaultPreview intent, which closes the preview.
 */
package app.avatarpreview

import avatarpreview.AvatarPreview

class ReshootIntentHandler(private val callback: (AvatarPreview) -> Unit) : () -> Unit {

        override fun invoke() {
            callback(AvatarPreview.DefaultPreview)
        }
    }
