/*
 * Holds one selectable sound: id, optional name and URI, selection flag.
 */
package sound

import android.net.Uri

data class SoundItem(
    val id: Int,
    val name: String?,
    val uri: Uri?,
    var selected: Boolean
)
