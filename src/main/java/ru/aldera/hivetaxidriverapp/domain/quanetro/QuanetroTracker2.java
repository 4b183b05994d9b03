/*
 * Runs a GPS fare meter for one order. It keeps a time-ordered list of track points that mixes
 * location fixes with tariff-change points and idle-flag points, and prices that list by chaining
 * one QuanetroSession per point. Location and tariff events arrive on the bus or through
 * applySettings and are handled on a background executor under the tracker's lock. Points are
 * saved as they come (fixes to SQLite, flags and tariffs as repository properties), so that a
 * later restoreFromLog then resume can rebuild the list. The state field goes 0 inactive, 2
 * running, 3 idle on, 4 paused, and drives every handler.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.location.Location;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAccuracySensor;
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;
import app.domain.store.DriverState;
import app.domain.store.QuanetroState;
import app.common.AppConfig;
import app.di.LocationMonitor;
import app.storage.GpsDatabaseHelper;
import app.collections.RideTracker;
import core.BackgroundExecutor;
import app.ui.util.TimeUtils;
import util.DateHelper;
import sensor.Monitor;
import conditions.ConditionFinder;

/**
 * GPS-based fare tracker. Collects location fixes and tariff/idle change
 * points, persists them, and computes the fare over the collected track.
 */
public final class QuanetroTracker2 extends QuanetroEngine {
    /**
     * Collaborators come from the application component when the tracker is built. eventLogger is
     * only written when the tracker is not continuous. SQLite access is serialised on the helper
     * object, and resume reads it in either mode through loadPoints.
     */
    private final DriverState dataSource = App.instance.getComponent().getDriverState();
    private final AppConfig config = App.instance.getComponent().getConfig();
    private final LocationMonitor locationProvider = App.instance.getComponent().getLocationMonitor();
    private final GpsDatabaseHelper database = App.instance.getComponent().getGpsDatabase();
    private final RideTracker eventLogger = App.instance.getComponent().getStorage();
    private final HiveBus bus = App.instance.getComponent().getHiveBus();

    /**
     * Track used for pricing. After updateWithTime or resume it starts with a tariff point at
     * startTime, and addPoint and handleLocation keep times strictly increasing, so the last
     * element always exists while active.
     */
    private final ArrayList<TrackPoint> points = new ArrayList<>();
    /**
     * Flag and tariff points rebuilt by restoreFromLog; resume sorts them, merges them into points
     * and then drops the list.
     */
    private ArrayList<TrackPoint> pendingPoints = new ArrayList<>();
    // Точки смены тарифа и простоя хранятся вместе с точками автомобиля, по ним вычисляется стоимость
    private QuanetroSettings tariff;
    /**
     * Only ever reset to false, when computeFare finds released holder data.
     */
    boolean restoring = false;

    /**
     * 0 inactive, 2 running, 3 idle on, 4 idle paused; handlers ignore events while 0.
     */
    private int state = 0;
    /**
     * Meter start in session time; computeFare subtracts it to get the total span, and loadPoints
     * reads fixes from this time on.
     */
    private long startTime;
    /**
     * Session time when the idle was last switched on, used to check the waiting delay.
     */
    private long stateStartTime = 0;
    /**
     * Fix the idle started at; moving more than 100 from it ends the idle.
     */
    private TrackPoint pausePoint;
    /**
     * Most recent GPS fix added by handleLocation; null until the first fix arrives.
     */
    private TrackPoint lastPoint;
    /**
     * Sensor monitor consulted by removeSpeedSpike; started on updateWithTime or resume and
     * released in stop.
     */
    private Monitor monitor;
    /**
     * Set while computeFare runs so that startTrip does not start a second background calculation.
     */
    private boolean calculating = false;
    private boolean calculated = false;

    /**
     * Only the tariff is set here; the tracker stays inactive (state 0) until updateWithTime or
     * resume.
     */
    QuanetroTracker2(QuanetroSettings tariff) {
        this.tariff = tariff;
    }

