package inspection

import photos.PhotoItem

/**
 * A wrapper for a keys and contentType function parameter.
 */
class ListIndexMapper(
  private val mapper: Function1<PhotoItem, Any>,
  private val items: List<PhotoItem>
) : Function1<Int, Any> {
  /**
   * index must lie within items, or items[index] throws before mapper runs.
   */
  override operator fun invoke(index: Int): Any = mapper.invoke(items[index])
}
