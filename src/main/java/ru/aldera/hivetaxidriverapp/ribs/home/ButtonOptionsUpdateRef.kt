/*
 * Forwards a nullable options text to HomeView's bindOptionsButton; the receiver must be a
 * HomeView, or the cast throws ClassCastException.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindOptionsButton

internal class ButtonOptionsUpdateRef(private val receiver: BaseView<*, *>): suspend (String?) -> Unit {
    override suspend fun invoke(text: String?) = (receiver as HomeView).bindOptionsButton(text)
}
