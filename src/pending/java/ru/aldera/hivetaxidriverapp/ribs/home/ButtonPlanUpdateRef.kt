package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.DriverPlan
import app.rib.api.BaseView

internal class ButtonPlanUpdateRef(private val receiver: BaseView): suspend (plan: DriverPlan?) -> Unit {
    override suspend fun invoke(plan: DriverPlan?) = (receiver as HomeView).updButtonPlan(plan)
}
