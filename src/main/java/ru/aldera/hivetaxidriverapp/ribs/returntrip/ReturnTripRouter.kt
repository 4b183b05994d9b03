/*
 * Router for the return-trip screen that sets its priority to 1 and inherits everything else from
 * BaseRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.returntrip

import returntrip.ReturnTripBuilder
import returntrip.ReturnTripPresenter
import app.rib.api.BaseRouter

class ReturnTripRouter (component: ReturnTripBuilder) : BaseRouter<ReturnTripPresenter, ReturnTripBuilder>(component) {

    override val priority: Byte = 1

}
