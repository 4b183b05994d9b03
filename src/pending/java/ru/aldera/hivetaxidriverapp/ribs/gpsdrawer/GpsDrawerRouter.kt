/*
 * Router for the GPS drawer screen: it inflates GpsDriverBinding and gives GpsDrawerView the
 * presenter cast to LocationInteractor. It never keeps state.
 */
package ru.aldera.hivetaxidriverapp.ribs.gpsdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GpsDriverBinding
import location.LocationInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

/**
 * Passes null to BaseViewRouter as its component.
 */
class GpsDrawerRouter protected constructor() : BaseViewRouter(null) {
    override fun createView(parentViewGroup: ViewGroup): GpsDrawerView {
        val binding = GpsDriverBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // The cast throws if the presenter is not a LocationInteractor.
        return GpsDrawerView(binding, presenter as LocationInteractor, parentViewGroup.context)
    }

    /**
     * Returns false without side effects, unlike the two routers above.
     */
    override fun keepsState(): Boolean = false
}
