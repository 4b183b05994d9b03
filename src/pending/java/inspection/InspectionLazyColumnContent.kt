/*
 * Renders inspection photo items as a vertical scrolling list. Each photo becomes a full-width
 * card of fixed height, and the send-photos button gets vertical padding. Both forward clicks with
 * the photo type.
 */
package inspection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.intuit.sdp.R
import photos.PhotoItem
import photos.PhotoItem.PhotoType

@Composable
fun portraitContent(
    items: List<PhotoItem>,
    listState: LazyListState,
    onItemClick: (PhotoType) -> Unit,
) {
    // The caller owns listState, so the scroll position survives recomposition and can be driven
    // from outside.
    LazyColumn(state = listState) {
        // Each item's key is its id, or key when id is null, and keys must be unique or LazyColumn
        // throws. All items share one content type. Any other PhotoItem subtype renders nothing.
        items(
            items = items,
            key = { it.id ?: it.key },
            contentType = { null }
        ) { item ->
            when (item) {
                is PhotoItem.Photo -> PhotoItemView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen._160sdp)),
                    item = item,
                    onItemClick = onItemClick
                )
                is PhotoItem.ButtonSendPhotos -> ButtonItem(
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen._10sdp),
                        bottom = dimensionResource(R.dimen._6sdp)
                    ),
                    item = item,
                    onItemClick = onItemClick
                )
                else -> {}
            }
        }
    }
}