    /** Background handler for an incoming location fix. */
    public static void handleLocation(QuanetroTracker2 tracker, BusLocationNewGood event) {
        Location location = event.location;
        // Runs on a background thread, so the lock keeps it from racing with computeFare and the
        // state changes on the same tracker.
        synchronized (tracker) {
            if (tracker.state != 0) {
                // Continuous trackers keep the fix only in memory; others also log it and write it
                // to SQLite.
                if (!tracker.isContinuous() && location != null) {
                    tracker.eventLogger.addLocation(tracker.getSessionId(), location, tracker.tariff.getStartTime());
                }

                TrackPoint point = new TrackPoint(location);
                // The list is never empty while active, so the previous point exists. A fix
                // stamped at or before it is moved to one ms later, e.g. previous 5000 and new
                // 5000 gives 5001, so time deltas stay positive.
                TrackPoint previous = tracker.points.get(tracker.points.size() - 1);
                if (point.time <= previous.time) point.time = previous.time + 1;

                tracker.lastPoint = point;
                tracker.points.add(point);

                if (!tracker.isContinuous()) {
                    tracker.saveTrackPoint(point.time, point.latitude, point.longitude, tracker.name,
                        String.valueOf(tracker.getSessionId()),
                        String.valueOf(tracker.tariff.getStartTime()),
                        String.valueOf(point.bearing),
                        String.valueOf(point.speed),
                        String.valueOf(point.accuracy), point.provider);
                }

                // The new fix is passed to the driver state holder whether or not the tracker is
                // continuous.
                tracker.dataSource.stateHolder.updateLocation(location);
                // Must run after the add, since it checks the last two entries of points.
                tracker.removeSpeedSpike(point, previous);

                // при простое отъезд больше чем на 100 метров отключает простой
                if (tracker.state == 3) {
                    // The first fix while idle becomes the anchor if toggleState had no fix to
                    // use. toggleState(false) in state 3 turns the idle off, subject to the
                    // waiting delay.
                    TrackPoint pause = tracker.pausePoint;
                    if (pause == null) {
                        tracker.pausePoint = tracker.lastPoint;
                    } else if (pause.distanceTo(tracker.lastPoint) > 100.0F) {
                        tracker.toggleState(false);
                    }
                }
            }
        }
    }

    /** Background handler for a tariff/geozone change. */
    public static void handleSettings(QuanetroTracker2 tracker, QuanetroSettings settings) {
        QuanetroSettings current = (QuanetroSettings) settings;
        long now = TimeUtils.INSTANCE.getSessionTime();
        synchronized (tracker) {
            if (tracker.state != 0) {
                // параметры заказа переносятся из предыдущих настроек тарифа
                for (TrackPoint point : tracker.points) {
                    // Each tariff point found overwrites the copied fields, so the last tariff
                    // point in the list decides firstCount, secondCount and label.
                    if (point.settings != null) {
                        current = new QuanetroSettings(current);
                        QuanetroSettings previous = point.settings;
                        current.firstCount = previous.firstCount;
                        current.secondCount = previous.secondCount;
                        current.label = previous.label;
                    }
                }

                // Stamped with the session time read before taking the lock; addPoint persists it
                // as a "fare <time>" property.
                tracker.addPoint(new TrackPoint(current, now));

                if (!tracker.isContinuous()) {
                    tracker.eventLogger.appendWaypoint(tracker.getSessionId(), tracker.locationProvider.getLastLocation(),
                        "изменение/установка геозоны/тарифа", 2);
                }
                // Changes made while inactive are dropped without updating tariff.
                tracker.tariff = current;
            }
        }
    }

