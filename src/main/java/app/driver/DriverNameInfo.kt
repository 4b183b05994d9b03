/*
 * Computes driverName once, at construction, from sessionId and token joined by a space, and
 * appends userName after another space only when it is not null.
 */
package app.driver

import app.domain.store.DriverState
import app.rib.api.BaseInteractor

class DriverNameInfo(driverData: DriverState) : BaseInteractor(), DriverNamed {
    override val driverName: String
    init {
        driverName = buildString {
            append(driverData.sessionId)
            append(" ")
            append(driverData.token)
            // For example, sessionId "a", token "b" and a null userName give "a b", while userName
            // "c" gives "a b c".
            if (driverData.userName != null) {
                append(" ")
                append(driverData.userName)
            }
        }
    }
}
