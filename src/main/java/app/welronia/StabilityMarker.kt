/*
 * Empty class carrying Compose's inferred-stability annotation with zero parameters.
 */
package app.welronia

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityMarker
