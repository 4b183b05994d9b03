/*
 * Builds the inspection component for one order: its interactor comes from
 * InspectionComponentFactory with the order id and a Provider that creates an inspection API
 * helper from the app's API provider and preferences. It also hands out new camera photo and
 * default dialog builders.
 */
package inspection

import camera.photo.CameraPhotoComponent
import camera.photo.CameraPhotoComponentImpl
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class InspectionComponentImpl private constructor(orderId: Long) : InspectionComponent {

    private val interactor = InspectionComponentFactory(
        InspectionStabilityMarker(),
        Provider { orderId },
        Provider {
            // The helper is built inside the lambda, so each call of this Provider creates a new
            // one.
            InspectionApiHelperFactory(
                InspectionStabilityMarker(),
                Provider { App.instance.component.apiProvider },
                Provider { App.instance.component.preferences }
            ).get()
        }
    ).get()

    override fun getInteractor(): InspectionInteractor = interactor

    override val builder: CameraPhotoComponent.Builder
        get() = CameraPhotoComponentImpl.Builder()

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder : InspectionComponent.InspectionComponentBuilder {
        // Without withOrderId the component is built for order id 0.
        private var orderId: Long = 0

        override fun withOrderId(orderId: Long): InspectionComponent.InspectionComponentBuilder {
            this.orderId = orderId
            return this
        }

        override fun build(): InspectionComponent = InspectionComponentImpl(orderId)
    }
}
