/*
 * Assembles a PrinonoComponent. The constructor wraps the API, optional saved state, optional
 * callbacks, the app config and the location monitor in Provider2 lambdas, and obtains the
 * interactor from PrinonoComponentFactory exactly once. The other members hand out new child
 * builders; of these, only the LorneRa builder receives the shared api. The constructor is
 * private, so the nested Builder is the only way to create an instance.
 */
package app.welronia

import app.jalsaren.PrinonoTicketTags
import app.jalsaren.PrinonoTicketTagsImpl
import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerComponentImpl
import app.util.provider.Provider2
import lornera.LorneRaComponent
import lornera.LorneRaComponentImpl
import prinono.cars.PrinonoCarsComponent
import prinono.cars.PrinonoCarsComponentImpl
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ui.datepicker.DatePickerBuilder
import ui.datepicker.DatePickerBuilderImpl

class PrinonoComponentImpl private constructor(
    private val api: PrinonoApi,
    state: PrinonoCreateTicketInteractor.SavedState?,
    callbacks: PrinonoCreateTicketInteractor.InteractorCallback?
) : PrinonoComponent {

    /**
     * Read during construction, so App.instance must already be set. The lambdas below read config
     * and locationMonitor from this component on each invocation, not once.
     */
    private val appComponent = App.instance.component

    /**
     * The lambdas capture the constructor values as they are, so a null state or callbacks reaches
     * the factory as null.
     */
    private val interactor = PrinonoComponentFactory.create(
        StabilityMarker(),
        Provider2 { state },
        Provider2 { callbacks },
        Provider2 { api },
        Provider2 { appComponent.config },
        Provider2 { appComponent.locationMonitor }
    ).get()

    override fun getInteractor(): PrinonoCreateTicketInteractor = interactor

    override fun newBuilder(): LorneRaComponent.Builder = LorneRaComponentImpl.Builder(api)

    /**
     * This is a getter, not a stored value, so each read creates a new
     * DatePickerBuilderImpl.Builder. prinonoTicketTagsBuilder behaves the same way.
     */
    override val datePickerBuilder: DatePickerBuilder.Builder
        get() = DatePickerBuilderImpl.Builder()

    override fun timePickerBuilder(): TimePickerComponent.Builder = TimePickerComponentImpl.Builder()

    override fun getBuilder(): PrinonoCarsComponent.PrinonoCarsComponentBuilder = PrinonoCarsComponentImpl.Builder()

    override val prinonoTicketTagsBuilder: PrinonoTicketTags.Builder
        get() = PrinonoTicketTagsImpl.Builder()

    /**
     * State and callbacks stay null unless set. Each call to build creates a separate component
     * with its own interactor.
     */
    class Builder(private val api: PrinonoApi) : PrinonoComponent.Builder {
        private var state: PrinonoCreateTicketInteractor.SavedState? = null
        private var callbacks: PrinonoCreateTicketInteractor.InteractorCallback? = null

        override fun withState(state: PrinonoCreateTicketInteractor.SavedState?) = apply { this.state = state }

        override fun withCallbacks(callbacks: PrinonoCreateTicketInteractor.InteractorCallback?) = apply { this.callbacks = callbacks }

        override fun build(): PrinonoComponent = PrinonoComponentImpl(api, state, callbacks)
    }
}
