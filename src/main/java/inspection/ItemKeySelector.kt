/*
 * Returns a photo item's hash code, so equal items yield equal keys.
 */
package inspection

import photos.PhotoItem

internal object ItemKeySelector : Function1<PhotoItem, Any> {
  override operator fun invoke(item: PhotoItem): Any = item.hashCode()
}
