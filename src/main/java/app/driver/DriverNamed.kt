/*
 * Contract that exposes a driverName string and extends BaseContract; DriverNameInfo implements
 * it.
 */
package app.driver

import app.rib.api.BaseContract

interface DriverNamed : BaseContract {
    val driverName: String
}
