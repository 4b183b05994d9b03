/*
 * Describes a route line: its points and a color resource id.
 */
package ui.map2

import androidx.annotation.ColorRes
import com.google.android.gms.maps.model.LatLng

data class RouteModel(
    val points: List<LatLng>,
    @ColorRes
    val lineColor: Int,
)
