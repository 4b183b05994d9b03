/*
 * Draws the toolbar's icon button. Its click handler is a ToolbarClickAction kept in the
 * composition, so it survives recompositions as long as onClick stays the same.
 */
package inspection

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ToolbarContent2(changed: Int, private val onClick: () -> Unit) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // Same skip rule as the title: only the 0b0010 pattern with a skipping composer bypasses the
    // body.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            835267856,
            changed,
            -1,
            "ru.aldera.hivetaxidriverapp.ribs.inspection.Toolbar.<anonymous> (InspectionView.kt:87)"
          )
      }
      val clickAction = onClick
      composer.startReplaceableGroup(1157296644)
      val invalid = composer.changed(clickAction)
      var remembered = composer.rememberedValue()
      // The wrapper is rebuilt only when the composer reports onClick as changed or the slot is
      // still empty on first composition; otherwise the stored wrapper is reused.
      if (invalid || remembered === Composer.Empty) {
        val value = ToolbarClickAction(onClick)
        composer.updateRememberedValue(value)
        remembered = value
      }
      composer.endReplaceableGroup()
      IconButton(
          remembered as Function0<Unit>,
    null, false, null, InspectionViewSingletons.toolbarIcon, composer, 24576, 14)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
