/*
 * Class with no members, carrying a Compose stability annotation.
 */
package historyorders

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityMarker
