/*
 * Applies each non-null location it receives to the map view's configuration; a null location is
 * ignored.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import app.model3.GeoLocation
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView

internal class MapReadyContinuation(
    private val view: CommonMapView
) : suspend (GeoLocation?) -> Unit {
    override suspend fun invoke(value: GeoLocation?) {
        value ?: return
        view.applyConfig(value)
    }
}
