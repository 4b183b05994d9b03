/*
 * Builds PrinonoTicketTagsPresenter instances from a provider of a nullable tag list and a
 * provider of the listener.
 */
package app.jalsaren

import dagger.internal.Factory
import javax.inject.Provider

internal class PrinonoTicketTagsFactory(
    private val module: PrinonoTicketTagsModule,
    private val tagsProvider: Provider<List<String>?>,
    listenerFactory: Provider<PrinonoTicketTagsPresenter.PrinonoTicketTagsListener>
) : Factory<PrinonoTicketTagsPresenter> {
    private val listenerProvider: Provider<PrinonoTicketTagsPresenter.PrinonoTicketTagsListener> = listenerFactory

    /**
     * Each call reads both providers again and returns a new presenter; a null tag list is passed
     * on as null.
     */
    override fun get(): PrinonoTicketTagsPresenter {
        return PrinonoTicketTagsPresenter(
            tags = tagsProvider.get(),
            listener = listenerProvider.get()
        )
    }
}
