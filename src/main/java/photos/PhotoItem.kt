package photos

abstract class PhotoItem(val path: String?, open val itemType: PhotoType) {

    data class Photo(
        override val itemType: PhotoType,
        val filePath: String?
    ) : PhotoItem(filePath, itemType)

    data class ButtonSendPhotos(
        override val itemType: PhotoType,
        val isEnabled: Boolean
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
