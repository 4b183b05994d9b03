/*
 * Wraps toolbar with a fixed title and back callback, passing the stored flags with bit 0 set; the
 * runtime changed argument is unused.
 */
package inspection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class TitleBarContent(
  private val title: String,
  private val onBack: () -> Unit,
  private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    toolbar(title, onBack, composer, changedFlags or 0b0001)
  }
}
