/*
 * Models photo grid entries: a Photo carries a path and a PhotoType, while the send button has no
 * path and an enabled flag.
 */
package photos

abstract class PhotoItem(val path: String?, open val itemType: PhotoType) {

    data class Photo(
        val photoPath: String?,
        override val itemType: PhotoType
    ) : PhotoItem(photoPath, itemType)

    /**
     * Always passes null as the base path.
     */
    data class ButtonSendPhotos(
        override val itemType: PhotoType,
        val enabled: Boolean
    ) : PhotoItem(null, itemType)

    enum class PhotoType {
        FRONT,
        BACK,
        LEFT,
        RIGHT,
        INNER_FRONT,
        INNER_BACK,
        BUTTON_SEND_PHOTO
    }
}
