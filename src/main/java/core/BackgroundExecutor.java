package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the taximeter's track and fare work, so that its tasks run in order. */
public final class BackgroundExecutor {

    /**
     * Single thread, so tasks run one at a time in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static ExecutorService get() {
        return EXECUTOR;
    }
}
