/*
 * Dependency component whose target is the ObnoBexInteractor. Through the interfaces it extends,
 * it also exposes the builders and components needed to open child screens, such as the date
 * picker, time picker, tags and ticket info.
 */
package app.obnobex

import app.jalsaren.PrinonoTicketTagsComponent
import app.welronia.BuilderProvider as PrinonoBuilderProvider
import app.rib.api.Component
import app.timepicker.component.TimePickerComponent
import prinono.history.PrinonoComponent
import prinono.ticketinfo.BuilderProvider as PrinonoTicketInfoBuilderProvider
import lornera.BuilderProvider as LorneRaBuilderProvider
import ui.datepicker.DatePickerComponent

interface ObnoBexComponent : Component<ObnoBexInteractor>,
    PrinonoComponent,
    LorneRaBuilderProvider,
    DatePickerComponent,
    TimePickerComponent.ParentComponent,
    PrinonoTicketTagsComponent,
    PrinonoBuilderProvider,
    PrinonoTicketInfoBuilderProvider {

    /**
     * Builder that takes no inputs; build() returns the assembled component.
     */
    interface ObnoBexComponentBuilder {
        fun build(): ObnoBexComponent
    }

}
