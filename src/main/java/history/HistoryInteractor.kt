/*
 * Drives the money history screen. It keeps a period kind and a half-open range from dateFrom
 * (inclusive) to dateTo (exclusive), fetches totals for that range from MoneyApi on the IO
 * dispatcher, and publishes a formatted HistoryModel through state. previousPeriod and nextPeriod
 * shift the range by one period, and onPeriodSelected resets it around the current date. Each
 * range change ends in loadHistory, which reads the fields only when its coroutine runs. It also
 * opens an orders screen for the same range, or the period picker, by building a child component
 * and pushing its router.
 */
package history

import app.common.AppConfig
import app.common.MonthNames
import app.history.ChartItem
import app.history.HistoryModel
import app.history2.HasHistoryPeriodBuilder
import app.history2.HistoryPeriodInteractor.SelectedPeriodCallback
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import historyorders.BuilderProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.History
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.HistoryItem
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.historyperiod.HistoryPeriodRouter
import java.math.BigDecimal
import java.math.RoundingMode

// Period types passed to onPeriodSelected
private const val PERIOD_DAY: Byte = 0
/**
 * Values stored in period; PERIOD_DAY is the starting kind, and an unknown value makes loading and
 * forward stepping return early.
 */
private const val PERIOD_WEEK: Byte = 1
private const val PERIOD_MONTH: Byte = 2

