/*
 * Otto event bus that accepts posts from any thread but delivers them on the Android main thread.
 * Posts made off the main looper are queued through a weak-reference handler bound to the main
 * looper and dispatched there. Runtime failures while posting, registering or unregistering are
 * printed and swallowed instead of reaching the caller.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class HiveBus extends Bus {
    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());

    /**
     * ThreadEnforcer.ANY turns off Otto's own thread check, because post itself moves delivery
     * onto the main thread.
     */
    public HiveBus() {
        super(ThreadEnforcer.ANY);
    }

    private void dispatchPost(Object event) {
        try {
            super.post(event);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                super.post(event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            // The event is captured by the lambda and posted later, so the caller returns before
            // subscribers run.
            mHandler.post(() -> dispatchPost(event));
        }
    }

    @Override
    public void register(Object object) {
        // A null subscriber is ignored instead of being handed to Otto's register.
        if (object == null) return;

        try {
            super.register(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (NullPointerException|IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
