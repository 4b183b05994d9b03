/*
 * Routes the ticket-creation sheet: it builds the sheet view and opens child screens for
 * addresses, date, time, car and tags. Each child is built from a builder that this router's
 * component must also implement, and is given a callback, often the interactor itself. It then
 * gets its own router, which is wired into the child interactor before being pushed onto
 * Navigation. Cost and comment instead open a BottomSheetFieldDialogFragment through showField,
 * and the two error methods show snackbars only while a view is attached.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import app.jalsaren.PrinonoTicketTagsComponent
import app.jalsaren.PrinonoTicketTagsPresenter
import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerPresenter
import app.welronia.DecimalInputFilter
import app.welronia.MultilineEditTextConfigurer
import bottomsheet.BottomSheetFieldDialogFragment
import com.hivetaxi.driver.mayshahrisabz.R
import app.welronia.CreateTicketView
import app.welronia.PrinonoComponent
import app.welronia.PrinonoCreateTicketInteractor
import app.binding.PrinonoCreateTicketBinding
import lornera.BuilderProvider
import lornera.LorneRaComponent
import lornera.LorneRaInteractor
import app.model3.GeoLocation
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.lornera.LorneRaRouter
import app.ui.util.showSnackbar
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import prinono.cars.PrinonoCarsBuilderProvider
import prinono.cars.PrinonoCarsPresenter
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecars.PrinonoCarsRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerRouter
import ui.datepicker.DatePickerComponent
import ui.datepicker.DatePickerPresenter

class PrinonoCreateTicketRouter(component: PrinonoComponent) : BaseViewRouter<PrinonoCreateTicketView, CreateTicketView, PrinonoCreateTicketInteractor, PrinonoComponent>(component) {

    override fun createView(parent: ViewGroup): PrinonoCreateTicketView {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = PrinonoCreateTicketBinding.inflate(layoutInflater, parent)
        // The cast throws if the viewModel is not a CreateTicketView.
        val viewModel: CreateTicketView = this.viewModel as CreateTicketView
        return PrinonoCreateTicketView(binding, viewModel, parent.context)
    }

    /**
     * Always returns true. With the sheet on screen it toggles the sheet; otherwise this router
     * pops itself from Navigation.
     */
    override fun keepsState(): Boolean {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            view.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }

    /**
     * Opens the address search for the given field type, with geoLocation as its location point.
     * Both casts throw ClassCastException unless the component is a BuilderProvider and the
     * interactor is an OnAddressCallback; the chosen address then goes straight to the interactor.
     */
    fun openAddressPicker(fieldType: Byte, geoLocation: GeoLocation) {
        val builderProvider: BuilderProvider = component as BuilderProvider
        val callback: LorneRaInteractor.OnAddressCallback =
            interactor as LorneRaInteractor.OnAddressCallback
        val addressesComponent: LorneRaComponent = builderProvider.newBuilder()
            .setCallback(callback)
            .setType(fieldType)
            .setLocationPoint(geoLocation)
            .build()
        val addressesRouter: LorneRaRouter = LorneRaRouter(addressesComponent)
        // The child interactor gets a reference to its router before the push. The same wiring is
        // repeated for every child screen below.
        addressesRouter.interactor.setRouter(addressesRouter)
        Navigation.push(addressesRouter, false)
    }

    /**
     * Nothing is shown if the view has already been detached.
     */
    fun showCreateTicketError() {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            showSnackbar(view, R.string.prinono_create_ticket_message_error, 0)
        }
    }

    fun showLocationError() {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            showSnackbar(view, R.string.prinono_location_error, 0)
        }
    }

    /**
     * date may be null. The picked value is delivered to callback, not to this router.
     */
    fun openDatePicker(date: LocalDate?, callback: DatePickerPresenter.DatePickerCallback) {
        val pickerComponent = (component as DatePickerComponent).datePickerBuilder
            .setDate(date)
            .setCallback(callback)
            .build()
        val pickerRouter = DatePickerRouter(pickerComponent)
        pickerRouter.interactor.setRouter(pickerRouter)
        Navigation.push(pickerRouter, false)
    }

    fun openTimePicker(time: LocalTime?, callback: TimePickerPresenter.TimePickerCallback) {
        // The title is read from the application context, so it does not depend on the sheet's
        // view being attached.
        val title = Navigation.appContext.getString(R.string.prinono_time_picker_title)
        val pickerComponent = (component as TimePickerComponent.ParentComponent).timePickerBuilder()
            .title(title)
            .time(time)
            .callback(callback)
            .build()
        val pickerRouter = TimePickerRouter(pickerComponent)
        pickerRouter.interactor.setRouter(pickerRouter)
        Navigation.push(pickerRouter, false)
    }

    /**
     * The interactor must implement OnCarSelectedListener or the cast throws. Unlike the address,
     * date and time pickers, this push passes true.
     */
    fun openCarPicker(cars: List<CarInfo>) {
        val carsComponent = (component as PrinonoCarsBuilderProvider).getBuilder()
            .setCars(cars)
            .setCallback(interactor as PrinonoCarsPresenter.OnCarSelectedListener)
            .build()
        val carsRouter = PrinonoCarsRouter(carsComponent)
        carsRouter.interactor.setRouter(carsRouter)
        Navigation.push(carsRouter, true)
    }

    /**
     * tags may be null and is handed to the tags builder unchanged, along with listener.
     */
    fun openTags(tags: List<String>?, listener: PrinonoTicketTagsPresenter.PrinonoTicketTagsListener) {
        val tagsComponent = (component as PrinonoTicketTagsComponent).prinonoTicketTagsBuilder
            .withTags(tags)
            .withListener(listener)
            .build()
        val tagsRouter = PrinonoTicketTagsRouter(tagsComponent)
        tagsRouter.interactor.setRouter(tagsRouter)
        Navigation.push(tagsRouter, true)
    }

    /**
     * Limits the cost field to decimal numbers. The input type allows a decimal point, and
     * assigning filters replaces any filters the field had with a single DecimalInputFilter.
     */
    fun openCostPicker(cost: String?, listener: BottomSheetFieldDialogFragment.OnBottomSheetFieldListener) {
        showField(R.string.prinono_create_ticket_cost, cost, { field: AppCompatEditText ->
            field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            field.filters = arrayOf(DecimalInputFilter())
        }, listener)
    }

    fun openCommentPicker(comment: String?, listener: BottomSheetFieldDialogFragment.OnBottomSheetFieldListener) {
        // The comment field takes MultilineEditTextConfigurer as its configurer function in place
        // of an inline lambda.
        showField(R.string.prinono_create_ticket_comment, comment, MultilineEditTextConfigurer, listener)
    }

    private fun showField(
        titleRes: Int,
        value: String?,
        configurer: (AppCompatEditText) -> Unit,
        listener: BottomSheetFieldDialogFragment.OnBottomSheetFieldListener
    ) {
        // Does nothing when Navigation has no activity. Otherwise the dialog gets the title
        // resolved from titleRes and the current value, and it is shown on the activity's fragment
        // manager under the tag "prinono_field".
        val activity = Navigation.activity ?: return
        BottomSheetFieldDialogFragment.newInstance(activity.getString(titleRes), value, configurer, listener)
            .show(activity.supportFragmentManager, "prinono_field")
    }
}
