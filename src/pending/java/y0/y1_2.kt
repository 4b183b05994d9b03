/*
 * Extends k1_2 with a method returning a CancellationException.
 */
package y0

import java.util.concurrent.CancellationException

public interface y1_2 : k1_2 {
    public fun p(): CancellationException
}
