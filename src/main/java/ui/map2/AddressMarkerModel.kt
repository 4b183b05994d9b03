/*
 * Pairs a display name with map coordinates for one address marker.
 */
package ui.map2

import com.google.android.gms.maps.model.LatLng

data class AddressMarkerModel(
    val addressName: String,
    val latLng: LatLng,
)
