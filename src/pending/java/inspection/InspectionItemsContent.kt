/*
 * Draws one lazy-list row: it takes the item at index and shows photoItem only for Photo entries,
 * so other item kinds draw nothing. A dirty bitmask built from the caller's changed value and the
 * composer's comparisons of scope, index and item decides whether the row is redrawn or skipped to
 * its group end.
 */
package inspection

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.intuit.sdp.R
import photos.PhotoItem
import photos.PhotoItem.Photo
import photos.PhotoItem.PhotoType

class InspectionItemsContent(
  private val items: List<PhotoItem>,
  private val itemContent: (PhotoType) -> Unit,
  private val changedFlags: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    var dirty = changed
    // A 3-bit slot that the caller left at zero is filled in here: 0b100 if the composer sees a
    // new value, 0b010 if it does not.
    if (changed and 0b1110 == 0) dirty = dirty or if (composer.changed(scope)) {
      0b0100
    } else {
      0b0010
    }
    if (changed and 0b01110000 == 0) dirty = dirty or if (composer.changed(index)) {
      0b0010_0000
    } else {
      0b0001_0000
    }
    // Example: changed 0 with scope and index unchanged gives dirty 0b00010010; masked, it stays
    // 0b00010010, which differs from 0b10010010, so the body runs.
    if (dirty and 0b1011011011 != 0b10010010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -632812321,
            dirty,
            -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
          )
      }
      val item = items[index]
      // Keeps only the scope slot and adds a slot for the item itself, so a changed item alone can
      // force a redraw.
      var itemDirty = dirty and 0b1110
      if (itemDirty and 0b01110000 == 0) itemDirty = itemDirty or if (composer.changed(item)) {
        0b0010_0000
      } else {
        0b0001_0000
      }
      if (itemDirty and 0b1011010001 != 0b10010000 || !composer.skipping) {
        if (item is Photo) {
          photoItem(
            modifier = Modifier
            .fillMaxHeight()
            .width(dimensionResource(R.dimen._250sdp, composer, 0)),
            item = item,
            onClick = itemContent,
            composer, changedFlags and 0b1110000000, 0
          )
        }
      } else {
        composer.skipToGroupEnd()
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
