/*
 * Forwards each StandInfo to HomeView's bindStandButton as a suspend function; the stored BaseView
 * must be a HomeView or the cast throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.StandInfo
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindStandButton

internal class StandInfoUpdateRef(private val receiver: BaseView<*, *>): suspend (StandInfo) -> Unit {
    override suspend fun invoke(standInfo: StandInfo) = (receiver as HomeView).bindStandButton(standInfo)
}
