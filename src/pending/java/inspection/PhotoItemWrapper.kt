/*
 * Holds the arguments of one photoItem call so that the same call can be replayed later with a new
 * composer.
 */
package inspection

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import photos.PhotoItem

/*
 * Повторно вызывает [photoItem] с сохранёнными аргументами при перекомпоновке.
 */
class PhotoItemWrapper(
    private val modifier: Modifier,
    private val item: PhotoItem.Photo,
    private val onClick: (PhotoItem.PhotoType) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the stored flags with the lowest bit set, so 6 becomes 7, while changedFlags1 goes
     * through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        photoItem(modifier, item, onClick, composer, changedFlags or 1, changedFlags1)
    }
}
