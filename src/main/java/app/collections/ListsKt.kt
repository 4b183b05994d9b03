/*
 * Wraps a fresh copy of the list in a read-only view, so later changes to the source stay hidden.
 */
package app.collections

import java.util.Collections

fun <T : Any?> ArrayList<T?>.toUnmodifiableList(): List<T?> {
    return Collections.unmodifiableList(toMutableList())
}
