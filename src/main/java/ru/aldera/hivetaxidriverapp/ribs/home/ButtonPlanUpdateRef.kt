/*
 * Forwards each DriverPlan to HomeView's bindTariffButton as a suspend function; a receiver that
 * is not a HomeView fails the cast.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.DriverPlan
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindTariffButton

internal class ButtonPlanUpdateRef(private val receiver: BaseView<*, *>): suspend (DriverPlan) -> Unit {
    override suspend fun invoke(plan: DriverPlan) = (receiver as HomeView).bindTariffButton(plan)
}
