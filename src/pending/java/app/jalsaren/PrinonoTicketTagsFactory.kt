package app.jalsaren

import c0.b_2
import c0.c
import app.util.provider.a

internal class PrinonoTicketTagsFactory(
    private val module: PrinonoTicketTagsModule,
    private val tagsProvider: a<List<String>?>,
    listenerFactory: c<PrinonoTicketTagsPresenter.PrinonoTicketTagsListener>
) : b_2 {
    private val listenerProvider: a<PrinonoTicketTagsPresenter.PrinonoTicketTagsListener> = listenerFactory

    override fun get(): PrinonoTicketTagsPresenter {
        return PrinonoTicketTagsPresenter(
            tags = tagsProvider.get(),
            listener = listenerProvider.get()
        )
    }
}
