/*
 * Wraps inspectionScreen as a composable lambda, passing the stored flags with bit 0 set and
 * ignoring the runtime changed argument.
 */
package inspection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class InspectionScreenContent(
  private val presenter: InspectionPresenter,
  private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    inspectionScreen(presenter, composer, changedFlags or 0b0001)
  }
}
