/*
 * Manages one overlay icon through WindowManager and remembers where it was left, keyed by the app
 * id passed to show. show removes any current icon, checks overlay permission, records the active
 * order's contId, restores and clamps the saved position, then adds the icon. dismiss saves the
 * position as Gson JSON in private SharedPreferences before removing the icon. Static accessors
 * give other classes in this package the private state.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.App;
import app.domain.store.QuanetroState;

/* Floating taximeter button drawn over other apps while a ride runs; a tap opens ActivityWindowBox */
public final class FloatingWindow {
    private static final String PREFS = "window_positions";
    private static final String KEY_POSITIONS = "positions";

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private View windowView;
    private boolean clickCandidate;
    /**
     * Remains NO_ORDER until show finds an active order.
     */
    private long orderId = ActivityWindowBox.NO_ORDER;
    private String appId;

    public FloatingWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // A square icon sized from the _48sdp dimension; FLAG_NOT_FOCUSABLE leaves key input with
        // the app underneath.
        int size = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._48sdp);
        this.layoutParams = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the
        // clamping in updateBounds relies on.
        this.layoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    public void show(String appIdParent) {
        // Dismissing first saves the old icon's position and prevents a second icon.
        if (windowView != null) dismiss();
        // Without overlay permission on Android M and later nothing is shown, and appId and
        // orderId keep their earlier values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return;
        appId = appIdParent;
        QuanetroState active = App.instance.getComponent().getDriverState().stateHolder.getActive();
        orderId = active != null ? active.contId : ActivityWindowBox.NO_ORDER;

        // With no saved entry for this app id, the current x and y are kept; they start at 0,0.
        WindowPosition position = loadPositions().get(appId);
        if (position != null) {
            layoutParams.x = position.x;
            layoutParams.y = position.y;
        }
        updateBounds(this);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_taximetr_play);
        icon.setOnTouchListener(new WindowTouchListener(this));
        windowView = icon;
        windowManager.addView(windowView, layoutParams);
    }

    public void dismiss() {
        if (windowView == null) return;
        ArrayMap<String, WindowPosition> positions = loadPositions();
        // Without an appId the stored map is written back unchanged.
        if (appId != null) positions.put(appId, new WindowPosition(layoutParams.x, layoutParams.y));
        prefs().edit().putString(KEY_POSITIONS, new Gson().toJson(new WindowPositions(positions))).apply();
        windowManager.removeView(windowView);
        windowView = null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private ArrayMap<String, WindowPosition> loadPositions() {
        String json = prefs().getString(KEY_POSITIONS, null);
        WindowPositions saved = json == null ? null : new Gson().fromJson(json, WindowPositions.class);
        // Absent JSON, a null parse result or a null positions map all yield a new empty map.
        return saved != null && saved.getPositions() != null ? saved.getPositions() : new ArrayMap<>();
    }

    // Keeps the window inside the screen
    static void updateBounds(FloatingWindow window) {
        DisplayMetrics metrics = window.context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.layoutParams;
        // Example: on a 1080 px wide screen with a 144 px icon, x 1000 becomes min(1000, 936) =
        // 936 and x -20 becomes 0; y is clamped the same way against the height.
        params.x = Math.max(0, Math.min(params.x, metrics.widthPixels - params.width));
        params.y = Math.max(0, Math.min(params.y, metrics.heightPixels - params.height));
    }

    /**
     * Package-level accessors. layoutParams returns the live object, so changes made through it
     * alter the position that dismiss saves.
     */
    static void setClickCandidate(FloatingWindow window, boolean candidate) {
        window.clickCandidate = candidate;
    }

    static boolean isClickCandidate(FloatingWindow window) {
        return window.clickCandidate;
    }

    static WindowManager.LayoutParams layoutParams(FloatingWindow window) {
        return window.layoutParams;
    }

    static Context context(FloatingWindow window) {
        return window.context;
    }

    static long orderId(FloatingWindow window) {
        return window.orderId;
    }

    static String appId(FloatingWindow window) {
        return window.appId;
    }

    static WindowManager windowManager(FloatingWindow window) {
        return window.windowManager;
    }

    /**
     * Null while no icon is shown.
     */
    static View windowView(FloatingWindow window) {
        return window.windowView;
    }
}
