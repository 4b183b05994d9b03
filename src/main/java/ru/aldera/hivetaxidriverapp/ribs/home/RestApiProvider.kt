/*
 * Each call asks the interactor's provider for a RestApi, passing the identity and secret read at
 * that moment.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi

internal class RestApiProvider(private val interactor: HomeInteractor) : () -> RestApi {
    override fun invoke(): RestApi = interactor.apiProvider.getRestApi(interactor.authCredentials.getIdentity(), interactor.authCredentials.getSecret())
}
