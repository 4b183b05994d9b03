/*
 * Backs the screen for the floating taximeter window and lets the driver toggle idle time on the
 * current order's tariff engine. The constructor takes the driver state store and the location
 * monitor from the App component. onCreate binds views, reads the order id and parent app id from
 * the intent, and tells DriverService to run with the window flag off. onPause sends the flag back
 * on unless toQuanetro already opened the main screen. onIdleItem gates the toggle on location
 * accuracy, speed, the current idle state and the free time left. After a toggle it turns on the
 * engines for both keys of the order and refreshes the label and icon.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.hivetaxi.driver.mayshahrisabz.R;

import app.di.LocationMonitor;
import app.domain.store.DriverState;
import app.domain.store.QuanetroState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroEngine;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * Активити, открываемая при нажатии на плавающее окно таксиметра
 */
public final class ActivityWindowBox extends AppCompatActivity {
    /**
     * Fallback for orderId when the intent has no "orderIdBox" extra.
     */
    public static final int NO_ORDER = 0;

    @BindView(R.id.icon_idle) ImageView iconIdle;
    @BindView(R.id.tv_set_idle) TextView setIdle;

    private final DriverState orderStore;
    private final LocationMonitor quanetroSource;

    /**
     * The idle state that updateIdleView last showed; onIdleItem compares it with a fresh read to
     * spot a stale label.
     */
    private boolean idleState;

    private long orderId;
    private String parentAppId;

    /**
     * Set to false only by toQuanetro, so that leaving for MainActivity does not restart
     * DriverService with the window flag on.
     */
    private boolean restartOnPause = true;

    /**
     * Both dependencies come from the App singleton when the activity is built, so App.instance
     * must be set before Android creates this activity.
     */
    public ActivityWindowBox() {
        orderStore = App.instance.getComponent().getDriverState();
        quanetroSource = App.instance.getComponent().getLocationMonitor();
    }

    private boolean isIdle() {
        QuanetroState quanetroState = orderStore.stateHolder.find(orderId);
        if (quanetroState == null) return false;
        // Once the order state is marked sent, its cost key selects the engine; before that, its
        // plain key does.
        QuanetroEngine quanetroEngine = QuanetroRepository.getInstance().getQuanetro(quanetroState.sent ? quanetroState.getCostKey() : quanetroState.getKey());
        // Idle counts as on only while such an engine exists and reports a state other than 3; an
        // unknown order or missing engine reads as off.
        return quanetroEngine != null && quanetroEngine.getState() != 3;
    }

