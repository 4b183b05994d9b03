/*
 * Empty class annotated for Compose stability, passed to the presenter factory as its module.
 */
package app.orderroute

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RouteStabilityMarker
