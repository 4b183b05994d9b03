/*
 * Backs a ticket-creation screen by keeping the raw chosen values (address ids, date, time, tags,
 * cost, car) in fields and mirroring their display text into a StateFlow of TicketModel. init
 * loads cars and cost in parallel and builds the first model; until that model exists, each setter
 * and picker callback returns early without storing anything. handleEvent turns UI stages into
 * router calls that open pickers, passing this interactor or a field listener as the callback, and
 * the callback overrides write both the raw field and a copied model. CreateTicket starts a
 * coroutine only while job is null.
 */
package app.welronia

import app.common.AppConfig
import app.di.LocationMonitor
import app.jalsaren.PrinonoTicketTagsPresenter
import app.model2.Stage
import app.model2.Tags
import app.model2.TicketModel
import app.rib.api.BaseInteractor
import app.timepicker.component.TimePickerPresenter
import app.ui.util.formatPrice
import prinono.cars.PrinonoCarsPresenter
import lornera.LorneRaInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ui.datepicker.DatePickerPresenter
import java.math.BigDecimal

class PrinonoCreateTicketInteractor(
    internal val initialState: SavedState?,
    internal val listener: InteractorCallback?,
    internal val api: PrinonoApi,
    internal val appConfig: AppConfig,
    private val locationMonitor: LocationMonitor
) : BaseInteractor(),
    CreateTicketView,
    LorneRaInteractor.OnAddressCallback,
    DatePickerPresenter.DatePickerCallback,
    TimePickerPresenter.TimePickerCallback,
    PrinonoCarsPresenter.OnCarSelectedListener,
    PrinonoTicketTagsPresenter.PrinonoTicketTagsListener {


    /**
     * Seeded from the restored state; raw values sit beside the model because the model only holds
     * formatted strings.
     */
    internal var fromId: Long? = initialState?.fromId
    internal var toId: Long? = initialState?.toId
    private var date: LocalDate? = initialState?.date
    private var time: LocalTime? = initialState?.time
    internal var tags: List<String>? = initialState?.tags
    internal var cost: BigDecimal? = initialState?.cost
    /**
     * PickCar does nothing while this list is null.
     */
    internal var carList: List<CarInfo>? = null
    internal var selectedCar: CarInfo? = null
    /**
     * Starts null, so every mutation before init fills it is dropped.
     */
    val state: MutableStateFlow<TicketModel?> = MutableStateFlow(null)
    internal var job: Job? = null


    /**
     * Without a model the raw tags are not kept either; the model receives a Tags flag set, not
     * the list.
     */
    override fun onTagsChanged(tags: List<String>?) {
        val model = this.state.value ?: return
        this.tags = tags
        state.value = model.copy(tags = buildTypeFilter(tags))
    }


    // Loads the cars and the cost in parallel, then fills the initial state.
    fun init() {
        // Both async blocks start before either await, so the loads overlap; a failure in either
        // reaches the catch and shows the error instead of filling state.
        scope.launch(Dispatchers.Main) {
            try {
                val carsTask = async(block = LoadCarsCoroutine(this@PrinonoCreateTicketInteractor))
                val costTask = async(block = LoadCostCoroutine(this@PrinonoCreateTicketInteractor))

                val cars = carsTask.await()
                val cost = costTask.await()
                withContext(
                    Dispatchers.Default,
                    InitStateUpdater(cars, this@PrinonoCreateTicketInteractor, cost)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                getTicketRouter().showCreateTicketError()
            }
        }
    }

    fun setComment(comment: String) {
        val model = this.state.value ?: return
        // An empty comment becomes null, matching what ClearComment produces.
        val value = if (comment.isNotEmpty()) comment else null
        state.value = model.copy(comment = value)
    }

    fun setCost(cost: String) {
        val model = this.state.value ?: return
        // Unparseable input such as "12,5" yields null, which clears both the stored cost and the
        // shown price rather than keeping the old value.
        val money = try {
            BigDecimal(cost)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
        this.cost = money
        val price = money?.let { formatPrice(appConfig.currency, it) }
        state.value = model.copy(cost = price)
    }

    override fun handleEvent(action: Stage) {
        when (action) {
            Stage.PickFrom -> {
                val point = locationMonitor.getFallbackPoint()
                if (point != null) {
                    // Index 0 marks the origin; onAddressSelected treats type 0 as origin and
                    // anything else as destination.
                    getTicketRouter().openAddressPicker(0, point)
                } else {
                    // With no fallback point no picker opens.
                    getTicketRouter().showLocationError()
                }
            }

            Stage.PickTo -> {
                val point = locationMonitor.getFallbackPoint()
                if (point != null) {
                    getTicketRouter().openAddressPicker(1, point)
                } else {
                    getTicketRouter().showLocationError()
                }
            }

            Stage.PickDate -> {
                getTicketRouter().openDatePicker(date, this)
            }

            Stage.PickTime -> {
                getTicketRouter().openTimePicker(time, this)
            }

            Stage.PickCost -> {
                // The picker gets the plain BigDecimal text, not the currency-formatted price from
                // the model.
                getTicketRouter().openCostPicker(cost?.toString(), SecondFieldListener(getTicketRouter()))
            }

            Stage.PickCar -> {
                carList?.let { getTicketRouter().openCarPicker(it) }
            }

            Stage.PickTags -> {
                getTicketRouter().openTags(this.tags, this)
            }

            Stage.ClearTags -> {
                // If no model exists, the stored tags stay as they were.
                val model = state.value ?: return
                state.value = model.copy(tags = null)
                this.tags = null
            }

            Stage.PickComment -> {
                getTicketRouter().openCommentPicker(state.value?.comment, FirstFieldListener(getTicketRouter()))
            }

            // The comment lives only in the model, so there is no field to reset.
            Stage.ClearComment -> {
                val model = state.value ?: return
                state.value = model.copy(comment = null)
            }

            Stage.CreateTicket -> {
                // Repeated CreateTicket events are ignored while a job reference is held.
                if (job == null) {
                    job = scope.launch(Dispatchers.Main, block = CreateTicketCoroutine(this))
                }
            }
        }
    }

    override fun onAddressSelected(id: Long, addressName: String, type: Byte) {
        val current = this.state.value ?: return
        if (type.toInt() == 0) {
            this.fromId = id
            state.value = current.copy(origin = addressName)
        } else {
            this.toId = id
            state.value = current.copy(destination = addressName)
        }
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        val model = state.value ?: return
        // The callback's month is shifted up by one, so 0 becomes January; the model shows day
        // plus full month name via "dd MMMM".
        val date = LocalDate(year, month + 1, day)
        this.date = date
        state.value = model.copy(date = date.toString("dd MMMM"))
    }

    override fun onCarSelected(car: CarInfo) {
        val current = state.value ?: return
        val carModel = "${car.brandName.toString()} ${car.modelName.toString()}"
        this.selectedCar = car
        state.value = current.copy(car = carModel)
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        val current = state.value ?: return
        val time = LocalTime(hour, minute)
        this.time = time
        // Stored as LocalTime and shown in 24-hour "HH:mm", e.g. hour 9, minute 5 gives "09:05".
        state.value = current.copy(time = time.toString("HH:mm"))
    }

    override fun close() {
        Navigation.popRouter(getTicketRouter(), true)
    }

    interface InteractorCallback {
        fun onTicketCreated(id: Long)
    }

    /**
     * Restorable values; the interactor copies ids, date, time, tags and cost into its fields.
     */
    class SavedState(
        val fromId: Long? = null,
        val fromAddressName: String? = null,
        val toId: Long? = null,
        val toAddressName: String? = null,
        val date: LocalDate? = null,
        val time: LocalTime? = null,
        val tags: List<String>? = null,
        val cost: BigDecimal? = null,
        val comment: String? = null
    )

    override fun getState(): StateFlow<TicketModel?> {
        return state
    }

    internal fun getTicketRouter(): PrinonoCreateTicketRouter {
        // Throws ClassCastException if the attached router is any other type.
        return this.router as PrinonoCreateTicketRouter
    }

    /**
     * A date with no time gives that day at 00:00, a time with no date uses today, and neither
     * falls back to the current moment.
     */
    internal fun formatDateTime(): String {
        val date = date
        val time = time
        return when {
            date != null -> date.toLocalDateTime(time ?: LocalTime(0, 0)).toString()
            time != null -> LocalDate.now().toLocalDateTime(time).toString()
            else -> LocalDateTime.now().toString()
        }
    }

    /**
     * Null stays null, while an empty list gives a Tags with all three flags false; unknown
     * strings are ignored and duplicates change nothing.
     */
    internal fun buildTypeFilter(tags: List<String>?): Tags? {
        if (tags == null) return null
        var isPassenger = false
        var isCargo = false
        var isPackage = false
        for (tag in tags) {
            when (tag) {
                "Passenger" -> isPassenger = true
                "Cargo" -> isCargo = true
                "Package" -> isPackage = true
            }
        }
      return  Tags(isPassenger = isPassenger, isCargo = isCargo, isPackage = isPackage)
    }

}
