package app.ride.timer;

/**
 * Receives the results of RideTimerPresenter's arrival check for an order.
 */
public interface RideTimerCallback {

    void onExpired();

    void onArrivalTimeSet(long timestamp, boolean unchanging);

    void onNormal();

    void onNoLocation();
}
