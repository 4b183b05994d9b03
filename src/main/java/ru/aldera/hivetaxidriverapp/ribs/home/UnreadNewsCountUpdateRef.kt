/*
 * Forwards a nullable string to HomeView's bindDrawerSubtitle unchanged, null included; the
 * receiver must be a HomeView for the cast.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindDrawerSubtitle

internal class UnreadNewsCountUpdateRef(private val receiver: BaseView<*, *>): suspend (String?) -> Unit {
    override suspend fun invoke(value: String?) = (receiver as HomeView).bindDrawerSubtitle(value)
}
