/*
 * Builds the PritaRex component. Its interactor is created on the first getInteractor call from
 * driver state, config and bus, then reused. Each builder() call returns a new dialog builder.
 */
package pritarex

import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class PritaRexComponentImpl private constructor() : PritaRexComponent {

  private val interactorInstance by lazy {
    // The app component is read only at that first call.
    val appComponent = App.instance.component
    PritaRexInteractorFactory(
      PritaRexDependencies(),
      Provider { appComponent.driverState },
      Provider { appComponent.config },
      Provider { appComponent.hiveBus }
    ).get()
  }

  override fun getInteractor(): PritaRexInteractor = interactorInstance

  override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

  class Builder : PritaRexComponent.Builder {
    override fun build(): PritaRexComponent = PritaRexComponentImpl()
  }
}
