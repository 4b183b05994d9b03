/*
 * Keeps three tag flags in a state flow that the view toggles one at a time. confirm turns the
 * flags back into a tag list, reports it to the listener and then calls keepsState on the router;
 * cancel pops the router without notifying the listener.
 */
package app.jalsaren

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter
import tags.ClickType
import tags.Tags
import java.util.Collections

class PrinonoTicketTagsPresenter(
    tags: List<String>?,
    private val listener: PrinonoTicketTagsListener
) : BaseInteractor(), PrinonoTicketTagsView2 {

    /**
     * A flag starts true only if the list holds that exact string; a null list gives all false,
     * and ["Cargo", "Other"] sets only isCargo.
     */
    private val tagState = MutableStateFlow(
        Tags(
            isPassenger = tags?.any { it == "Passenger" } ?: false,
            isCargo = tags?.any { it == "Cargo" } ?: false,
            isPackage = tags?.any { it == "Package" } ?: false
        )
    )

    override val tags: StateFlow<Tags> get() = tagState

    /**
     * Sets a copy with one flag flipped, so every toggle gives the flow a value that differs from
     * the current one.
     */
    override fun onTagToggled(tag: ClickType) {
        tagState.value = when (tag) {
            ClickType.PASSENGER_CLICK -> tagState.value.copy(isPassenger = !tagState.value.isPassenger)
            ClickType.CARGO_CLICK -> tagState.value.copy(isCargo = !tagState.value.isCargo)
            ClickType.PACKAGE_CLICK -> tagState.value.copy(isPackage = !tagState.value.isPackage)
        }
    }

    override fun confirm() {
        val state = tagState.value
        // The list always comes out in the order Passenger, Cargo, Package, whatever order the
        // tags were toggled in.
        val result = ArrayList<String>().apply {
            if (state.isPassenger) add("Passenger")
            if (state.isCargo) add("Cargo")
            if (state.isPackage) add("Package")
        }
        // No selected tags are reported as null rather than an empty list
        listener.onTagsChanged(if (result.isEmpty()) null else Collections.unmodifiableList(result))
        (router as PrinonoTicketTagsRouter).keepsState()
    }

    override fun cancel() = Navigation.popRouter(router as PrinonoTicketTagsRouter, true)

    interface PrinonoTicketTagsListener {
        fun onTagsChanged(tags: List<String>?)
    }
}
