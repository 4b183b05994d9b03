/*
 * One PrinonoModule and one PrinonoApi are created per component, and the api is shared by the
 * interactor and by the history, LorneRa, Prinono and ticket-info builders; date, time and
 * ticket-tag builders get no api. Everything except the child builders is made eagerly, in
 * declaration order, at build().
 */
package app.obnobex

import app.jalsaren.PrinonoTicketTags
import app.jalsaren.PrinonoTicketTagsImpl
import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerComponentImpl
import app.welronia.PrinonoComponent
import app.welronia.PrinonoComponentImpl
import javax.inject.Provider
import lornera.LorneRaComponent
import lornera.LorneRaComponentImpl
import prinono.history.PrinonoHistoryComponent
import prinono.history.PrinonoHistoryComponentImpl
import prinono.ticketinfo.TicketInfoComponent
import prinono.ticketinfo.TicketInfoComponentImpl
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ui.datepicker.DatePickerBuilder
import ui.datepicker.DatePickerBuilderImpl

class ObnoBexComponentImpl private constructor() : ObnoBexComponent {

    private val appComponent = App.instance.component
    /**
     * Shared by both factory calls below, so the api and interactor come from the same module
     * instance.
     */
    private val module = PrinonoModule()

    private val api: PrinonoApi = PrinonoApiFactory(
        module,
        Provider { appComponent.apiProvider },
        Provider { appComponent.preferences }
    ).get()

    /**
     * Must stay below api: the Provider reads api when invoked, and if the factory does so during
     * construction a property declared lower would still be null.
     */
    private val interactor = ObnoBexInteractorFactory(
        module,
        Provider { api },
        Provider { appComponent.config },
        Provider { appComponent.locationMonitor }
    ).get()

    override fun getInteractor(): ObnoBexInteractor = interactor

    override fun prinonoHistoryBuilder(): PrinonoHistoryComponent.Builder = PrinonoHistoryComponentImpl.Builder(api)

    override fun newBuilder(): LorneRaComponent.Builder = LorneRaComponentImpl.Builder(api)

    override val datePickerBuilder: DatePickerBuilder.Builder
        get() = DatePickerBuilderImpl.Builder()

    override fun timePickerBuilder(): TimePickerComponent.Builder = TimePickerComponentImpl.Builder()

    override val prinonoTicketTagsBuilder: PrinonoTicketTags.Builder
        get() = PrinonoTicketTagsImpl.Builder()

    override fun builder(): PrinonoComponent.Builder = PrinonoComponentImpl.Builder(api)

    /**
     * Property, distinct from the builder() function above; each read creates a new ticket-info
     * builder over the same api.
     */
    override val builder: TicketInfoComponent.Builder
        get() = TicketInfoComponentImpl.Builder(api)

    class Builder : ObnoBexComponent.ObnoBexComponentBuilder {
        override fun build(): ObnoBexComponent = ObnoBexComponentImpl()
    }
}
