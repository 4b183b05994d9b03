package app.driver

import app.domain.store.DriverState
import inject.Provider2

class DriverInfoProvider(
    private val holder: DriverPlaceholder,
    private val driverDataProvider: app.util.provider.Provider<DriverState>
) : Provider2<DriverNameInfo> {
    override fun get(): DriverNameInfo {
        return DriverNameInfo(driverDataProvider.get())
    }
}
