/*
 * Passes the osmdroid map's first-layout callback on to an optional map-ready listener; with a
 * null listener it does nothing.
 */
package ui.map

import android.view.View
import org.osmdroid.views.MapView
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView

class MapFirstLayoutListener(
    val mapView: OsmMapView,
    val listener: CommonMapView.OnMapReadyListener?
) : MapView.OnFirstLayoutListener {
    override fun onFirstLayout(v: View?, left: Int, top: Int, right: Int, bottom: Int) {
        listener?.onMapReady()
    }
}
