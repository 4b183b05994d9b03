/*
 * Builds the order-finish component. The interactor is created once at construction through
 * DriverStateFactory, fed the builder's id and receipt plus app-wide services. Dialog builders are
 * handed out fresh on each call.
 */
package orderfinish

import app.model3.Receipt
import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import editdialog.EditDialogComponent
import editdialog.EditDialogComponentImpl
import ru.aldera.hivetaxidriverapp.App

class DriverStateImpl private constructor(id: Long?, settings: Receipt?) : DriverState {

    /**
     * Created eagerly. The cast throws ClassCastException if the factory yields anything other
     * than an OrderFinishInteractor.
     */
    private val interactor = App.instance.component.let { app ->
        DriverStateFactory.create(
            StabilityMarker(),
            Provider2 { id },
            Provider2 { settings },
            Provider2 { app.driverState },
            Provider2 { app.config },
            Provider2 { app.repository },
            Provider2 { app.appState },
            Provider2 { app.hiveBus },
        ).get() as OrderFinishInteractor
    }

    override fun getInteractor(): OrderFinishInteractor = interactor

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    override fun editDialogBuilder(): EditDialogComponent.Builder = EditDialogComponentImpl.Builder()

    /**
     * Setters return the builder for chaining, and values that are never set reach the interactor
     * as null.
     */
    class Builder : DriverState.Builder {
        private var id: Long? = null
        private var settings: Receipt? = null

        override fun setId(id: Long?): DriverState.Builder {
            this.id = id
            return this
        }

        override fun setSettings(settings: Receipt?): DriverState.Builder {
            this.settings = settings
            return this
        }

        override fun build(): DriverState = DriverStateImpl(id, settings)
    }
}