    private void updateIdleView() {
        // Re-reads the engine state and caches it, even when the views are not bound, so later
        // taps compare against what was last computed.
        boolean isIdle = this.idleState = isIdle();
        if(setIdle != null && iconIdle != null) {
            if(isIdle) {
                VectorDrawableCompat vectorDrawable =
                        VectorDrawableCompat.create(getResources(), R.drawable.ic_window_idle_of, getTheme());
                setIdle.setText(getString(R.string.window_on_idle_text));
                iconIdle.setImageDrawable(vectorDrawable);
            } else {
                VectorDrawableCompat vectorDrawable =
                        VectorDrawableCompat.create(getResources(), R.drawable.ic_window_idle_on, getTheme());
                setIdle.setText(getString(R.string.window_of_idle_text));
                iconIdle.setImageDrawable(vectorDrawable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_window_box);
        ButterKnife.bind(this);

        // Reuses onNewIntent to read the extras, so the first launch and later relaunches fill
        // orderId and parentAppId the same way.
        if(getIntent() != null) onNewIntent(getIntent());
        // With this activity in front, DriverService is started with the window flag false and the
        // parent id "home"; onPause later sends the flag true.
        Intent driverService = new Intent(this, DriverService.class)
                .putExtra("enabledWindowTaximetr", false)
                .putExtra("appIdParent", "home");
        startService(driverService);
        updateIdleView();
    }

    @OnClick(R.id.tv_set_idle)
    public void onIdleItem() {
        // If the engine changed state since the label was drawn, the tap only redraws the label
        // and toggles nothing.
        if(idleState != isIdle()){
            updateIdleView();
            return;
        }
        boolean canShowDialog = true;
        Location lastLocation = quanetroSource.getLastLocation();
        // The warning toast shows only when a fix exists, its accuracy is under 30 m, speed is
        // above 15 km/h and idle is on; for example accuracy 12 m at 40 km/h with idle on blocks
        // the tap.
        if (lastLocation == null
                || lastLocation.getAccuracy() >= 30f
                || quanetroSource.getSpeedKmh() <= 15
                || !isIdle())
            canShowDialog = true;
        else canShowDialog = false;
        if (!canShowDialog) {
            Toast toast = Toast.makeText(this, R.string.window_error_edit_idle, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, -200);
            toast.show();
            return;
        }
        // An unknown order, a session with no calculation, or a session without an FSM state ends
        // the tap silently.
        QuanetroState quanetroState = orderStore.stateHolder.find(orderId);
        if (quanetroState == null) return;
        QuanetroSession2 session2 = quanetroState.startCalc.get();
        if (session2 == null || session2.fsmState == null) return;
        QuanetroFsmState state = session2.fsmState;
        QuanetroInclusion inclusion = state != null ? state.getInclusion() : null;
        if(inclusion!=null){
            long freeTime = inclusion.getFreeTime();
            // A free time of 0 allows the toggle; any other value blocks it and shows how long is
            // left.
            if(freeTime == 0){
                canShowDialog = true;
            }else{
                // Оставшееся время в виде [ч:]мм:сс
                long totalSeconds = freeTime / 1000;
                // Example: 3,725,000 ms gives 3725 s, 62 min and 5 s, then 1 h and 2 min, shown as
                // "1:02:05"; 65,000 ms gives "1:05" with no padding on the minutes.
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds % 60);
                int hours = minutes / 60;
                if (hours > 0) minutes %= 60;
                String paddedMinutes = (minutes < 10 ? "0" : "") + minutes;
                String timeString = (hours > 0 ? hours + ":" + paddedMinutes : "" + minutes)
                        + ":" + ((seconds >= 10 ? "" : "0") + seconds);
                String toastMessage = String.format("%s %s",
                        getString(R.string.tt_info_error_idle),
                        timeString);
                Toast.makeText(this,
                        toastMessage,
                        Toast.LENGTH_LONG).show();
                canShowDialog = false;
            }
        } else {
            // Without an inclusion the toggle is blocked and nothing is shown.
            canShowDialog = false;
        }
        if(canShowDialog){
            // setActive(true) goes to the engines under both the plain key and the cost key,
            // whichever exist.
            QuanetroEngine engine1 = QuanetroRepository.getInstance().getQuanetro(quanetroState.getKey());
            if(engine1 != null) engine1.setActive(true);
            QuanetroEngine engine2 = QuanetroRepository.getInstance().getQuanetro(quanetroState.getCostKey());
            if(engine2 != null) engine2.setActive(true);
            // The toast reads the plain-key engine first and falls back to the cost-key engine;
            // with neither present, no toast and no view refresh follow.
            QuanetroEngine quanetroEngine = engine1!=null?engine1:engine2;
            if(quanetroEngine != null) {
                // A state of 3 after activation picks the idle_timer_on text; any other state
                // picks idle_timer_off.
                Toast toast = Toast.makeText(this, quanetroEngine.getState() == 3 ? R.string.idle_timer_on : R.string.idle_timer_off, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, -200);
                toast.show();
                updateIdleView();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // With no extras the previous orderId and parentAppId stay as they were.
        if (extras == null) return;
        orderId = extras.getLong("orderIdBox", NO_ORDER);
        parentAppId = extras.getString("appIdParent");
    }

    @Override
    protected void onPause() {
        // A missing parent id falls back to "home" before it goes to DriverService.
        if(parentAppId == null) parentAppId = "home";
        if(restartOnPause) {
            Intent driverService = new Intent(this, DriverService.class)
                    .putExtra("enabledWindowTaximetr", true)
                    .putExtra("appIdParent", parentAppId);
            startService(driverService);
        }
        super.onPause();
    }

    @OnClick(R.id.to_taximetr)
    public void toQuanetro() {
        restartOnPause = false;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings MainActivity forward from this window's context; finish
        // then removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_window_close)
    public void windowClose() {
        // Closing behaves as the back button does, so onPause still sends DriverService the window
        // flag on.
        onBackPressed();
    }
}
