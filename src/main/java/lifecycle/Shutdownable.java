/*
 * Pairs a shutdown() action with an isSupported() query.
 */
package lifecycle;

public interface Shutdownable {
    boolean isSupported();

    void shutdown();
}