    /** Starts the quanetro with the given tariff at the given time. */
    @Override
    public final synchronized void updateWithTime(QuanetroSettings tariff, long startTimeMillis) {
        // Monitor is created once and reused if updateWithTime is called again before stop.
        if (monitor == null) {
            monitor = new Monitor();
            monitor.start();
        }

        this.tariff = tariff;
        startTime = startTimeMillis;
        // Starting always puts the meter in running state, with no idle.
        state = 2;

        TrackPoint tariffPoint = new TrackPoint(tariff, startTime);
        // Any earlier track is discarded; only the new tariff point at startTime remains.
        points.clear();
        points.add(tariffPoint);
        // Read back by restoreFromLog as the "start" property.
        QuanetroRepository.getInstance().saveProperty(name, "start", "" + startTime);

        // From here onNewLocation receives fixes.
        bus.register(this);
        if (!isContinuous()) {
            synchronized (database) {
                SQLiteDatabase db = database.getWritableDatabase();
                try {
                    // With a null where clause every row of the progress table is deleted, not
                    // only this session's rows.
                    db.delete("tablProgressTaximetr", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db.close();
            }

            // The first stored fix gets startTime rather than the fix's own time, so loadPoints,
            // which reads rows with time >= startTime, includes it.
            Location loc = locationProvider.getLastLocation();
            if (loc != null) {
                saveTrackPoint(startTime, loc.getLatitude(), loc.getLongitude(), name,
                    String.valueOf(getSessionId()),
                    String.valueOf(this.tariff.getStartTime()),
                    String.valueOf(loc.getBearing()),
                    String.valueOf(loc.getSpeed()),
                    String.valueOf(loc.getAccuracy()), loc.getProvider());
            }

            eventLogger.finishTrack(getSessionId(), true);
            eventLogger.appendWaypoint(getSessionId(), loc, "старт таксометра:\n" +  DateHelper.formatLogTime(), 0);

            // базовая точка на старте + 0.5 сек
            long st = TimeUtils.INSTANCE.getSessionTime() + 500L;
            // Flag 25 matches no case in computeFare's switch, so there it leaves the mode
            // unchanged; resume maps it to state 2.
            addPoint(new TrackPoint(st, 25));
        }
    }

    /** Unregisters from the bus, releases the sensor monitor and deactivates the tracker. */
    @Override
    public final synchronized void stop() {
        // After this, onNewLocation no longer runs, and state 0 makes queued handlers, startTrip
        // and pause-free paths do nothing. The collected points are kept.
        bus.unregister(this);

        // останавливаем получение событий от сенсоров
        if (monitor != null) {
            monitor.stop();
            monitor = null;
        }

        state = 0;
    }

    /** Computes the fare over all collected points. */
    public final synchronized QuanetroSession2 computeFare(QuanetroState state, long startTime) {
        // The state parameter hides the field. Continuous trackers price with the next tariff,
        // others with the current one. Without a tariff nothing is computed, and the finally block
        // still marks the fare as calculated.
        final WS_TariffDTO ctariff = isContinuous() ? state.nextTariff : state.tariff;
        if (ctariff == null) return null;

        calculating = true;
        try {
            QuanetroSession2 quanetroSession = new QuanetroSession2();

            // порог простоя в миллисекундах
            long msleep = config.getWaitingDelaySeconds() * 1000L;
            long waitingStart = this.stateStartTime;

            // waiting holds while the idle is younger than the delay, e.g. a 60 s delay, idle from
            // 100000 and now 130000 gives 30000 <= 60000.
            boolean waiting = startTime - waitingStart <= msleep;

            int currentState = this.state;
            // With the numbers above, elapsedMillis becomes 60000 - 30000 = 30000 ms left before
            // the idle starts being charged.
            if (currentState == 3 && waiting) {
                quanetroSession.wasRunning = true;
                quanetroSession.elapsedMillis = msleep - (startTime - waitingStart);
            }

            quanetroSession.mode = currentState;

            int count = points.size();

            TrackPoint previousPoint = null;
            QuanetroSession prev = null;
            QuanetroSettings cSettings = null;
            TariffSegment cSegment = null;
            int mode = 0;

            for (int pos = 0; pos < count; pos++) {
                TrackPoint point = this.points.get(pos);

                // The first tariff point opens the first segment, keyed by the tariff's start
                // time.
                if (cSegment == null && point.settings != null) {
                    cSegment = quanetroSession.getOrCreateSegment(point.settings.getStartTime());
                }

                // ранее вычисленные данные точки годятся только для того же расчета
                QuanetroHolder holder;
                // The holder is read before point.session is replaced below, and it is passed into
                // the new session for reuse.
                if (point.session != null && point.session.startTime == state.startMillis) {
                    holder = point.session.holder;
                } else {
                    holder = null;
                }

                // The first point seeds the chain from the condition found at the current
                // coordinates.
                if (previousPoint == null) {
                    ConditionFinder calculator = state.costCalculator;
                    // A missing cost calculator ends the run with null.
                    if (calculator == null) return null;

                    float lat;
                    float lng;
                    float[] coordinates = state.fetchCoordinates();

                    // fetchCoordinates is used as longitude at index 0 and latitude at index 1.
                    // Without it the last known location is used, or 0,0 if there is none.
                    if (coordinates == null) {
                        Location location = locationProvider.getLastLocation();

                        if (location != null) {
                            lat = (float) location.getLatitude();
                            lng = (float) location.getLongitude();
                        } else {
                            lat = 0.0f;
                            lng = 0.0f;
                        }
                    } else {
                        lat = coordinates[1];
                        lng = coordinates[0];
                    }

                    // первая точка
                    long conditionId = calculator.findConditionId(lat, lng, ctariff.conditions);

                    point.session = new QuanetroSession(state, ctariff, conditionId);
                } else {
                    // все последующие точки
                    long cts = Math.abs(point.time - previousPoint.time);
                    float distance = point.distanceTo(previousPoint);

                    // Only points after the idle start are treated as waiting, and only while the
                    // whole idle is still inside the delay.
                    boolean wt = waiting && point.time > this.stateStartTime;

                    // The mode and segment come from earlier points, so a flag or tariff on this
                    // point first affects the next one.
                    point.session = new QuanetroSession(prev, cts, distance, cSettings, mode, cSegment, holder, wt, this);
                }

                // 1 — простой включен, 2 — простой отключен, 3 — простой на паузе, 4 — пауза снята
                switch (point.flags) {
                    case 1:
                        mode = 1;
                        break;
                    case 2:
                        mode = 0;
                        break;
                    case 3:
                        mode = 2;
                        break;
                    case 4:
                        mode = 0;
                        break;
                }

                // Each session is built from the one before it; the last one feeds the final fare.
                prev = point.session;

                // работа с сегментом тарифа
                if (point.settings != null) {
                    cSegment = quanetroSession.getOrCreateSegment(point.settings.getStartTime());
                    cSettings = point.settings;
                }

                // освобождаем данные старых точек
                if (pos >= 200) {
                    // Keeps only about 200 recent holders alive. At pos 250 the holder of point 50
                    // is cleared.
                    QuanetroHolder h = this.points.get(pos - 200).session.holder;
                    h.quanetro = null;
                    h.fsmState = null;
                    h.empty = true;
                }

                previousPoint = point;
            }

            // The span from the last point to startTime: the total time since the meter started
            // minus the time already covered by the chain.
            long finalTs = startTime - this.startTime - prev.totalTime;

            // сохранение последней вычисленной стоимости в результаты для UI
            final QuanetroSession fare = new QuanetroSession(prev, finalTs, 0.0F, cSettings, mode, cSegment, null, waiting, this);
            quanetroSession.fare = fare;

            quanetroSession.tariffCheck = state.tariffCheck;
            QuanetroHolder fareHolder = fare.holder;
            quanetroSession.fsmState = fareHolder.fsmState;

            // если данные старых точек уже освобождены, считаем заново
            if (fareHolder.empty) {
                if (restoring) restoring = false;

                // All cached holders are dropped and the whole track is priced again from scratch,
                // recursively.
                for (TrackPoint point : this.points) {
                    QuanetroSession session = point.session;
                    if (session != null) {
                        session.holder = null;
                    }
                }

                return computeFare(state, startTime);
            }

            // Runs only on a complete result, before it is returned.
            ExplanationAggregator.aggregateGeoFenceCosts(quanetroSession);
            return quanetroSession;
        } finally {
            // Runs on every exit, including the null returns, so startTrip computes synchronously
            // from then on.
            calculating = false;
            calculated = true;
        }
    }

    /** Restores the tracker from the saved properties and the stored track. */
    public final synchronized void resume() {
        // цифровой таксометр должен получать события об изменении координат
        bus.register(this);

        // запускаем получение событий от сенсоров
        if (monitor == null) {
            // The monitor is started only if none exists yet.
            monitor = new Monitor();
            monitor.start();
        }

        if (!isContinuous()) {
            eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), "рестарт таксометра " +
             "(восстановление)", 1);
        }

        // The track is rebuilt from the tariff point at the restored startTime, which the
        // constructor's tariff and restoreFromLog("start") must have set.
        TrackPoint tariffPoint = new TrackPoint(tariff, startTime);
        points.clear();
        points.add(tariffPoint);

        // loadPoints takes pending points from the head of the list, so they have to be in
        // ascending time order.
        if (pendingPoints.size() > 1) {
            Collections.sort(pendingPoints, new Comparator<TrackPoint>() {
                public int compare(TrackPoint a, TrackPoint b) {
                    if      (a.time < b.time)  return -1;
                    else if (a.time > b.time)  return 1;
                    else return 0;
                }
            });
        }

        // Fixes from SQLite are merged with the pending points that fall at or before each fix.
        int mode = loadPoints();

        // Pending points later than the last stored fix are appended here. Only flagged or tariff
        // points enter the track.
        for (TrackPoint pd : pendingPoints) {
            if (pd.flags != 0 || pd.settings != null) {
                points.add(pd);
            }

            if (pd.flags != 0) mode = pd.flags;
            // A flag 1 point restores the idle start time used by the waiting-delay check.
            if (pd.flags == 1) stateStartTime = pd.time;
        }

        // The last non-zero flag sets the state: 1 (idle on) gives 3, 3 (paused) gives 4, anything
        // else gives 2.
        switch (mode) {
            case 1:
                state = 3; break;
            case 3:
                state = 4; break;
            default: state = 2;
        }

        pendingPoints.clear();
        // After this, restoreFromLog can no longer add points, so all of its calls belong before
        // resume.
        pendingPoints = null;
    }

