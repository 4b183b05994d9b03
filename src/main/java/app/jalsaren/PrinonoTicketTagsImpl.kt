/*
 * Ticket-tags component: the builder takes optional tags and a required listener, and construction
 * eagerly makes the presenter that getInteractor returns.
 */
package app.jalsaren

import javax.inject.Provider

class PrinonoTicketTagsImpl private constructor(
    tags: List<String>?,
    listener: PrinonoTicketTagsPresenter.PrinonoTicketTagsListener
) : PrinonoTicketTags {

    private val interactor = PrinonoTicketTagsFactory(PrinonoTicketTagsModule(), Provider { tags }, Provider { listener }).get()

    override fun getInteractor(): PrinonoTicketTagsPresenter = interactor

    class Builder : PrinonoTicketTags.Builder {
        private var tags: List<String>? = null
        /**
         * lateinit: build() throws UninitializedPropertyAccessException unless withListener ran
         * first; tags may stay null and are passed on as null.
         */
        private lateinit var listener: PrinonoTicketTagsPresenter.PrinonoTicketTagsListener

        override fun withTags(tags: List<String>?) = apply { this.tags = tags }

        override fun withListener(listener: PrinonoTicketTagsPresenter.PrinonoTicketTagsListener) = apply { this.listener = listener }

        override fun build(): PrinonoTicketTags = PrinonoTicketTagsImpl(tags, listener)
    }
}