class HistoryInteractor(
    private val api: MoneyApi,
    private val config: AppConfig,
    private val resources: MonthNames
) : BaseInteractor(), HistoryPresenter, SelectedPeriodCallback {

    /**
     * The unlimited extra buffer means tryEmit in onPeriodSelected never fails for lack of buffer
     * space.
     */
    override val events = MutableSharedFlow<Any>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * Stays null until the first successful load; a failed load leaves the previous value in
     * place.
     */
    private val _state = MutableStateFlow<HistoryModel?>(null)
    override val state get() = _state

    private var period = PERIOD_DAY
    /**
     * The range starts as midnight today up to the exclusive end at midnight tomorrow.
     */
    private var dateFrom = DateTime.now().withTimeAtStartOfDay().toLocalDateTime()
    private var dateTo = dateFrom.plusDays(1)

    private fun mapHistory(history: History): HistoryModel {
        val currency = config.currency

        val price = formatPrice(currency, history.total)
        val orders = history.ordersAmount
        val ordersPrice = formatPrice(currency, history.ordersTotal)
        val commission = formatPrice(currency, history.commissionTotal)
        // Divides mileage by 1000, rounds half-up to one decimal and drops a trailing ".0": 12345
        // becomes "12.3" and 5000 becomes "5".
        val mileage = BigDecimal(history.mileage / 1000.0).setScale(1, RoundingMode.HALF_UP)
            .toString()
            .removeSuffix(".0")
            .removeSuffix(",0")

        val period = when (period) {
            // The day label reads "today" for the current date; otherwise it shows the date with
            // any leading zero on the day removed, so 07 shows as 7.
            PERIOD_DAY -> if (LocalDate.now().compareTo(dateFrom.toLocalDate()) == 0) "today"
            else dateFrom.toString("dd MMM yyyy").removePrefix("0")
            // The week label ends one day before the exclusive dateTo, so it shows the last day
            // actually covered.
            PERIOD_WEEK -> "${dateFrom.toString("dd MMM yyyy").removePrefix(
                "0"
            )} – ${dateTo.minusDays(1).toString("dd MMM yyyy").removePrefix("0")}"
            else -> "${resources.getMonthName(dateFrom.monthOfYear)} ${dateFrom.toString("yyyy")}"
        }

        // Reads the field through this because the local label above shadows period. Hourly day
        // charts get a time label; week and month charts get day and month.
        val pattern = if (this.period == PERIOD_DAY) "HH:mm" else "dd.MM"
        // items are sorted in place, the scroll position below relies on that order
        val chart = history.items?.let { items ->
            (items as MutableList<HistoryItem>).sortWith(
                compareBy({ it.completedDt })
            )
            // Each bar's x position is its index in the sorted list, and its height is the orders
            // cost.
            items.mapIndexed { i, it ->
                val value = it.ordersCost.toFloat()
                ChartItem(
                    LocalDateTime.parse(it.completedDt).toString(pattern),
                    i.toFloat(),
                    value
                )
            }
        }
        // Aims the chart near the last bar with a positive cost. With 24 items, a last positive
        // bar at 15 gives 10, at 6 gives 0, and at 23 stays 23. A non-empty list with no positive
        // bar gives 0, an empty list gives -1, and null items give 0.
        val scrollTo = history.items?.let { items ->
            val notEmptyIndex = items.indexOfLast { it.ordersCost.toFloat() > 0f }
            when {
                notEmptyIndex == items.lastIndex || notEmptyIndex == 0 -> notEmptyIndex
                notEmptyIndex <= 7 -> 0
                else -> notEmptyIndex - 5
            }.toFloat()
        } ?: 0f

        return HistoryModel(
            price,
            orders,
            ordersPrice,
            commission,
            mileage,
            period,
            chart,
            scrollTo
        )
    }

    private fun loadHistory() {
        // Period and dates are read inside the coroutine, so each load uses the values current
        // when it runs.
        scope.launch(Dispatchers.IO) {
            val periodStr = when (period) {
                // Day ranges are requested per hour, week and month ranges per day.
                PERIOD_DAY -> "Hours"
                PERIOD_WEEK, PERIOD_MONTH -> "Days"
                else -> return@launch
            }
            try {
                // Dates go out in Joda's ISO format; mapping also runs on the IO dispatcher before
                // the StateFlow value is set.
                val history = api.getHistory(dateFrom.toString(), dateTo.toString(), periodStr)
                _state.value = mapHistory(history)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun openOrders() {
        // Skips navigation only when a loaded result has zero orders; before any load, the null
        // state lets the call through.
        if (_state.value?.ordersCount == 0) return

        val historyRouter = router as HistoryRouter
        val history = historyRouter.component as BuilderProvider
        val builder = history.newBuilder()

        // The orders screen receives the same half-open range that is currently shown.
        val ordersComponent = builder.setStartDate(dateFrom)
            .setEndDate(dateTo)
            .build()

        val ordersRouter = HistoryOrdersRouter(ordersComponent)
        val ordersRouterInteractor = ordersRouter.interactor
        ordersRouterInteractor.setRouter(ordersRouter)
        // Orders are requested before the router is pushed onto navigation.
        ordersRouterInteractor.loadOrders()

        Navigation.push(ordersRouter, true)
    }

    override fun openPeriodPicker() {
        val historyRouter = router as HistoryRouter
        val history = historyRouter.component as HasHistoryPeriodBuilder
        // The history router's interactor is passed as the callback that receives the period
        // chosen in the picker.
        val callback = historyRouter.interactor as SelectedPeriodCallback

        val periodComponent = history.builder
            .setCallback(callback)
            .build()

        //Create router
        val periodRouter = HistoryPeriodRouter(periodComponent)

        //Init interactor
        val periodRouterInteractor = periodRouter.interactor
        periodRouterInteractor.setRouter(periodRouter)
        Navigation.push(periodRouter, true)
    }

    /**
     * Reloads the current range without moving it.
     */
    fun refresh() {
        loadHistory()
    }

    override fun goBack() {
        (router as HistoryRouter).keepsState()
    }

    override fun previousPeriod() {
        // Each step moves back one period and keeps ranges contiguous, because the old start
        // becomes the new exclusive end. There is no lower bound, and an unknown kind still calls
        // loadHistory, which then returns.
        when (period) {
            PERIOD_DAY -> {
                dateTo = dateFrom
                dateFrom = dateFrom.minusDays(1)
            }
            PERIOD_WEEK -> {
                dateTo = dateFrom
                dateFrom = dateFrom.minusWeeks(1)
            }
            PERIOD_MONTH -> {
                dateTo = dateFrom
                dateFrom = dateFrom.minusMonths(1)
            }
        }
        loadHistory()
    }

    override fun nextPeriod() {
        when (period) {
            PERIOD_DAY -> {
                // Day stepping stops at today; week and month stepping stops once dateTo is in the
                // future, that is, while the shown range still contains now.
                if (LocalDate.now().compareTo(dateFrom.toLocalDate()) == 0) return

                dateFrom = dateTo
                dateTo = dateFrom.plusDays(1)
            }
            PERIOD_WEEK -> {
                if (dateTo.isAfter(LocalDateTime.now())) return

                dateFrom = dateTo
                dateTo = dateFrom.plusWeeks(1)
            }
            PERIOD_MONTH -> {
                if (dateTo.isAfter(LocalDateTime.now())) return

                dateFrom = dateTo
                dateTo = dateFrom.plusMonths(1)
            }
            else -> return
        }
        loadHistory()
    }

    override fun onPeriodSelected(period: Byte) {
        // Choosing the active kind again keeps the current range instead of resetting it.
        if (this.period == period) return
        this.period = period
        when (period) {
            PERIOD_DAY -> {
                dateFrom = DateTime.now().withTimeAtStartOfDay().toLocalDateTime()
                dateTo = dateFrom.plusDays(1)
            }
            PERIOD_WEEK -> {
                val now = LocalDateTime.now()
                // Joda numbers Monday as 1, so a Thursday (4) goes back 3 days; the time is then
                // set to midnight.
                val startOfWeek = now.minusDays(now.dayOfWeek - 1)
                dateFrom = LocalDateTime(
                    startOfWeek.year,
                    startOfWeek.monthOfYear,
                    startOfWeek.dayOfMonth,
                    0,
                    0
                )
                dateTo = dateFrom.plusWeeks(1)
            }
            PERIOD_MONTH -> {
                val now = LocalDateTime.now()
                // Month ranges run from midnight on the 1st to the 1st of the next month.
                dateFrom = LocalDateTime(now.year, now.monthOfYear, 1, 0, 0)
                dateTo = dateFrom.plusMonths(1)
            }
            else -> return
        }
        // Subscribers get a bare signal before the new load starts.
        events.tryEmit(Any())
        loadHistory()
    }
}
