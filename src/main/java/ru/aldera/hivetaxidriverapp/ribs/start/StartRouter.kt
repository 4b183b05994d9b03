/*
 * Router for the start flow; it holds the start interactor and component and always reports a
 * priority of 1.
 */
package ru.aldera.hivetaxidriverapp.ribs.start

import app.rib.api.BaseRouter
import start.StartComponent
import start.StartInteractor

class StartRouter(
    component: StartComponent
) : BaseRouter<StartInteractor, StartComponent>(component) {

    private val routerPriority: Byte = 1

    override val priority: Byte
        get() = routerPriority
}
