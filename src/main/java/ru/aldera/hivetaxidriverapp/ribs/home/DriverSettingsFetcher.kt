/*
 * When invoked, loads the driver settings through the interactor's current restApi and returns
 * them to the calling coroutine.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettings

internal class DriverSettingsFetcher(private val interactor: HomeInteractor) : suspend (CoroutineScope) -> DriverSettings {
    override suspend fun invoke(scope: CoroutineScope): DriverSettings = interactor.restApi.getDriverSettings()
}
