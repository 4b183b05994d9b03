/*
 * Responds to a selection on the tags filter. CLEAR drops the stored tags, strips them from the
 * leading Filter row and refreshes tickets. Any other action builds a tags child router on the
 * main thread from the current router's component and interactor, then pushes it onto Navigation.
 */
package app.obnobex

import app.jalsaren.PrinonoTicketTagsComponent
import app.jalsaren.PrinonoTicketTagsPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter
import ui.filter.ListItem
import ui.filter.SelectionAction

internal class TagsClickCoroutine(
    private val action: SelectionAction,
    private val interactor: ObnoBexInteractor,
) {
    suspend fun run() {
        when (action) {
            SelectionAction.CLEAR -> {
                interactor.tags = null
                // Only a Filter first entry loses its tags, but the refresh runs either way. An
                // empty list would throw.
                val lItem = interactor.ticketsState.value.items[0]
                if (lItem is ListItem.Filter) {
                    interactor.replaceFirstItem(lItem.copy(tags = null))
                }
                interactor.refreshTicketsAfterAction()
            }
            else -> withContext(Dispatchers.Main) {
                // May be null; it is passed to withTags as given.
                val tags = interactor.tags
                // Both casts require the current router's component and interactor to implement
                // these types; otherwise a ClassCastException is thrown.
                val builder = interactor.router.component as PrinonoTicketTagsComponent
                val listener = interactor.router.interactor as PrinonoTicketTagsPresenter.PrinonoTicketTagsListener
                val router = PrinonoTicketTagsRouter(
                    builder.prinonoTicketTagsBuilder.withTags(tags).withListener(listener).build()
                )

                // The new interactor receives its router before the push.
                router.interactor.setRouter(router)
                Navigation.push(router, true)
            }
        }
    }
}
