/*
 * Closed set of location events; the objects are single shared instances, while the plain classes
 * make a new, unequal instance each time and are matched with is checks, and GoodLocationEvent
 * carries a GeoLocation.
 */
package locationstate

import app.model3.GeoLocation

sealed class LocationEvent {

    class Connected : LocationEvent()

    class ProviderRestarted : LocationEvent()

    object ProviderEnabled : LocationEvent()

    object ProviderDisabled : LocationEvent()

    object PermissionDeniedEvent : LocationEvent()

    object LocationErrorEvent : LocationEvent()

    object MockLocationEvent : LocationEvent()

    object BadLocationEvent : LocationEvent()

    class LocationUpdateEvent : LocationEvent()

    class GoodLocationEvent(val location: GeoLocation) : LocationEvent()
}
