/*
 * An empty class with no state that carries a Compose stability annotation.
 */
package prinono.history

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityMarker {
}
