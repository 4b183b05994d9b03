/*
 * Forwards a Boolean enabled flag to HomeView's bindQuanetroButton; the stored receiver must be a
 * HomeView or the cast throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindQuanetroButton

internal class CyroRioStateUpdateRef(private val receiver: BaseView<*, *>): suspend (Boolean) -> Unit {
    override suspend fun invoke(isEnabled: Boolean) = (receiver as HomeView).bindQuanetroButton(isEnabled)
}
