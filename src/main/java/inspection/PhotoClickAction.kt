/*
 * Wraps a photo and a type handler into a no-argument click callback.
 */
package inspection

import photos.PhotoItem

class PhotoClickAction(
    private val onClick: (PhotoItem.PhotoType) -> Unit,
    private val item: PhotoItem.Photo,
) : () -> Unit {
    override fun invoke() {
        onClick(item.itemType)
    }
}
