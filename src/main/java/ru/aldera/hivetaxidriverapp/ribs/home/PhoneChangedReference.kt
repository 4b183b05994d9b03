package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettingsUpdate

// Saves the phone number entered in the edit dialog as the driver's bank phone number
internal class PhoneChangedReference(private val interactor: HomeInteractor) : (String) -> Boolean {
    /**
     * Returns true at once, before the update completes. If the request throws, updateDriverInfo
     * does not run.
     */
    override fun invoke(phone: String): Boolean {
        interactor.scope.launch {
            interactor.restApi.updateDriverSettings(DriverSettingsUpdate(phone))
            interactor.updateDriverInfo()
        }
        return true
    }
}
