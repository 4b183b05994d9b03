/*
 * Closed set of row kinds: a photo-type row, a placeholder and a spacer.
 */
package photos

sealed class ListItem {
    class PhotoTypeItem(val itemType: PhotoItem.PhotoType) : ListItem()

    object PlaceholderItem : ListItem()
    object SpacerItem : ListItem()
}
