/*
 * Models a trip with id, date, optional title, completion flag and labelled items, each either
 * text or image.
 */
package app.trips

class Trip(
    val id: Long,
    val date: String,
    val title: String?,
    val items: List<TripItem>,
    val completed: Boolean
) {
    sealed class TripItem(val label: String) {
        class TextItem(label: String) : TripItem(label)
        class ImageItem(label: String) : TripItem(label)
    }
}
