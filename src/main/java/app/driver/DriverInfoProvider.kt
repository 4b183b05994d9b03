/*
 * Builds a new DriverNameInfo from the DriverState that driverDataProvider returns, asking that
 * provider again on every get() call, so each result reflects the current state.
 */
package app.driver

import app.domain.store.DriverState
import app.util.provider.Provider2
import javax.inject.Provider

class DriverInfoProvider(
    private val holder: DriverPlaceholder,
    private val driverDataProvider: Provider<DriverState>
) : Provider2<DriverNameInfo> {
    override fun get(): DriverNameInfo {
        return DriverNameInfo(driverDataProvider.get())
    }
}
