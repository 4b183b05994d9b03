/*
 * Forwards a Boolean to HomeView's bindShiftSwitch; the receiver is cast to HomeView on each call
 * and must be one.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindShiftSwitch

internal class ShiftSwitchStateUpdateRef(private val receiver: BaseView<*, *>): suspend (Boolean) -> Unit {
    override suspend fun invoke(enable: Boolean) = (receiver as HomeView).bindShiftSwitch(enable)
}
