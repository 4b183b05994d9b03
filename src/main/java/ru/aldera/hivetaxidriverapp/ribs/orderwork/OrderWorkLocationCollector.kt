package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.location.Location
import app.di3.OrderWork
import com.google.android.gms.maps.model.LatLng

internal class OrderWorkLocationCollector(
    private val orderWork: OrderWork,
    private val view: OrderWorkView
) : suspend (Location?) -> Unit {

    // Centers the map on the received location, or falls back to the own-location view
    override suspend fun invoke(location: Location?) {
        // When mapView is null, the let block yields null, so the fallback also runs. Its safe
        // call then does nothing.
        location?.let {
            view.mapView?.moveCamera(LatLng(it.latitude, it.longitude))
        } ?: view.mapView?.showMyLocation()
    }
}
