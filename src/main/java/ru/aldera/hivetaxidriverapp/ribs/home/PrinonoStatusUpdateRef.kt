/*
 * Forwards a Boolean to HomeView's setPrinonoVisible; the stored receiver must be a HomeView or
 * the cast throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.setPrinonoVisible

internal class PrinonoStatusUpdateRef(private val receiver: BaseView<*, *>): suspend (Boolean) -> Unit {
    override suspend fun invoke(enable: Boolean) = (receiver as HomeView).setPrinonoVisible(enable)
}
