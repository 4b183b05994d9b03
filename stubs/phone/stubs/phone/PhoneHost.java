// The phone stand-in: hosts the app in Robolectric the way Android would (the manifest's Application,
// then its launcher activity), with the dispatch-server stand-in running on this machine, and stands
// in for the screen: it reads steps from a file (-Dsteps=FILE) or stdin and prints what the screen shows.
// Steps: tap <id|text> | tap <text> > | type <id> <text> | pick <list id> <item> | done <id> | slide <id> <value> | scroll | gps <lat> <lon> | push <key=value;...> | inspection <driver id> <car id> | back | home | wait <ms> | screen | shot <file.png> | # comment
package stubs.phone;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.location.Location;
import android.location.LocationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.constants.AppConstants;
import stubs.server.DispatchServer;

@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PhoneHost {

    /**
     * Starts the app as Android does: the virtual machine says it is Android's (so libraries deliver their
     * callbacks on the main thread), the manifest's content providers are installed before App.onCreate and
     * binding to a service creates it.
     */
    public static class Android extends RobolectricTestRunner {
        public Android(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            System.setProperty("java.vm.name", "Dalvik");
            System.setProperty("robolectric.bindRealServices", "true");
            System.setProperty("robolectric.createActivityContexts", "true"); // an activity's context is on the phone's display
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    private Activity activity;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private DispatchServer server; // the start command's

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's screen
    public void run() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        launch();
        String file = System.getProperty("steps", "-");
        try (BufferedReader in = new BufferedReader(file.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                perform(line);
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the manifest's launcher activity, as the phone's home screen does. */
    public void launch() throws Exception {
        // a new start of the app: Compose's main-thread dispatcher has no frame pending from an earlier one
        Object ui = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            java.lang.reflect.Field flag = AndroidUiDispatcher.class.getDeclaredField(name);
            flag.setAccessible(true);
            flag.setBoolean(ui, false);
        }
        // nor an in-app update manager from an earlier start
        ru.aldera.hivetaxidriverapp.utils.UpdateManager.setInstance(null);
        // the screen's frames come with the clock (an endless animation does not run the clock on)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the phone's owner has allowed the app what its manifest asks for
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(asked);
        // the ringtones that come with the phone
        PhoneMedia.install(app);
        // and its cameras
        PhoneCamera.install(app);
        // its network reaches the internet
        android.net.ConnectivityManager network = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(new Intent(main).setClassName(app, launcher.activityInfo.name));
    }

    /** Performs one step and lets the app run on for a moment. */
    public void perform(String line) throws Exception {
        step(line);
        settle(300);
    }

    public Activity activity() {
        return activity;
    }

    private void step(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "tap": {
                String key = line.substring(4).trim();
                if (key.endsWith(" >")) tapBeside(root(), key.substring(0, key.length() - 2));
                else if (!tapCompose(root(), key)) tap(find(key));
                break;
            }
            case "touch": touch(line.substring(6).trim()); break;
            case "type": if (!typeCompose(root(), p[1], p.length > 2 ? p[2] : "")) field(find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "pick": pick((AdapterView<?>) find(p[1]), p[2]); break;
            case "done": ((TextView) find(p[1])).onEditorAction(EditorInfo.IME_ACTION_DONE); break;
            case "slide": slide((android.widget.SeekBar) find(p[1]), Integer.parseInt(p[2])); break;
            case "scroll": if (!scrollCompose(root())) throw new IllegalArgumentException("nothing scrolls"); break;
            case "gps": gps(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
            case "push": push(line.substring(5).trim()); break;
            case "inspection": server.inspectionAppointed(Long.parseLong(p[1]), Long.parseLong(p[2])); break;
            case "home": started.get(started.size() - 1).pause().stop(); break;
            case "window": window(); break;
            // Back goes straight to the activity's onBackPressed even while a dialog is showing,
            // whereas Android hands the back key to the dialog first, and a cancelable dialog
            // closes.
            case "back": activity.onBackPressed(); break;
            case "wait": settle(Long.parseLong(p[1])); break;
            case "screen": System.out.print(screen()); break;
            case "tree": tree(root(), ""); break;
            case "shot": shot(p[1]); break;
            default: System.out.println("unknown step: " + p[0]);
        }
    }

    /** Creates the service on its first start, as Android does, and hands it each start. */
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, c);
        }
        // Start ids here count up from 1 across all services, while Android keeps one count per
        // service; the flags are always 0.
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (target == null || !target.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("[opens outside the app: " + intent.getAction() + " " + intent.getDataString() + "]");
                // the phone's owner lets the app draw over other apps when it asks
                if ("android.settings.action.MANAGE_OVERLAY_PERMISSION".equals(intent.getAction())) ShadowSettings.setCanDrawOverlays(true);
                // An intent for outside the app is only printed, so no other app opens and nothing
                // comes back; the overlay permission is granted at once, where Android shows its
                // settings screen and waits for the user.
                return;
            }
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        activity = c.get();
    }

    /** Lets the app's main thread run for ms milliseconds, following the activities it starts. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        long last = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            try {
                // The app's clock moves only while settle runs, so time spent inside a step never
                // reaches the app, unlike on a phone.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last)); // the phone's clock goes on with the real one
            } catch (NullPointerException e) {
                // Activity.recreate(): Robolectric gives the new screen the focus before its window is laid out, which
                // happens on the next frame; the new screen is up, the frames go on
                if (!java.util.Arrays.toString(e.getStackTrace()).contains("ActivityController.recreate")) throw e;
            }
            last = now;
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) open(next);
            activity = started.get(started.size() - 1).get(); // the same screen again after the app recreates it
            draw(root());
            browse(root());
            Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) startService(service);
            Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            if (stopped != null && services.containsKey(stopped.getComponent().getClassName())) {
                services.remove(stopped.getComponent().getClassName()).destroy();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The screen's frame: Compose lays its content out as it draws (Robolectric does not draw). */
    private static void draw(View v) {
        if (v instanceof ViewRootForTest) ((ViewRootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) draw(((ViewGroup) v).getChildAt(i));
    }

    private final java.util.Map<WebView, String> pages = new java.util.WeakHashMap<>();

    /** The phone's browser: a web view's new page is fetched (redirects followed) and its client told where it ended. */
    private void browse(View v) throws java.io.IOException {
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String url = Shadows.shadowOf(web).getLastLoadedUrl();
            if (url == null || url.isEmpty() || url.equals(pages.get(web))) return;
            pages.put(web, url);
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            page.getInputStream().close();
            WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
            // The page is fetched only to follow its redirects, and its body is thrown away, so
            // nothing is shown and no script runs; the client hears only onPageFinished with the
            // last address, never the onPageStarted a WebView gives.
            if (client != null) client.onPageFinished(web, page.getURL().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) browse(((ViewGroup) v).getChildAt(i));
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** A finger's tap (a field takes the focus): the view, else the nearest parent that takes clicks, or the list item it lies in. */
    private static void tap(View v) {
        if (v instanceof EditText) v.requestFocus(); // a field tapped takes the keyboard
        for (View target = v; target != null; ) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            // The click is performed directly, so a view that is hidden, 0 px, off the screen or
            // covered is clicked all the same, unlike under a finger; the touch step checks these.
            if (target.hasOnClickListeners()) {
                target.performClick();
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        v.performClick();
    }

    /** A finger's tap on the view with the id or the text; while the screen is busy (a progress over it), the finger waits up to 5 s. */
    private void touch(String key) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; ; settle(250)) {
            try {
                touch(find(key));
                return;
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /**
     * A finger's tap at the middle of the view's visible part, delivered by the screen as a touch (a list scrolled
     * to the view first, as a finger does): fails on a view that is hidden, 0 px, off the screen, or that the touch
     * does not reach (another view covers it).
     */
    private void touch(View v) throws Exception {
        View screen = v.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888))); // the frame the finger sees: a drawer's slide moves on as it is drawn
        View clicked = v;
        while (clicked.getParent() instanceof View && !clicked.hasOnClickListeners()
                && !(clicked.getParent() instanceof AdapterView)) clicked = (View) clicked.getParent();
        if (!clicked.hasOnClickListeners() && !(clicked.getParent() instanceof AdapterView)) clicked = v;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) throw new IllegalStateException(name(v) + " is hidden");
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new IllegalStateException(name(v) + " is 0 px: " + v.getWidth() + "x" + v.getHeight());
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(seen)) v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        draw(root());
        View window = v.getRootView();
        if (!v.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, window.getWidth(), window.getHeight()))
            throw new IllegalStateException(name(v) + " is off the screen");
        boolean[] reached = {false};
        View.AccessibilityDelegate own = clicked.getAccessibilityDelegate();
        clicked.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                reached[0] |= type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                if (own != null) own.sendAccessibilityEvent(host, type); else super.sendAccessibilityEvent(host, type);
            }
        });
        long t = SystemClock.uptimeMillis();
        try {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, t, action, seen.exactCenterX(), seen.exactCenterY(), 0);
                window.dispatchTouchEvent(e);
                e.recycle();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the click comes with the next frames
        } finally {
            clicked.setAccessibilityDelegate(own);
        }
        if (!reached[0]) throw new IllegalStateException(name(v) + " is not reached by a touch at " + seen.centerX() + "," + seen.centerY());
    }

    private String name(View v) {
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) return activity.getResources().getResourceEntryName(v.getId());
        return v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName();
    }

    /** The phone's location providers (satellites and network) report a fix. */
    private static void gps(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(manager).simulateLocation(fix);
        }
    }

    /** A finger's tap on the window the app draws over other apps (the last one it added). */
    private void window() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
        View v = null;
        for (View view : views) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) v = view;
        }
        if (v == null) throw new IllegalArgumentException("no window over other apps");
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The touch goes straight to the overlay's view at point 1,1 in the view's own
            // coordinates, not through the window manager.
            MotionEvent e = MotionEvent.obtain(t, t, action, 1, 1, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Firebase hands a data message (key=value pairs split by ';') to the app's messaging service. */
    private void push(String pairs) throws Exception {
        Bundle data = new Bundle();
        for (String pair : pairs.split(";")) {
            int eq = pair.indexOf('=');
            data.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(target.serviceInfo.name).asSubclass(Service.class)).create().get();
        // Each message builds and creates a new service instance that is never destroyed, and
        // onMessageReceived runs on this thread, whereas Firebase calls it off the main thread.
        service.onMessageReceived(new RemoteMessage(data));
    }

    // Compose screens: their texts and clicks are read from the semantics tree, as accessibility services do.

    private static List<AnnotatedString> textOf(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        AnnotatedString field = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        return field != null ? java.util.Collections.singletonList(field) : text;
    }

    private static void composeTexts(SemanticsNode node, StringBuilder out) {
        List<AnnotatedString> text = textOf(node);
        if (text != null) for (AnnotatedString t : text) out.append("   \"").append(t.getText()).append("\"\n");
        for (SemanticsNode child : node.getChildren()) composeTexts(child, out);
    }

    /** Taps the Compose element showing the text (or its nearest clickable parent); false if there is none. */
    private static boolean tapCompose(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewRootForTest) {
            SemanticsNode hit = composeNode(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            for (SemanticsNode n = hit; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click != null && click.getAction() != null) {
                    click.getAction().invoke();
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapCompose(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the control that follows the text on the screen (a button beside it, such as an icon's), Compose's or a view. */
    private static boolean tapBeside(View v, String text) {
        if (v instanceof ViewRootForTest) {
            List<SemanticsNode> nodes = new java.util.ArrayList<>();
            flatten(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            boolean seen = false;
            for (SemanticsNode n : nodes) {
                List<AnnotatedString> shown = textOf(n);
                if (shown != null) for (AnnotatedString t : shown) seen |= text.equals(t.getText());
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (seen && shown == null && click != null && click.getAction() != null) {
                    click.getAction().invoke();
                    return true;
                }
            }
        }
        if (!(v instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) v;
        boolean seen = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (seen && child.hasOnClickListeners()) {
                tap(child);
                return true;
            }
            seen |= child instanceof TextView && text.contentEquals(((TextView) child).getText());
        }
        for (int i = 0; i < group.getChildCount(); i++) if (tapBeside(group.getChildAt(i), text)) return true;
        return false;
    }

    /** Moves the seek bar's thumb to the value, as a finger does: the bar's listener sees the touch begin and end. */
    private static void slide(android.widget.SeekBar bar, int value) throws Exception {
        java.lang.reflect.Field listener = android.widget.SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listener.setAccessible(true);
        android.widget.SeekBar.OnSeekBarChangeListener finger = (android.widget.SeekBar.OnSeekBarChangeListener) listener.get(bar);
        if (finger != null) finger.onStartTrackingTouch(bar);
        // setProgress tells the listener's onProgressChanged that the change is not from the user,
        // while a finger's drag says it is.
        bar.setProgress(value);
        if (finger != null) finger.onStopTrackingTouch(bar);
    }

    /** Swipes the Compose list on the screen up by its height, as a finger does. */
    private static boolean scrollCompose(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewRootForTest) {
            List<SemanticsNode> nodes = new java.util.ArrayList<>();
            flatten(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            for (SemanticsNode n : nodes) {
                AccessibilityAction<kotlin.jvm.functions.Function2<Float, Float, Boolean>> scroll =
                        SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
                if (scroll != null && scroll.getAction() != null) return scroll.getAction().invoke(0f, n.getBoundsInRoot().getHeight());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scrollCompose(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Types into the Compose text field that the label (or the field's own text) names: the first field from it on. */
    private static boolean typeCompose(View v, String label, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewRootForTest) {
            List<SemanticsNode> nodes = new java.util.ArrayList<>();
            flatten(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            boolean named = false;
            for (SemanticsNode n : nodes) {
                List<AnnotatedString> shown = textOf(n);
                if (shown != null) for (AnnotatedString t : shown) named |= label.equals(t.getText());
                AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> set =
                        SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
                if (named && set != null && set.getAction() != null) {
                    set.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (typeCompose(((ViewGroup) v).getChildAt(i), label, text)) return true;
        }
        return false;
    }

    private static void flatten(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) flatten(child, out);
    }

    private static SemanticsNode composeNode(SemanticsNode node, String text) {
        List<AnnotatedString> shown = textOf(node);
        if (shown != null) for (AnnotatedString t : shown) if (text.equals(t.getText())) return node;
        List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (described != null && described.contains(text)) return node; // an icon, by what it is said to be
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode hit = composeNode(child, text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Picks the item with the text from a spinner's list, as a tap on it in the opened list does. */
    private static void pick(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.setSelection(i);
                return;
            }
        }
        throw new IllegalArgumentException("no item: " + text);
    }

    /**
     * The view with the id or the text; of views on screens stacked over each other, the one on top. A text that is not
     * on the screen is looked for further down its lists, as a finger scrolls them.
     */
    private View find(String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View v = id != 0 ? topmost(root(), id) : null;
        if (v == null) v = byText(root(), key);
        while (v == null && scrollList(root())) v = byText(root(), key);
        if (v == null) throw new IllegalArgumentException("no view: " + key);
        return v;
    }

    /** Scrolls the first list on the screen that goes on further down by its height; false if none does. */
    private static boolean scrollList(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.canScrollVertically(1)) {
            v.scrollBy(0, v.getHeight());
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scrollList(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static View topmost(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = topmost(((ViewGroup) v).getChildAt(i), id);
                if (r != null) found = r;
            }
        }
        return found;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = byText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The field itself, or the first one after its label. */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof EditText) return (EditText) parent.getChildAt(i);
        }
        throw new IllegalArgumentException("no field after " + v);
    }

    /** The visible texts of the screen, one a line, with the ids of the views that hold them. */
    public String screen() {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]\n");
        texts(root(), out);
        // The last toast stays in this text until Robolectric resets it, long after a phone would
        // have hidden it.
        if (ShadowToast.getTextOfLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewRootForTest) composeTexts(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = (v.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(v.getId()) : "";
            out.append("  ").append(id).append(v instanceof EditText ? " [" : " \"").append(((TextView) v).getText())
                    .append(v instanceof EditText ? "]" : "\"").append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void tree(View v, String ind) {
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(v.getId()) : "";
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + " @" + at[0] + "," + at[1] + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
