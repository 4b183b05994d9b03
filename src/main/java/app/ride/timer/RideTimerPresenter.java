/*
 * Decides which timer state an order's view shows, based on a settings flag, whether the order has
 * a route, whether it is paid, and the driver's distance to the last route point. checkArrival
 * loads the order and reports to the callback. The fields are replaced on each call, and
 * hasNoRoute relies on checkArrival having loaded the order first.
 */
package app.ride.timer;

import com.google.maps.android.SphericalUtil;

import app.common.AppConfig;
import app.di.LocationMonitor;
import app.domain.store.DriverState;
import app.domain.store.QuanetroState;

import ru.aldera.hivetaxidriverapp.App;

public final class RideTimerPresenter {
    private final DriverState repository;
    private final AppConfig config;
    private final LocationMonitor locationProvider;
    private QuanetroState order;
    private RideTimerCallback view;

    /**
     * All dependencies come from the app component at construction, so App.instance must already
     * be set up.
     */
    public RideTimerPresenter() {
        this.repository = App.instance.getComponent().getDriverState();
        this.config = App.instance.getComponent().getConfig();
        this.locationProvider = App.instance.getComponent().getLocationMonitor();
    }

    private boolean hasNoRoute() {
        // A single point or a missing last coordinate counts as no route.
        return this.order.points.size() == 1 || this.order.getLastLatLng() == null;
    }

    public final void checkArrival(RideTimerCallback view, long orderId) {
        this.view = view;
        this.order = this.repository.stateHolder.getOrder(orderId);

        if (this.config.isDistanceCheckEnabled()) {
            final boolean isNearDestination;
            if (!this.hasNoRoute()) {
                boolean noLocation;
                // A missing fix calls onNoLocation but does not return, so the callback then
                // receives a second outcome below.
                if (this.locationProvider.getLatLng() == null) {
                    this.view.onNoLocation();
                    noLocation = true;
                } else {
                    noLocation = false;
                }
                // The driver is near when the arrival distance exceeds the spherical distance in
                // metres, truncated to int. For example, a limit of 100 with 99.7 m gives 99,
                // which counts as near.
                isNearDestination = !noLocation && this.config.getArrivalDistance() > (int) SphericalUtil.computeDistanceBetween(this.locationProvider.getLatLng(), this.order.getLastLatLng());
            } else {
                isNearDestination = false;
            }
            // When not near: no route and unpaid expires; paid reports contId with unchanging true
            // without a route and false with one; a route and unpaid is normal.
            if (!isNearDestination) {
                if (this.hasNoRoute() && !this.order.paid) {
                    this.view.onExpired();
                } else if (this.hasNoRoute() && this.order.paid) {
                    this.view.onArrivalTimeSet(this.order.contId, true);
                } else if (!this.hasNoRoute() && this.order.paid) {
                    this.view.onArrivalTimeSet(this.order.contId, false);
                } else {
                    this.view.onNormal();
                }
                return;
            }
        }

        // Reached when the distance check is off or when the driver is within the arrival
        // distance.
        this.view.onExpired();
    }
}
