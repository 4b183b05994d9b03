/*
 * Declares a dependency-injection component that yields a PrinonoCreateTicketInteractor and also
 * acts as parent for date, time, cars and ticket-tags components.
 */
package app.welronia

import app.jalsaren.PrinonoTicketTagsComponent
import app.rib.api.Component
import app.timepicker.component.TimePickerComponent
import base.BaseComponent
import prinono.cars.PrinonoCarsBuilderProvider
import lornera.BuilderProvider
import ui.datepicker.DatePickerComponent

interface PrinonoComponent :
    Component<PrinonoCreateTicketInteractor>,
    BuilderProvider,
    DatePickerComponent,
    TimePickerComponent.ParentComponent,
    BaseComponent,
    PrinonoCarsBuilderProvider,
    PrinonoTicketTagsComponent {

    interface Builder {
        /**
         * Both setters accept null and return the builder, so they can be chained before build.
         */
        fun withState(state: PrinonoCreateTicketInteractor.SavedState?): Builder
        fun withCallbacks(callbacks: PrinonoCreateTicketInteractor.InteractorCallback?): Builder
        fun build(): PrinonoComponent
    }
}
