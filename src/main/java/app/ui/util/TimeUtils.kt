/*
 * Keeps an app-wide session clock and formats times for display. restoreSession takes an ISO
 * timestamp, adopts its offset as timeZone and its instant as sessionTime, and starts a timer. The
 * timer adds one second per tick and publishes each value to sessionTimeFlow. About a minute later
 * a coroutine swaps in a fresh timer and calls WSSessionTime.request(), and this repeats while the
 * clock runs. stopSync halts both, and the format functions render sessionTime or given timestamps
 * in timeZone.
 */
package app.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionTime

object TimeUtils {

    /**
     * Starts as the Joda default zone and is replaced by the offset of each restored session
     * string.
     */
    var timeZone: DateTimeZone
        private set
    @get:JvmStatic
    var sessionTime: Long = System.currentTimeMillis()
        private set
    private val sessionTimeState: MutableStateFlow<Long> = MutableStateFlow(sessionTime)
    private var syncTimer: Timer? = null
    private var syncJob: Job? = null
    val sessionTimeFlow: Flow<Long> = sessionTimeState

    init {
        timeZone = DateTime().zone
    }

        // Advances the session clock every second; a minute after the first tick the timer is recreated and the session time is requested again.
        private fun createSyncTimer(): Timer {
            val timer = Timer(false)
            val task = object : TimerTask() {
                override fun run() {
                    sessionTime += 1000
                    sessionTimeState.value = sessionTime
                    // The null check allows only one pending resync coroutine; that coroutine
                    // clears syncJob itself after its request.
                    if (syncJob == null) {
                        val scope = CoroutineScope(Dispatchers.IO).launch {
                            delay(60000)
                            syncTimer?.cancel()
                            syncTimer = null
                            syncTimer = createSyncTimer()
                            WSSessionTime.request()
                            // cancel() ends this coroutine's own job, but the non-suspending
                            // assignment after it still runs, which lets the new timer's ticks
                            // launch the next resync.
                            cancel()
                            syncJob = null
                        }
                        syncJob = scope
                        syncJob!!.start()
                    }
                }
            }
            // The first tick fires immediately, so sessionTime gains a second as soon as a timer
            // is created.
            timer.schedule(task, 0, 1000)
            return timer
        }

              /**
               * Converts with the system default zone rather than timeZone, so its offset can
               * differ from the formatted strings.
               */
              fun getSessionDateTime(): OffsetDateTime {
                return java.time.Instant.ofEpochMilli(sessionTime)
                    .atZone(java.time.ZoneId.systemDefault())
                    .toOffsetDateTime()
            }

              fun stopSync() {
                // Cancels the children first and then the job, and clears both references so
                // restoreSession can start a new timer.
                syncJob?.children?.forEach { it.cancel() }
                syncJob?.cancel()
                syncJob = null
                syncTimer?.cancel()
                syncTimer = null
              }

        fun formatSessionTime(): String? {
            return SimpleDateFormat(
                "dd MMM HH:mm:ss",
                Locale.getDefault()
            ).apply {
                timeZone = this@TimeUtils.timeZone.toTimeZone()
            }.let { if (sessionTime == 0L) "--" else it.format(sessionTime) }
        }

                    fun formatTimestamp(timestamp: Long): String? {
                    return SimpleDateFormat(
                        "dd MMM HH:mm:ss",
                        Locale.getDefault()
                    ).apply {
                        timeZone = this@TimeUtils.timeZone.toTimeZone()
                    }.let { if (timestamp == 0L) "--" else it.format(timestamp) }
                }

                    fun formatTimeOnly(timestamp: Long): String? {
                    return SimpleDateFormat(
                        "HH:mm:ss",
                        Locale.getDefault()
                    ).apply {
                        timeZone = this@TimeUtils.timeZone.toTimeZone()
                    }.format(if (timestamp == 0L) return null else timestamp)
                }


                /**
                 * speed must not be zero, or the integer division throws. The result is
                 * distance*60/speed rounded down: 25.4 at 20 gives 25*60/20 = 75, shown as "1:15",
                 * and 5 at 60 gives "5".
                 */
                fun formatEta(distance: Double, speed: Int): String {
                var timeEta = ((distance.roundToInt() * 60) / speed)
                if(timeEta < 1) return "0"

                val hours = timeEta / 60
                if(hours > 0 ) timeEta %= 60
                val out = (if(timeEta < 10 && hours > 0) "0" else "") + timeEta
                return if(hours > 0) "$hours:${out}" else out
                }

                @JvmStatic
                fun formatHourMinute(time: DateTime): String {
                // The calendar uses the DateTime's own zone, so the hour and minute are those of
                // its offset.
                val timeEtaA: Calendar = GregorianCalendar().apply {
                    timeZone = time.zone.toTimeZone()
                    timeInMillis = time.millis
                }
                return  "%02d:%02d".format(timeEtaA.get(Calendar.HOUR_OF_DAY), timeEtaA.get(Calendar.MINUTE))
                }

                    @JvmStatic
                    fun formatMonthDayTime(time: DateTime): String {
                    val timeEtaA: Calendar = GregorianCalendar().apply {
                        timeZone = time.zone.toTimeZone()
                        timeInMillis = time.millis
                    }
                    return "%d %s %02d:%02d"
                        .format(
                            timeEtaA.get(Calendar.DAY_OF_MONTH),
                            SimpleDateFormat("MMM", Locale.getDefault()).format(
                                Date().apply { this.time = time.millis }
                            ),
                            timeEtaA.get(Calendar.HOUR_OF_DAY),
                            timeEtaA.get(Calendar.MINUTE)
                        )
                }

        @JvmStatic
        fun parseDateTime2(time: String): DateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(time)

                    fun formatMinutesAsTime(minutes: Int): String {
                        val hours = minutes / 60
                        val minutesRemaining = minutes % 60
                        return "%02d:%02d".format(hours, minutesRemaining)
                    }

                    fun formatIsoSessionTime(): String {
                        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault()).apply {
                            timeZone = TimeUtils.timeZone.toTimeZone()
                        }.format(sessionTime)
                        // The Z pattern writes offsets like +0500; dropping the last two digits
                        // and appending ":00" gives +05:00, so only the hour part of the offset is
                        // kept.
                        return "${time.substring(0, time.length - 2)}:00"
                    }

                    fun restoreSession(time: String) {
                        val time = parseDateTime2(time)
                        timeZone = time.zone
                        sessionTime = time.millis
                        // An existing timer keeps running and continues from the new sessionTime;
                        // the flow sees the new value at the next tick.
                        if(syncTimer == null) syncTimer = createSyncTimer()
                    }

                    fun restartSyncTimer() {
                    // syncJob is left alone, so a pending resync will still replace this new
                    // timer.
                    syncTimer?.cancel()
                    syncTimer = createSyncTimer()
                }

}
