package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView

internal class ButtonOptionsUpdateRef(private val receiver: BaseView): suspend (text: String?) -> Unit {
    override suspend fun invoke(text: String?) = (receiver as HomeView).updateButtonOptions(text)
}