    /** Puts the running idle on pause, or takes it off pause. */
    public final synchronized void pause() {
        // From running, a flag 3 point is added and the state becomes 4. From 4, a flag 4 point is
        // added and the state returns to 2. In states 0 and 3 nothing happens.
        if (this.state == 2) {
            // текущее время
            long st = TimeUtils.INSTANCE.getSessionTime();
            addPoint(new TrackPoint(st, 3));

            if (!isContinuous()) {
                eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), "простой на паузе",
                  6);
            }
            this.state = 4;
        } else if (this.state == 4) {
            if (!isContinuous()) {
                eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), "возобновление просчета простоя (после паузы)",
                  7);
            }

            // текущее время
            long st = TimeUtils.INSTANCE.getSessionTime();
            addPoint(new TrackPoint(st, 4));

            this.state = 2;
        }
    }

    @Override
    public final int getState() {
        return state;
    }

    /**
     * Returns the fare synchronously once a calculation has already been done,
     * otherwise starts it in the background and returns null.
     */
    @Override
    public final QuanetroSession2 startTrip(QuanetroState state) {
        // Always null while inactive.
        if (this.state == 0) return null;

        // расчет уже идет
        if (calculating) return null;

        // расчет уже был
        if (calculated) {
            // After the first run, the fare is computed on the caller's thread under the tracker's
            // lock.
            return computeFare(state, TimeUtils.INSTANCE.getSessionTime());
        }

        // A session time of 0 is taken as not yet set, and the first run is skipped.
        if (TimeUtils.INSTANCE.getSessionTime() == 0) return null;

        // The first run's result is discarded; it only sets calculated so that later calls return
        // a fare.
        BackgroundExecutor.get().execute(() -> computeFare(state, TimeUtils.INSTANCE.getSessionTime()));
        return null;
    }

    /** Applies new tariff settings in the background. */
    @Override
    public final void applySettings(QuanetroSettings settings) {
        // Returns at once; the change is applied later under the tracker's lock and is ignored
        // while inactive.
        BackgroundExecutor.get().submit(() -> handleSettings(this, settings));
    }

    /** Switches the idle on or off once a calculation has been done. */
    @Override
    public final void setActive(boolean active) {
        // Before the first calculation, requests to switch the idle are ignored.
        if (calculated) toggleState(active);
    }

    /** Restores a single saved property into the pending points. */
    public final void restoreFromLog(String property, String value) {
        // Keys match those written by addPoint and updateWithTime. "start" sets startTime
        // directly.
        if (property.equals("start")) {
            startTime = Long.parseLong(value);
            return;
        }
        if (property.startsWith("spoint ")) {
            // The 7 characters of "spoint " are skipped, e.g. "spoint 123456" with value "1" gives
            // a flag 1 point at 123456.
            long time = Long.parseLong(property.substring(7));
            int mode = Integer.parseInt(value);

            TrackPoint point = new TrackPoint(time, mode);
            pendingPoints.add(point);
            return;
        }
        if (property.startsWith("fare ")) {
            long time = Long.parseLong(property.substring(5));

            // The 5 characters of "fare " are skipped, and the value is the Gson JSON written by
            // addPoint.
            QuanetroSettings ts = new Gson().fromJson(value, QuanetroSettings.class);
            TrackPoint point = new TrackPoint(ts, time);
            pendingPoints.add(point);
        }
    }

    /** Stores a track point in the SQLite database. */
    private synchronized void saveTrackPoint(final long time, final double latitude, final double longitude, String session,
                                             String sessionId, String startTime, String bearing, String speed,
                                             String accuracy, String provider) {
        // Inserts go through the shared helper under its own lock, the same lock used by the
        // deletes and by loadPoints.
        synchronized (database) {
            database.insertProgressPoint(time, latitude, longitude, session, sessionId, startTime, bearing, speed,
              accuracy, provider);
        }
    }

    /**
     * Used for flag and tariff points. The time is moved past the last point, e.g. last 7000 and
     * new 6990 gives 7001. The point is then saved so restoreFromLog can rebuild it: flags as
     * "spoint <time>" to the flag value, otherwise settings as "fare <time>" to JSON. A point with
     * both keeps only its flag.
     */
    @SuppressLint("DefaultLocale")
    private void addPoint(TrackPoint point) {
        TrackPoint lastPoint = points.get(points.size() - 1);
        if (point.time <= lastPoint.time) point.time = lastPoint.time + 1;

        this.points.add(point);

        if (point.flags != 0) {
            String property = String.format("spoint %d", point.time);
            String value = String.format("%d", point.flags);
            QuanetroRepository.getInstance().saveProperty(name, property, value);
        } else if (point.settings != null) {
            String property = String.format("fare %d", point.time);
            String value = new Gson().toJson(point.settings);
            QuanetroRepository.getInstance().saveProperty(name, property, value);
        }
    }

    private void removeSpeedSpike(TrackPoint point, TrackPoint pPoint) {
        int count = points.size();
        // At most three points (tariff point plus a couple of fixes) are never filtered.
        if (count <= 3) return;

        // Flag and tariff points are never removed, nor is a fix next to them.
        boolean p1Significant = pPoint.settings != null || pPoint.flags != 0;
        if (p1Significant) return;

        // After handleLocation's add, count - 2 is the fix just before the new one, i.e. the same
        // object as pPoint.
        TrackPoint p2 = points.get(count - 2);
        boolean p2Significant = p2.settings != null || p2.flags != 0;
        if (p2Significant) return;

        // With no monitor, or while the monitor reports movement, the fix is kept only when its
        // speed lies in [2, 36]. When the monitor reports no movement, it is always removed.
        if (monitor == null || monitor.isMoving()) {
            // Distance over elapsed seconds, e.g. 100 over 5000 ms gives 20, which is kept; 5 over
            // 5000 ms gives 1, and the fix is removed.
            float speed = pPoint.distanceTo(point) / Math.abs((pPoint.time - point.time) / 1000f);
            if (!(speed < 2) && !(speed > 36)) {
                return; // допускаемая скорость
            }
        }

        // The matching SQLite row, found by its unique time, is removed as well, so resume does
        // not reload it.
        p2 = points.remove(count - 2);
        points.trimToSize();
        if (!isContinuous()) {
            synchronized (database) {
                SQLiteDatabase db = database.getWritableDatabase();
                try {
                    db.delete("tablProgressTaximetr", "time=?", new String[]{String.valueOf(p2.time)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db.close();
            }
        }
    }

    /**
     * Switches the idle on while moving, or off while idle. With {@code isActive}
     * a paused idle is taken off pause first.
     */
    private synchronized void toggleState(boolean isActive) {
        // снимаем простой с паузы
        if (isActive && this.state == 4)
            pause();

        // текущее время
        long st = TimeUtils.INSTANCE.getSessionTime();

        // The direction depends on the current state, not on isActive: running turns the idle on,
        // idle turns it off, and state 0 does nothing.
        if (this.state == 2) {
            if (!isContinuous()) {
                eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), "включен простой",
                  4);
            }

            long sms = TimeUtils.INSTANCE.getSessionTime();
            addPoint(new TrackPoint(sms, 1));

            // The anchor is the latest GPS fix; if there is none it stays null until
            // handleLocation sets it.
            pausePoint = lastPoint;
            stateStartTime = st;
            this.state = 3;
        } else if (this.state == 3) {
            long msleep = config.getWaitingDelaySeconds() * 1000L;
            // An idle longer than the delay is closed with a flag 2 point. A shorter one, e.g.
            // 30000 ms against a 60 s delay, is undone by clearPointMark, so no idle is charged.
            if (st - stateStartTime > msleep) {
                addPoint(new TrackPoint(st, 2));

                if (!isContinuous()) {
                    eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), "простой отключен",
                      5);
                }
            } else {
                clearPointMark();
            }

            // Either way the meter goes back to running.
            this.state = 2;
        }
    }

    /**
     * The second space-separated token of name is parsed as a long, e.g. "q 42 Cont" gives 42; a
     * name without it cannot be parsed.
     */
    private long getSessionId() {
        return Long.parseLong(name.split(" ")[1]);
    }

    /**
     * Continuous trackers skip every SQLite write and every event log entry, and price with the
     * next tariff.
     */
    private boolean isContinuous() {
        return name.endsWith("Cont");
    }

    /** Removes the mark of the latest idle start and its saved property. */
    private void clearPointMark() {
        // Walks back from the end to the latest flag 1 point and clears its flag, so computeFare
        // no longer sees the idle start. If there is no such point, every point's session is
        // cleared and nothing is removed.
        int pos = points.size() - 1;
        while (pos >= 0) {
            TrackPoint p = points.get(pos);
            // Dropping cached sessions on the points passed makes computeFare rebuild them without
            // their stored holders.
            p.session = null;

            if (p.flags == 1) {
                p.flags = 0;
                QuanetroRepository repository = QuanetroRepository.getInstance();
                String key = "spoint " + p.time;
                synchronized (repository) {
                    // The saved "spoint <time>" property is removed directly from the QuanetroList
                    // preferences under the key "A" + name + key, so resume will not restore the
                    // cleared flag.
                    App.instance.getComponent().getContext().getSharedPreferences("QuanetroList", 0).edit()
                        .remove("A" + name + key).apply();
                }
                break;
            } else {
                pos--;
            }
        }
    }

    /**
     * Loads every point recorded since {@link #startTime} from SQLite and merges
     * them with {@link #pendingPoints}. Returns the last non-zero point flag.
     */
    private int loadPoints() {
        synchronized (database) {
            SQLiteDatabase db = database.openDatabase();

            // Only time and coordinates are read, ordered by time from startTime on; bearing,
            // speed and accuracy are not restored.
            Cursor cursor = db.query("tablProgressTaximetr", new String[]{"time", "lat","lon"}, "time >= " + String.valueOf(startTime), null, null, null, "time");

            int mode = 0;
            if (cursor.moveToFirst()) {
                do {
                    long time = cursor.getLong(0);
                    double lat = cursor.getDouble(1);
                    double lon = cursor.getDouble(2);

                    TrackPoint point = new TrackPoint(lat, lon, time);

                    // Each pending point stamped at or before this fix goes in ahead of it,
                    // keeping the merged list in time order. Pending points without a flag or
                    // tariff are consumed but left out.
                    while (pendingPoints.size() != 0 && pendingPoints.get(0).time <= point.time) {
                        TrackPoint tmp = pendingPoints.get(0);
                        if (tmp.flags != 0 || tmp.settings != null) {
                            this.points.add(tmp);
                        }

                        if (tmp.flags != 0) mode = tmp.flags;
                        if (tmp.flags == 1) stateStartTime = tmp.time;
                        pendingPoints.remove(0);
                        pendingPoints.trimToSize();
                    }

                    // Restored fixes carry no bearing, speed or accuracy, and are not passed
                    // through removeSpeedSpike.
                    this.points.add(point);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();

            // 0 when no flagged pending point came before the last fix; resume keeps updating it
            // with the remaining pending points.
            return mode;
        }
    }

    /** EventBus subscription: a fresh location arrived; processed in the background. */
    @Subscribe
    public void onNewLocation(BusLocationNewGood event) {
        // Null events and events while inactive are dropped on the bus thread; the rest go to
        // handleLocation in the background.
        if (event == null || event.location == null || state == 0) return;
        BackgroundExecutor.get().submit(() -> handleLocation(this, event));
    }

    /** EventBus subscription: motion sensor accuracy changed; only logged. */
    @Subscribe
    public void onBusAccuracySensor(BusAccuracySensor event) {
        // Nothing is logged for continuous trackers or for a null event.
        if (!isContinuous()) {
            if (event != null) {
                String status = "";
                switch (event.accuracy) {
                    case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: status = "Датчик ускорения/движения: высокая точность"; break;
                    case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: status = "Датчик ускорения/движения: допустимая точность"; break;
                    case SensorManager.SENSOR_STATUS_ACCURACY_LOW: status = "Датчик ускорения/движения: откл., низкая точность"; break;
                    case SensorManager.SENSOR_STATUS_UNRELIABLE: status = "Датчик ускорения/движения: откл., требуется калибровка"; break;
                    // Unknown accuracy values are logged with only the sensor prefix.
                    default: status = status + "Датчик ускорения/движения: ";
                }

                // Written with the last known location as a waypoint of type 2.
                eventLogger.appendWaypoint(getSessionId(), locationProvider.getLastLocation(), status, 2);
            }
        }
    }
}
